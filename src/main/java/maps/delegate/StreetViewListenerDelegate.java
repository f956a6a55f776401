/*
 * Contract for registering four kinds of street-view panorama listeners: panorama change, long
 * click, click and camera change. Each setter accepts null and may throw RemoteException when the
 * call crosses a binder.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

public interface StreetViewListenerDelegate extends IInterface
{
    void setOnStreetViewPanoramaChangeListener(@Nullable OnStreetViewPanoramaChangeListener listener) throws RemoteException;
    
    void setOnStreetViewPanoramaLongClickListener(@Nullable OnStreetViewPanoramaLongClickListener listener) throws RemoteException;
    
    void setOnStreetViewPanoramaClickListener(@Nullable OnStreetViewClickListener listener) throws RemoteException;
    
    void setOnStreetViewPanoramaCameraChangeListener(@Nullable OnStreetViewChangeListener listener) throws RemoteException;
}
