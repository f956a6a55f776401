/*
 * Contract for a remotely hosted map view that mirrors the lifecycle callbacks (create, start,
 * resume, pause, destroy, save state), delivers the map asynchronously through a callback and
 * exposes its view as an IObjectWrapper.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.IObjectWrapper;

public interface MapViewDelegate extends IInterface
{
    void onCreate(Bundle properties) throws RemoteException;
    
    void onResume() throws RemoteException;
    
    void onPause() throws RemoteException;
    
    void onDestroy() throws RemoteException;
    
    void onSaveInstanceState(Bundle properties) throws RemoteException;
    
    void onStart() throws RemoteException;
    
    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
    
    IObjectWrapper getView() throws RemoteException;
}
