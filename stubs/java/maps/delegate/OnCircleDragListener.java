// Stand-in for Google Play services maps internals (binder layer, renamed in this tree; not served): not the real SDK, called members only.
package maps.delegate;

import android.os.IInterface;

public interface OnCircleDragListener extends IInterface {
}
