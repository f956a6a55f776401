/*
 * Receives incoming binder calls for the camera-change callback, reads the CameraPosition argument
 * and hands it to the subclass's onCameraChange.
 */
package maps.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import maps.internal.BinderStub;
import maps.internal.ParcelHelper;

public abstract class CameraChangeListenerStub extends BinderStub implements CameraChangeListener
{
    public CameraChangeListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    /**
     * Only code 1 is handled: the position is read before the no-data check, then the callback
     * runs and a no-exception reply is written; any other code returns false.
     */
    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags)
    {
        if(id == 1)
        {
            CameraPosition position = (CameraPosition) ParcelHelper.readParcelable(data, CameraPosition.CREATOR);

            ParcelHelper.enforceNoDataAvail(data);

            onCameraChange(position);

            reply.writeNoException();

            return true;
        }

        return false;
    }
}
