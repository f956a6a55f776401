/*
 * Entry-point contract for the maps service. It covers initialization in normal or lite form with
 * a wrapper and a version number, factory delegates for camera updates and bitmap descriptors,
 * creation of map-view and street-view delegates, and a version query.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

import dynamic.IObjectWrapper;
import maps.internal.BitmapDescriptorFactoryDelegate;

public interface MapsDelegate extends IInterface
{
    void initialize(IObjectWrapper wrapper, int version) throws RemoteException;
    
    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;
    
    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;
    
    MapViewDelegate createMapViewDelegate(IObjectWrapper wrapper, @Nullable GoogleMapOptions mapOptions) throws RemoteException;
    
    StreetViewPanoramaDelegate createStreetViewDelegate(IObjectWrapper wrapper, @Nullable StreetViewPanoramaOptions streetView) throws RemoteException;

    int getVersion() throws RemoteException;

    void initializeLite(IObjectWrapper wrapper, int version) throws RemoteException;
}
