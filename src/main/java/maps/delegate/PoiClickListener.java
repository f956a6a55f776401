/*
 * Callback contract that receives a PointOfInterest when one is clicked.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface
{
    void onPoiClick(PointOfInterest poi);
}
