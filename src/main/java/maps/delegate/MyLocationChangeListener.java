/*
 * Callback contract that delivers a my-location change as an opaque IObjectWrapper.
 */
package maps.delegate;

import android.os.IInterface;

import dynamic.IObjectWrapper;

public interface MyLocationChangeListener extends IInterface
{
    void onMyLocationChanged(IObjectWrapper wrapper);
}
