/*
 * Stores the last known map location as JSON under one key in the shared KvStore and reads it
 * back. A lazily created singleton holds a single Gson instance.
 */
package app.location2;

import com.rd.rdmap.location.RDMapLocation;

import com.google.gson.Gson;
import app.storage.KvStore;

public class LocationCache {

    public static volatile LocationCache instance;
    public final Gson gson;
    public static LocationCache getInstance() {
        // Double-checked locking on a volatile field, so threads share a single fully built
        // instance.
        if (instance == null) {
            synchronized (LocationCache.class) {
                if (instance == null) {
                    instance = new LocationCache();
                }
            }
        }
        return instance;
    }

    public LocationCache() {
        gson = new Gson();
    }

    public void saveLocation(RDMapLocation location) {
        getStorage().putValue("DATA_MapLocation", gson.toJson(location));
    }

    public RDMapLocation getLocation() {
        String local = getStorage().getValue("DATA_MapLocation", "");
        RDMapLocation location = gson.fromJson(local, RDMapLocation.class);
        // Gson returns null for an empty stored string, so a location that was never saved comes
        // back as a new RDMapLocation. QuickLocation treats its zero date as having no cached fix.
        if (location == null) {
            location = new RDMapLocation();
        }
        return location;
    }

    public final KvStore getStorage() {
        return KvStore.getInstance();
    }

}
