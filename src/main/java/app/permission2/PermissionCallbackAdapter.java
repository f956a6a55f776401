/*
 * Turns the permission flow's grant and denial events into one PermissionResultCallback call
 * carrying the fixed permission type and true or false; closing the flow reports nothing.
 */
package app.permission2;

import app.model.PermissionType;
import app.select.PermissionListener;
import app.select.PermissionResultCallback;

public class PermissionCallbackAdapter implements PermissionListener {

    private final PermissionResultCallback listener;
    private final PermissionType permissionEnum;

    public PermissionCallbackAdapter(PermissionResultCallback listener, PermissionType permissionEnum) {
        this.listener = listener;
        this.permissionEnum = permissionEnum;
    }

    @Override
    public void onAllGranted() {
        listener.onResult(permissionEnum, true);
    }

    @Override
    public void onDenied() {
        listener.onResult(permissionEnum, false);
    }

    /**
     * Left empty, so a close produces no call to the listener.
     */
    @Override
    public void onClose() {
    }

}
