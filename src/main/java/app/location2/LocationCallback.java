/*
 * Receives one location result; QuickLocation passes null when neither a fix nor a cached location
 * is usable.
 */
package app.location2;

import com.rd.rdmap.location.RDMapLocation;

public interface LocationCallback {

    void onLocation(RDMapLocation rdMapLocation);

}
