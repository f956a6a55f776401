/*
 * Callback contract for my-location clicks, carrying an android Location.
 */
package maps.delegate;

import android.location.Location;
import android.os.IInterface;

public interface MyLocationClickListener extends IInterface
{
    void onMyLocationClick(Location location);
}
