/*
 * Receives a PermissionType together with whether it was granted.
 */
package app.select;

import app.model.PermissionType;

public interface PermissionResultCallback {
     void onResult(PermissionType type, boolean isGranted);
}
