/*
 * Callback contract for clicks on the my-location button, returning a boolean result.
 */
package maps.delegate;

import android.os.IInterface;

public interface MyLocationButtonClickListener extends IInterface
{
    boolean onMyLocationButtonClick();
}
