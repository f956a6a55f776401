/*
 * Client-side proxy that forwards each MapViewDelegate call over a binder as a numbered
 * transaction. The lifecycle calls and getMapAsync go through transactNoReply. onSaveInstanceState
 * and getView instead use transact, read the reply and recycle it themselves. The codes sent here
 * must match those the remote map view expects.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.IObjectWrapper;
import maps.internal.BinderProxy;
import maps.internal.ParcelHelper;

public final class MapViewDelegateProxy extends BinderProxy implements MapViewDelegate
{
    public MapViewDelegateProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onCreate(Bundle properties) throws RemoteException
    {
        Parcel requestParcel = obtainParcel();

        ParcelHelper.writeParcelable(requestParcel, properties);

        transactNoReply(2, requestParcel);
    }

    @Override
    public final void onResume() throws RemoteException
    {
        transactNoReply(3, obtainParcel());
    }

    @Override
    public final void onPause() throws RemoteException
    {
        transactNoReply(4, obtainParcel());
    }

    @Override
    public final void onDestroy() throws RemoteException
    {
        transactNoReply(5, obtainParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle properties) throws RemoteException
    {
        Parcel requestParcel = obtainParcel();

        ParcelHelper.writeParcelable(requestParcel, properties);

        // The Bundle is both the request argument and the output. With a reply flag of 1, the
        // saved state is read back into that same object; with 0, it keeps what was sent.
        Parcel replyParcel = transact(7, requestParcel);

        // A non-zero flag means the saved state follows in the reply
        if(replyParcel.readInt() != 0)
        {
            properties.readFromParcel(replyParcel);
        }

        replyParcel.recycle();
    }

    @Override
    public final void onStart() throws RemoteException
    {
        transactNoReply(12, obtainParcel());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException
    {
        Parcel requestParcel = obtainParcel();

        // The callback travels as a strong interface binder, so the remote side can invoke it
        // after this call returns.
        ParcelHelper.writeStrongInterface(requestParcel, callback);

        transactNoReply(9, requestParcel);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException
    {
        // No arguments are written; the view comes back as a binder and is converted before the
        // reply is recycled.
        Parcel replyParcel = transact(8, obtainParcel());

        IObjectWrapper view = IObjectWrapper.Stub.asInterface(replyParcel.readStrongBinder());

        replyParcel.recycle();

        return view;
    }
}
