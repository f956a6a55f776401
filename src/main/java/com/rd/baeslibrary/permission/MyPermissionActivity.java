/*
 * Reads the permission items, title, message and style id from its intent, and shows them in a
 * MyPermissionView inside a PermissionDialog. Confirm asks the system for every item's permission;
 * cancel reports onClose. The static permissionCallback is set through setPermissionCallback and
 * read only when the outcome arrives. Each outcome, cancel or a matching result, ends in finish.
 */
package com.rd.baeslibrary.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.rd.baeslibrary.permission.view.MyPermissionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.model.PermissionItem;
import app.permission3.PermissionAdapter;
import app.permission3.PermissionDialog;
import app.select.PermissionListener;

/**
 * Shows the permission prompt that PermissionRequest opens (title, message, the permissions with
 * their icons), asks the system for them on confirm and tells the waiting listener the outcome:
 * all granted, denied, or closed without asking.
 */
public class MyPermissionActivity extends AppCompatActivity {
    private static final int REQUEST_CODE = 0x5150;
    /** Held strongly: while the prompt is up nothing else holds the listener it is handed. */
    private static PermissionListener permissionCallback;
    private List<PermissionItem> permissions = new ArrayList<>();
    private PermissionDialog dialog;

    /**
     * Unwraps the reference at once and keeps the listener itself; a null or cleared reference
     * leaves no listener.
     */
    public static void setPermissionCallback(WeakReference<PermissionListener> callback) {
        permissionCallback = callback != null ? callback.get() : null;
    }

    private static PermissionListener listener() {
        return permissionCallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-List extra keeps the empty list, giving an empty grid and a request for
        // no permissions.
        Object list = getIntent().getSerializableExtra("data_permissions");
        if (list instanceof List) {
            permissions = (List<PermissionItem>) list;
        }
        MyPermissionView view = new MyPermissionView(this);
        view.setTitle(getIntent().getStringExtra("data_title"));
        view.setMsg(getIntent().getStringExtra("data_msg"));
        // One column per permission up to three: 2 items give 2 columns, 5 give 3, and 0 becomes 1
        // inside the view.
        view.setGridViewColumn(Math.min(permissions.size(), 3));
        view.setGridViewAdapter(new PermissionAdapter(permissions));
        view.setStyleId(getIntent().getIntExtra("data_style_id", -1));
        view.setBtnOnClickListener(new MyPermissionView.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                requestAll();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                close();
            }
        });
        dialog = new PermissionDialog(this, view);
        dialog.show();
    }

    private void requestAll() {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            // Keeps item order, so names and the result arrays line up with permissions.
            names[i] = permissions.get(i).Permission;
        }
        ActivityCompat.requestPermissions(this, names, REQUEST_CODE);
    }

    private void close() {
        PermissionListener callback = listener();
        if (callback != null) {
            callback.onClose();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        // Results of other request codes go only to the base class and leave this screen open.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty reply counts as granted only when nothing was asked, so empty results for 2
        // names report onDenied; otherwise every result must be granted.
        boolean all = results.length == names.length && (results.length > 0 || permissions.isEmpty());
        for (int result : results) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener callback = listener();
        if (callback != null) {
            if (all) {
                callback.onAllGranted();
            } else {
                callback.onDenied();
            }
        }
        // Finishes after either outcome, whether or not a listener was set.
        finish();
    }
}
