/*
 * Contract for turning a CameraPosition into a camera update, returned as an opaque IObjectWrapper
 * handle.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface
{
    IObjectWrapper newCameraUpdate(CameraPosition position) throws RemoteException;
}
