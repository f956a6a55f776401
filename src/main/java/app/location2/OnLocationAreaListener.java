/*
 * Receives the location that LocationArea forwards from its QuickLocation, null included.
 */
package app.location2;

import com.rd.rdmap.location.RDMapLocation;

public interface OnLocationAreaListener {

    void onLocation(RDMapLocation rdMapLocation);

}
