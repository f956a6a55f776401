/*
 * Receives binder calls for the point-of-interest click callback, rebuilds the PointOfInterest
 * from the parcel and passes it to onPoiClick.
 */
package maps.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.PointOfInterest;

import maps.internal.BinderStub;
import maps.internal.ParcelHelper;

public abstract class PoiClickListenerStub extends BinderStub implements PoiClickListener
{
    public PoiClickListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    /**
     * Code 1 reads the PointOfInterest with its CREATOR, then runs the no-data check and the
     * callback, then writes a no-exception reply; other codes return false.
     */
    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags)
    {
        if(id == 1)
        {
            PointOfInterest poi = (PointOfInterest) ParcelHelper.readParcelable(data, PointOfInterest.CREATOR);

            ParcelHelper.enforceNoDataAvail(data);

            onPoiClick(poi);

            reply.writeNoException();

            return true;
        }

        return false;
    }
}
