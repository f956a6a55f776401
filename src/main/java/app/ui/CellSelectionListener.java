/*
 * Receives a permission result together with the cell position it belongs to.
 */
package app.ui;

import app.model.PermissionType;

public interface CellSelectionListener {

    void onSelectionChanged(PermissionType permissionType, boolean isSuccess, int row, int column);
}
