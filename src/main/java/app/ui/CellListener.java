/*
 * Turns a permission result into a cell-selection event, tagging it with the row and column given
 * at construction. Either value stays -1 when it is omitted. The listener is held weakly.
 */
package app.ui;

import java.lang.ref.WeakReference;

import app.model.PermissionType;
import app.select.PermissionResultCallback;

public class CellListener implements PermissionResultCallback {


    public final WeakReference<CellSelectionListener> callbackRef;

    public int row = -1, column = -1;

    public CellListener(CellSelectionListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public CellListener(CellSelectionListener callback, int row) {
        this.callbackRef = new WeakReference<>(callback);
        this.row = row;
    }

    public CellListener(CellSelectionListener callback, int row, int column) {
        this.callbackRef = new WeakReference<>(callback);
        this.row = row;
        this.column = column;
    }


    /**
     * Results that arrive after the listener has been collected or cleared are dropped silently.
     */
    @Override
    public void onResult(PermissionType permissionType, boolean isSuccess) {
        if (callbackRef.get() != null) {
            callbackRef.get().onSelectionChanged(permissionType, isSuccess, row, column);
        }
    }

    /**
     * After clearing, onResult never forwards again, even if the listener object is still alive
     * elsewhere.
     */
    public void clearCallback() {
        if (callbackRef.get() != null) {
            callbackRef.clear();
        }
    }
}
