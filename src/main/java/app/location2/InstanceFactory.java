package app.location2;

import functions.NoArgFunction;
import runtime.ArityLambda;

/**
 * Zero-arity factory that instanceLazy uses. Each invoke builds a new LocationArea.
 */
public final class InstanceFactory extends ArityLambda<LocationArea> implements NoArgFunction<LocationArea> {

    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final LocationArea invoke() {
        return new LocationArea();
    }
}
