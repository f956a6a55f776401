/*
 * Receives binder calls for the camera-idle callback and forwards them to onCameraIdle, which
 * takes no arguments.
 */
package maps.delegate;

import android.os.Parcel;

import maps.internal.BinderStub;

public abstract class CameraIdleListenerStub extends BinderStub implements OnCameraIdleListener
{
    public CameraIdleListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    /**
     * Code 1 carries no payload, so nothing is read before onCameraIdle runs; every other code
     * returns false.
     */
    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags)
    {
        if(id == 1)
        {
            onCameraIdle();

            reply.writeNoException();

            return true;
        }

        return false;
    }
}
