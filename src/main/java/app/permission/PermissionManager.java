/*
 * Builds lists of runtime-permission items for app features and passes each list to
 * PermissionRequest. The features are location and BLE search, contacts, camera with storage,
 * phone calls, SMS and sport tracking. Results come back through a PermissionCallbackAdapter
 * tagged with the feature's PermissionType. The first item of a group carries a hint string and an
 * icon. When showHints is true, that hint gets a second line explaining the use, and the other
 * permissions in the group are added bare. requestCode and settingCode are read when a request is
 * made, so their setters must run first. The class also opens the app-details and overlay settings
 * screens, and on MIUI it sends SMS access through a settings dialog.
 */
package app.permission;

import android.Manifest;
import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.rd.rdlanguage.R;

import app.language.LanguageUtils;
import app.model.PermissionItem;
import app.model.PermissionType;
import app.permission2.PermissionCallbackAdapter;
import app.permission2.PermissionRequest;
import app.select.PermissionResultCallback;
import app.util2.Logger;
import app.util2.PackageUtils;
import app.util2.PermissionUtils;
import app.util2.RomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 申请权限管理类
 */
public class PermissionManager {

    /**
     * Stays -1 until setRequestCode is called. Despite its name, it is passed to
     * PermissionRequest.setStyleId.
     */
    public int requestCode = -1;
    /**
     * Stays -1 until set, and is passed to setSettingBackground on each request.
     */
    public int settingCode = -1;
    public final Activity activity;

