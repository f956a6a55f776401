/*
 * Builds and runs a runtime-permission request: create gives a builder whose setters fill the
 * list, style and background, and requestPermissions drops the permissions already granted. If any
 * remain, showPermissionActivity opens MyPermissionActivity with a title, a message chosen by
 * buildMessage, the style values and the remaining list, and hands it the weakly held listener. If
 * none remain, the listener hears onAllGranted straight away.
 */
package app.permission2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rd.baeslibrary.permission.MyPermissionActivity;
import com.rd.rdlanguage.R;

import app.model.PermissionItem;
import app.select.PermissionListener;
import app.util2.Logger;
import app.util2.RomUtils;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class PermissionRequest  {
    /**
     * -1 means not set; the value goes to the permission activity as it is.
     */
    public int styleId = -1;
    public int settingBackground = -1;
    public Activity activity;
    public List<PermissionItem> permissions = new ArrayList<>();

    /**
     * Held weakly, so the caller must keep its listener alive until the result arrives or it may
     * be collected first.
     */
    public WeakReference<PermissionListener> callback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest create(Activity activity) {
        return new PermissionRequest(activity);
    }

    /**
     * The string resource takes the device brand as a format argument; if formatting throws, the
     * unformatted text is returned instead. Locale.ENGLISH fixes the locale used for formatting
     * whatever the device setting.
     */
    public static String getFormattedString(Context context,int resId) {
        String originalStr = context.getString(resId);
        String formattedStr;
        try {
            String vendor = RomUtils.getBrand();
            formattedStr = String.format(Locale.ENGLISH, context.getString(resId), vendor);
        } catch (Exception e) {
            e.printStackTrace();
            formattedStr = originalStr;
        }

        return formattedStr;
    }

    public final boolean isGranted(Context context,String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(PermissionListener callback) {

        // Before Android 6.0 permissions are granted at install, so there is nothing to ask and
        // the listener is told at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onAllGranted();
            }
            return;
        }

        // The field is public and could have been set to null from outside.
        if (permissions == null) {
            permissions = new ArrayList<>();
        }

        // Mutates the request's own list, so only the permissions still missing stay in it and
        // reach the activity.
        removeGranted(permissions);

        // Stored before the branch so showPermissionActivity can pass it on.
        this.callback = new WeakReference<>(callback);

        if (permissions.size() > 0) {
            showPermissionActivity();
        } else {
            if (callback != null) {
                callback.onAllGranted();
            }
        }

    }

    /**
     * A ListIterator lets granted items be removed during the walk without a
     * ConcurrentModificationException; each check uses the stored activity as context.
     */
    public final void removeGranted(List<PermissionItem> permissions) {
        if (permissions.isEmpty()) {
            return;
        }

        ListIterator<PermissionItem> listIterator = permissions.listIterator();
        while (listIterator.hasNext()) {
            PermissionItem permission = listIterator.next();
            boolean granted = isGranted(activity,permission.Permission);
            if (granted) listIterator.remove();
        }
    }

    /**
     * When the list still holds background location, two location strings are joined with a
     * newline; otherwise the general permission message is used.
     */
    public final String buildMessage(List<PermissionItem> permissions) {
        boolean isHasBackLocation = containsAny(permissions, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        String msg;
        if (isHasBackLocation) {
            String offLocation = getFormattedString(activity,R.string.permission_location_msg);
            String message = getFormattedString(activity,R.string.location_permissions_denied);
            msg = offLocation + "\n" + message;


        }else{
            msg = getFormattedString(activity,R.string.dialog_permission_msg);

        }

        return msg;
    }
    /**
     * Returns true as soon as any item's permission equals any given name; a null or empty list
     * gives false.
     */
    public final boolean containsAny(List<PermissionItem> list, String... permissions) {
        if (list == null) {
            return false;
        }

        if (list.isEmpty()) {
            return false;
        }

        for (PermissionItem item : list) {
            for (String permission : permissions) {
                if (item.Permission.equals(permission)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Copies the items into the request's own list, so removeGranted never changes the caller's
     * list.
     */
    public PermissionRequest setPermissions(List<PermissionItem> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
        return this;
    }



    public PermissionRequest setStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public PermissionRequest setSettingBackground(int res) {
        this.settingBackground = res;
        Logger.debug("MyHiPermission mSettingBackground:" + settingBackground);
        return this;
    }

    /**
     * 跳转权限界面
     */
    public final void showPermissionActivity() {
        String msg = buildMessage(permissions);
        String title = activity.getString(R.string.dialog_permission_title);

        Intent intent = new Intent(activity, MyPermissionActivity.class);
        intent.putExtra("data_title", title);
        intent.putExtra("data_msg", msg);
        intent.putExtra("data_style_id", styleId);
        intent.putExtra("data_setting_background", settingBackground);
        // The list starts as an ArrayList and setPermissions keeps that instance, so the
        // Serializable cast holds unless the public field was replaced.
        intent.putExtra("data_permissions", (Serializable) permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Replaces the default transition with the library's alpha animations; it has to follow
        // startActivity to apply.
        activity.overridePendingTransition(com.rd.baeslibrary.R.anim.alpha_out, com.rd.baeslibrary.R.anim.alpha_to_min);
        //callback
        MyPermissionActivity.setPermissionCallback(callback);
    }


}
