/*
 * Serializable description of one permission entry: the permission string, a display name, an icon
 * resource id and the isEnd flag. Constructors that leave out fields keep the defaults, so the
 * name stays null, the icon id stays 0 and isEnd stays false.
 */
package app.model;

import java.io.Serializable;

public class PermissionItem implements Serializable {
    public String Permission;
    public int PermissionIconRes=0;
    public String PermissionName;
    public boolean isEnd=false;

    public PermissionItem(String permission, String permissionName, int PermissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = PermissionIconRes;
    }

    public PermissionItem(String permission, String permissionName, int PermissionIconRes, boolean isEnd) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = PermissionIconRes;
        this.isEnd = isEnd;
    }

    public PermissionItem(String permission) {
        this.Permission = permission;
    }

    public PermissionItem(String permission, boolean isEnd) {
        this.Permission = permission;
        this.isEnd = isEnd;
    }
}
