/*
 * Shows a caller-supplied view in a centered, full-width dialog tied to its host activity. Window
 * sizing is applied in the constructor, and the content is attached later in onCreate. Canceling
 * the dialog, whether by a tap outside or otherwise, dismisses it and finishes that activity.
 */
package app.permission3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.rd.baeslibrary.R;

public class PermissionDialog extends AlertDialog {
    public final Activity activity;
    public final View contentView;
    public Window window;
    
    public PermissionDialog(Activity activity, View view) {
        super(activity, R.style.PermissionDialog);
        this.activity = activity;
        this.contentView = view;
        // This runs before onCreate, so the window attributes are already in place when the dialog
        // is first shown.
        initWindow(activity);
    }
    
    public final void initWindow(Context context) {
        window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // With zero decor padding and a screen-width minimum, the dialog spans the screen edge to
        // edge.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0.0f;
        this.window.setAttributes(attributes);
        this.window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Together with the cancel listener below, a tap outside ends the host activity, not just
        // the dialog.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialog -> onDialogCancel(dialog));
    }

    private void onDialogCancel(DialogInterface dialog) {
        dismiss();
        activity.finish();
    }
}
