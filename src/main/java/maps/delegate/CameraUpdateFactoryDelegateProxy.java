/*
 * Client-side proxy that sends a CameraPosition over a binder and returns the wrapper that the
 * remote side sends back.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import dynamic.IObjectWrapper;
import maps.internal.BinderProxy;
import maps.internal.ParcelHelper;

public final class CameraUpdateFactoryDelegateProxy extends BinderProxy implements CameraUpdateFactoryDelegate
{
    public CameraUpdateFactoryDelegateProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    /**
     * Writes the position, sends it as code 7, and reads the reply's strong binder through
     * IObjectWrapper.Stub.asInterface; the result is taken before the reply is recycled, because a
     * recycled parcel must not be read.
     */
    @Override
    public final IObjectWrapper newCameraUpdate(CameraPosition position) throws RemoteException
    {
        Parcel requestParcel = obtainParcel();

        ParcelHelper.writeParcelable(requestParcel, position);

        Parcel replyParcel = transact(7, requestParcel);

        IObjectWrapper result = IObjectWrapper.Stub.asInterface(replyParcel.readStrongBinder());

        replyParcel.recycle();

        return result;
    }
}