    public PermissionManager(Activity activity) {
        this.activity = activity;
        // showHints is decided once, here, from the current language. A later language change does
        // not affect an existing manager.
        showHints = LanguageUtils.isSimplifiedChinese();
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSettingCode(int settingCode) {
        this.settingCode = settingCode;
    }

    /**
     * Check if has overlay permission
     *
     * @param context Context
     * @return {@code true}: Yes<br>{@code false}: Right now did not
     */
    public static boolean canDrawOverlay(final Context context) {
        // Before API 23 (M), overlay drawing is granted at install, so true is returned. On newer
        // versions canDrawOverlays is queried once for the log and once for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.debug("PermissionFloatingWindow:" + (Settings.canDrawOverlays(context) ? "true" : "false"));
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    /**
     * Opens the app's settings page first, then closes the dialog.
     */
    private void onPositiveClick(final DialogInterface dialogInterface, int which) {
        openAppSettings();
        dialogInterface.dismiss();
    }

    /**
     * Static so it can also serve as a plain dismiss handler. The dialog's state is left unchanged
     * apart from closing it.
     */
    public static void onNegativeClick(final DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * 跳转到设置界面
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This flag starts the settings screen as a new task, so it is not pushed onto the calling
        // activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI has the form package:<name>, which points the details screen at this app.
        Uri data = Uri.fromParts("package", PackageUtils.getPackageName(activity), null);
        intent.setData(data);
        activity.startActivity(intent);
    }

    public boolean showHints = false;

    public void requestLocationPermissions(PermissionResultCallback callback) {
        List<PermissionItem> items = new ArrayList<>();
        // Fine location carries the hint and icon. Coarse location is added after it with only the
        // permission name.
        items.add(new PermissionItem(permission.ACCESS_FINE_LOCATION
                , showHints ? activity.getString(R.string.hint_permission_location) + "\n" +
                activity.getString(R.string.usage_instruction_get_longitude_latitude) :
                activity.getString(R.string.hint_permission_location)
                , com.rd.baeslibrary.R.drawable.permission_ic_location));
        items.add(new PermissionItem(permission.ACCESS_COARSE_LOCATION));

        // Reported to the callback as SearchBLE, the same type that requestBleSearchPermissions
        // uses.
        requestPermissions(items, PermissionType.SearchBLE, callback);
    }

    public void requestContactsPermissions(PermissionResultCallback callback) {
        // 申请读取联系人权限
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(permission.READ_CONTACTS,
                showHints ? activity.getString(R.string.hint_contacts) + "\n" +
                        activity.getString(R.string.usage_instruction_read_contacts) :
                        activity.getString(R.string.hint_contacts)
                , com.rd.baeslibrary.R.drawable.permission_ic_contacts));

        requestPermissions(items, PermissionType.Contacts, callback);
    }

    public void requestCameraAndStoragePermissions(PermissionResultCallback callback) {
        // 申请相机和存储权限
        List<PermissionItem> items = new ArrayList<>();
        // From API 33 (TIRAMISU), image access is requested as READ_MEDIA_IMAGES. Older versions
        // ask for WRITE_EXTERNAL_STORAGE, and both show the same storage hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            items.add(new PermissionItem(permission.READ_MEDIA_IMAGES,
                    showHints ? activity.getString(R.string.hint_permission_sd) + "\n" +
                            activity.getString(R.string.usage_instruction_select_photo_from_album) :
                            activity.getString(R.string.hint_permission_sd)
                    , com.rd.baeslibrary.R.drawable.permission_ic_storage));
        } else {
            items.add(new PermissionItem(permission.WRITE_EXTERNAL_STORAGE,
                    showHints ? activity.getString(R.string.hint_permission_sd) + "\n" +
                            activity.getString(R.string.usage_instruction_select_photo_from_album) :
                            activity.getString(R.string.hint_permission_sd)

                    , com.rd.baeslibrary.R.drawable.permission_ic_storage));
        }

        // Camera is always added after the storage item, on every API level.
        items.add(new PermissionItem(permission.CAMERA
                , showHints ? activity.getString(R.string.hint_permission_camera) + "\n" +
                activity.getString(R.string.usage_instruction_take_a_picture) :
                activity.getString(R.string.hint_permission_camera)
                , com.rd.baeslibrary.R.drawable.permission_ic_camera));

        requestPermissions(items, PermissionType.CameraAndStorage, callback);
    }

    public void requestCameraAndSearchBlePermissions(PermissionResultCallback callback) {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(permission.ACCESS_FINE_LOCATION
                , showHints ? activity.getString(R.string.hint_permission_location) + "\n" +
                activity.getString(R.string.usage_instruction_search_connect_ble_device) :
                activity.getString(R.string.hint_permission_location)
                , com.rd.baeslibrary.R.drawable.permission_ic_location));
        items.add(new PermissionItem(permission.ACCESS_COARSE_LOCATION));

        // From API 31 (S), Bluetooth scan and connect are separate runtime permissions, so they
        // join the location pair. Only SCAN carries a hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            items.add(new PermissionItem(permission.BLUETOOTH_SCAN
                    , showHints ? activity.getString(R.string.scan_device) + "\n" +
                    activity.getString(R.string.usage_instruction_search_connect_ble_device) :
                    activity.getString(R.string.scan_device)
                    , com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            items.add(new PermissionItem(permission.BLUETOOTH_CONNECT));
        }

        items.add(new PermissionItem(permission.CAMERA
                , showHints ? activity.getString(R.string.hint_permission_camera) + "\n" +
                activity.getString(R.string.usage_instruction_scan) :
                activity.getString(R.string.hint_permission_camera)
                , com.rd.baeslibrary.R.drawable.permission_ic_camera));

        requestPermissions(items, PermissionType.CameraSearchBLE, callback);
    }

    public void requestOverlayPermission() {
        // 申请显示遮罩权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivityForResult(intent, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * The checks follow the same version gates as requestPhoneCallPermissions, and the first
     * missing permission returns false. For example, on API 28, ANSWER_PHONE_CALLS, READ_CALL_LOG
     * and READ_CONTACTS are checked, but READ_PHONE_STATE is not.
     */
    public boolean hasPhoneCallPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.isGranted(activity, permission.ANSWER_PHONE_CALLS)) {
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionUtils.isGranted(activity, permission.READ_PHONE_STATE)) {
                return false;
            }
        }

        if (!PermissionUtils.isGranted(activity, permission.READ_CALL_LOG)) {
            return false;
        }
        if (!PermissionUtils.isGranted(activity, permission.READ_CONTACTS)) {
            return false;
        }

        return true;
    }

    public void requestPhoneCallPermissions(PermissionResultCallback callback) {
        List<PermissionItem> items = new ArrayList<>();
        // ANSWER_PHONE_CALLS exists only from API 26 (O). When it is skipped, READ_CONTACTS
        // carries the only hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            items.add(new PermissionItem(permission.ANSWER_PHONE_CALLS,
                    showHints ? activity.getString(R.string.hint_phone) + "\n" +
                            activity.getString(R.string.usage_instruction_answer_phone) : activity.getString(R.string.hint_phone)
                    , com.rd.baeslibrary.R.drawable.permission_ic_phone));
        }

        // READ_PHONE_STATE is added bare, and only on API 31 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            items.add(new PermissionItem(permission.READ_PHONE_STATE));
        }

        items.add(new PermissionItem(permission.READ_CONTACTS,
                showHints ? activity.getString(R.string.hint_contacts) + "\n" +
                        activity.getString(R.string.usage_instruction_read_contacts) :
                        activity.getString(R.string.hint_contacts)

                , com.rd.baeslibrary.R.drawable.permission_ic_contacts));
        items.add(new PermissionItem(permission.READ_CALL_LOG));

        requestPermissions(items, PermissionType.PhoneCall, callback);
    }

    /**
     * Both READ_SMS and SEND_SMS must be granted. One alone gives false.
     */
    public boolean hasSmsPermissions() {
        return PermissionUtils.isGranted(activity, Manifest.permission.READ_SMS)
                && PermissionUtils.isGranted(activity, Manifest.permission.SEND_SMS);
    }

    public void requestSmsPermissions(PermissionResultCallback callback) {
        // On MIUI no runtime request is made. If both SMS permissions are already held, the
        // callback gets true at once. Otherwise only the settings dialog is shown, and the
        // callback is not called on that path.
        if (RomUtils.isMiui()) {
            if (hasSmsPermissions()) {
                if (callback != null)
                    callback.onResult(PermissionType.Sms, true);
            } else {
                showSmsSettingsDialog();
            }
        } else {
            List<PermissionItem> items = new ArrayList<>();
            items.add(new PermissionItem(permission.READ_SMS,
                    showHints ?
                            activity.getString(R.string.permission_sms) + "\n" +
                                    activity.getString(R.string.usage_instruction_sync_sms_to_watch) :
                            activity.getString(R.string.permission_sms)
                    , com.rd.baeslibrary.R.drawable.permission_ic_sms));

            items.add(new PermissionItem(permission.SEND_SMS));
            requestPermissions(items, PermissionType.Sms, callback);
        }
    }

    public final void showSmsSettingsDialog() {
        Resources resources = activity.getResources();
        // The brand name is put into the permissions_setting_path format string. The message then
        // tells the user where to find the setting on that ROM.
        String rom = RomUtils.getBrand();
        final String positive = resources.getString(R.string.app_sure);
        final String negative = resources.getString(R.string.cancel);
        // Locale.ENGLISH keeps the format call independent of the device locale. The resource text
        // itself is still localized.
        final String message = resources.getString(R.string.permission_sms_msg2) +
                String.format(Locale.ENGLISH, resources.getString(R.string.permissions_setting_path), rom);
        final String permSmsTitle = resources.getString(R.string.permission_sms);
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(permSmsTitle)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> onPositiveClick(dialog, which))
                .setNegativeButton(negative, (dialog, which) -> onNegativeClick(dialog, which))
                .show();
    }

    public void requestBleSearchPermissions(PermissionResultCallback callback) {
        List<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION,
                showHints ? activity.getString(R.string.hint_permission_location) + "\n" +
                        activity.getString(R.string.usage_instruction_search_connect_ble_device) :
                        activity.getString(R.string.hint_permission_location)
                , com.rd.baeslibrary.R.drawable.permission_ic_location));
        items.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));

        // The same API 31 gating of Bluetooth scan and connect as in
        // requestCameraAndSearchBlePermissions, but without the camera item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            items.add(new PermissionItem(permission.BLUETOOTH_SCAN,
                    showHints ? activity.getString(R.string.scan_device) + "\n" +
                            activity.getString(R.string.usage_instruction_search_connect_ble_device) :
                            activity.getString(R.string.scan_device)
                    , com.rd.baeslibrary.R.drawable.permission_ic_bluetooth));
            items.add(new PermissionItem(permission.BLUETOOTH_CONNECT));
        }

        requestPermissions(items, PermissionType.SearchBLE, callback);
    }

    public void requestSportPermissions(PermissionResultCallback callback) {
        List<PermissionItem> items = new ArrayList<>();

        // Foreground location is added without a hint. On API 29 and above, the
        // background-location item carries the location hint instead.
        items.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION));
        items.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION));

        // Background location and activity recognition both became runtime permissions in API 29
        // (Q). Below that, only the two foreground location items are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            items.add(new PermissionItem(permission.ACCESS_BACKGROUND_LOCATION
                    , showHints ? activity.getString(R.string.hint_permission_location) + "\n" +
                    activity.getString(R.string.usage_instruction_record_sport_locus) :
                    activity.getString(R.string.hint_permission_location)
                    , com.rd.baeslibrary.R.drawable.permission_ic_location));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            items.add(new PermissionItem(permission.ACTIVITY_RECOGNITION
                    , showHints ? activity.getString(R.string.hint_permission_sport) + "\n" +
                    activity.getString(R.string.usage_instruction_record_steps) :
                    activity.getString(R.string.hint_permission_sport)
                    , com.rd.baeslibrary.R.drawable.permission_ic_sport, true));
        }

        // The whole group reports under one SportAndBakLocation type, so the callback does not
        // learn which single item was refused.
        requestPermissions(items, PermissionType.SportAndBakLocation, callback);
    }

    /**
     * Every request method ends here. A new PermissionRequest is built for each call, using the
     * current requestCode and settingCode, and the callback is wrapped together with its type.
     */
    public final void requestPermissions(List<PermissionItem> items, PermissionType type, PermissionResultCallback callback) {
        PermissionRequest.create(activity).setStyleId(this.requestCode)
                .setPermissions(items).setSettingBackground(this.settingCode)
                .requestPermissions(new PermissionCallbackAdapter(callback, type));
    }
}
