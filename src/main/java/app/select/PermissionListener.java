/*
 * Three callbacks for the outcome of a permission request. Implementations must be Serializable.
 */
package app.select;

import java.io.Serializable;

public interface PermissionListener extends Serializable {

    void onAllGranted();

    void onDenied();

    void onClose();
}
