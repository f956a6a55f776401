/*
 * Contract for toggling map UI features (zoom controls, zoom gestures and the my-location button),
 * each switched on or off by a boolean.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface
{
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;
    
    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
}
