/*
 * Callback contract that delivers the new CameraPosition whenever the camera changes.
 */
package maps.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener extends IInterface
{
    void onCameraChange(CameraPosition position);
}
