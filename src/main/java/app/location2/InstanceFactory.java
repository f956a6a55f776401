/*
 * A zero-argument Kotlin lambda, shared as INSTANCE, that makes a new LocationArea each time it is
 * invoked. LocationArea uses it to create its lazy singleton.
 */
package app.location2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<LocationArea> implements Function0<LocationArea> {

    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final LocationArea invoke() {
        return new LocationArea();
    }
}
