/*
 * Contract for operating on a map: adding markers and polylines, clearing it, reading its UI
 * settings, setting the map type and info-window adapter, and registering one listener per kind of
 * map event. It extends IInterface, and every method declares RemoteException, so each call may
 * cross a binder and fail on the remote side. The shape-adding methods return delegate objects
 * rather than plain values.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import javax.annotation.Nullable;

import dynamic.IObjectWrapper;
import maps.internal.MarkerDelegate;
import maps.internal.PolylineDelegate;

public interface GoogleMapDelegate extends IInterface
{
    /**
     * Returns a MarkerDelegate for the marker built from the given options.
     */
    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
    
    void clear() throws RemoteException;
    
    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;
    
    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) throws RemoteException;
    
    void setOnMapClickListener(@Nullable OnMapClickListener listener) throws RemoteException;
    
    void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) throws RemoteException;
    
    void setOnCameraChangeListener(@Nullable CameraChangeListener listener) throws RemoteException;
    
    void setOnInfoWindowLongClickListener(@Nullable OnInfoWindowLongClickListener listener) throws RemoteException;
    
    void setOnMapLongClickListener(@Nullable OnMapLongClickListener listener) throws RemoteException;
    
    void setOnMarkerDragListener(@Nullable OnMarkerDragListener listener) throws RemoteException;
    
    void setOnCircleDragListener(@Nullable OnCircleDragListener listener) throws RemoteException;
    
    void setOnPolylineClickListener(@Nullable OnPolylineClickListener listener) throws RemoteException;
    
    void setOnPolygonClickListener(@Nullable OnPolygonClickListener listener) throws RemoteException;
    
    /**
     * UI toggles go through the separate UiSettingsDelegate returned here rather than through this
     * interface.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;
    
    void setOnMyLocationChangeListener(@Nullable MyLocationChangeListener listener) throws RemoteException;
    
    void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonClickListener listener) throws RemoteException;
    
    void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener listener) throws RemoteException;
    
    void setOnMyLocationClickListener(@Nullable MyLocationClickListener listener) throws RemoteException;
    
    void setOnCircleClickListener(@Nullable OnCircleClickListener listener) throws RemoteException;
    
    void setOnGroundOverlayClickListener(@Nullable OnGroundOverlayClickListener listener) throws RemoteException;
    
    void setOnPoiClickListener(@Nullable PoiClickListener listener) throws RemoteException;
    
    void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) throws RemoteException;
    
    void setOnCameraMoveListener(@Nullable OnCameraMoveListener listener) throws RemoteException;
    
    void setOnIndoorStateChangeListener(@Nullable OnIndoorStateChangeListener listener) throws RemoteException;
    
    /**
     * The map type is a plain int, and this interface places no constraint on its range.
     */
    void setMapType(int type) throws RemoteException;
    
    void setInfoWindowAdapter(IObjectWrapper adapter) throws RemoteException;
    
    void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener listener) throws RemoteException;
}
