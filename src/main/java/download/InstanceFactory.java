/*
 * Factory for DownloadManager's lazy singleton: the Lazy in DownloadManager.instance calls
 * invoke() to build the manager, and INSTANCE is the single factory object that Lazy receives.
 */
package download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<DownloadManager> implements Function0<DownloadManager> {
    public static final InstanceFactory INSTANCE;

    @Override
    public final DownloadManager invoke() {
        return new DownloadManager((DefaultConstructorMarker)null);
    }

    public InstanceFactory() {
        super(0);
    }

    static {
        InstanceFactory factory = new InstanceFactory();
        INSTANCE = factory;
    }
}
