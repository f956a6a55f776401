/*
 * Contract for a remotely hosted street-view panorama. It has the same lifecycle, save-state,
 * asynchronous-ready and getView shape as the map view delegate, but takes a panorama-ready
 * callback.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.IObjectWrapper;

public interface StreetViewPanoramaDelegate extends IInterface
{
    void onCreate(Bundle properties) throws RemoteException;
    
    void onResume() throws RemoteException;
    
    void onPause() throws RemoteException;
    
    void onDestroy() throws RemoteException;
    
    void onSaveInstanceState(Bundle state) throws RemoteException;
    
    void onStart() throws RemoteException;
    
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;
    
    IObjectWrapper getView() throws RemoteException;
}
