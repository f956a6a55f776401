/*
 * Small UI helpers: opening the system Bluetooth settings screen, hiding the soft keyboard, and
 * checking whether the current locale lays out right to left.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class UiUtils {

    public static void openBluetoothSettings(AppCompatActivity context) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * Uses the window token of the first focusable EditText and stops there. If none is focusable
     * or the input service is missing, nothing happens.
     */
    public static void hideKeyboard(Context context, EditText... editTexts) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }
        for (EditText editText : editTexts) {
            if (editText.isFocusable()) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
        }
    }

    /**
     * 1 is the right-to-left value among the layout direction constants.
     */
    public static boolean isRtlLocale(Context context) {
        // 判断布局方向
        return androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == 1;
    }
}
