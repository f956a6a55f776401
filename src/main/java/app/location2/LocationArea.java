/*
 * Hands out one shared LocationArea through a Kotlin Lazy built from InstanceFactory. It answers
 * each area request with a new QuickLocation, which is destroyed at its first callback.
 */
package app.location2;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LocationArea {

    public QuickLocation quickLocation;

    public LocationArea() {
    }

    public static final Companion companion = new Companion();

    public final void requestArea(Context context, final OnLocationAreaListener onLocationAreaListener) {
        // A null context does nothing, and the listener is never called.
        if (context != null) {
            // The lambda reads its own client only after requestLocation runs, so it is
            // already assigned. The client is destroyed before the listener is notified.
            final QuickLocation[] client = new QuickLocation[1];
            client[0] = new QuickLocation(context, location -> {
                client[0].destroy();
                onLocationAreaListener.onLocation(location);
            });
            // Keeps a reference to the most recent client; each call replaces it.
            quickLocation = client[0];
            client[0].requestLocation();

        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final LocationArea getInstance() {
            return (LocationArea) getInstanceHolder().getValue();
        }

    }

    public static final Lazy getInstanceHolder() {
        return instanceLazy;
    }

    /**
     * LazyKt.lazy with no mode is synchronised, so the factory runs once, on the first
     * getInstance.
     */
    public static final Lazy<LocationArea> instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);

}
