package com.rd.baeslibrary.baseui;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionManager;

/**
 * The activity base of the app's support library. Subclasses name the style of the permission
 * prompts they raise and say whether a swipe from the edge may close them; the permission helper
 * asks for the permissions with that style.
 */
public abstract class BasePermissionsActivity extends AppCompatActivity {

    /** The style of this screen's permission prompts. */
    public abstract int getRequestCode();

    public abstract boolean isSwipeBackAllowed();

    private PermissionManager permissionHelper;

    public PermissionManager getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionManager(this);
            permissionHelper.setRequestCode(getRequestCode());
        }
        return permissionHelper;
    }
}
