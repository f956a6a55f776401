/*
 * Receives binder calls for the my-location click callback, rebuilds the Location from the parcel
 * and passes it to onMyLocationClick.
 */
package maps.delegate;

import android.location.Location;
import android.os.Parcel;

import maps.internal.BinderStub;
import maps.internal.ParcelHelper;

public abstract class MyLocationClickListenerStub extends BinderStub implements MyLocationClickListener
{
    public MyLocationClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    /**
     * Code 1 reads the Location with its CREATOR, then runs the no-data check and the callback,
     * then writes a no-exception reply; other codes return false.
     */
    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags)
    {
        if(id == 1)
        {
            Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);

            ParcelHelper.enforceNoDataAvail(data);

            onMyLocationClick(location);

            reply.writeNoException();

            return true;
        }

        return false;
    }
}
