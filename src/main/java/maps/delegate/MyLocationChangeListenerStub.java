/*
 * Receives binder calls for the my-location change callback and hands the wrapped argument to
 * onMyLocationChanged.
 */
package maps.delegate;

import android.os.Parcel;

import dynamic.IObjectWrapper;
import maps.internal.BinderStub;
import maps.internal.ParcelHelper;

public abstract class MyLocationChangeListenerStub extends BinderStub implements MyLocationChangeListener
{
    public MyLocationChangeListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    /**
     * Code 1 reads a strong binder and converts it with IObjectWrapper.Stub.asInterface. It then
     * checks the parcel, calls back and writes a no-exception reply; other codes return false.
     */
    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags)
    {
        if(id == 1)
        {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());

            ParcelHelper.enforceNoDataAvail(data);

            onMyLocationChanged(wrapper);

            reply.writeNoException();

            return true;
        }

        return false;
    }
}
