/*
 * Every public method ends in one of two private toast methods: a resource id is first turned into
 * its string, then the string is shown. The Toast is built and shown at once on the main thread,
 * or posted to a main-looper handler from any other thread. A missing context, null text or
 * resource id 0 shows nothing; all names show a short toast except showLong and a long-enough
 * showText.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.support.BaseContextHelper;

/** The app's toast helper: shows a string or a string resource on the main thread. */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static void toast(int resId, int duration) {
        Context context = BaseContextHelper.getContext();
        // Id 0 is skipped before getString is tried, so an unset id fails silently.
        if (context != null && resId != 0) {
            toast(context.getString(resId), duration);
        }
    }

    private static void toast(String text, int duration) {
        Context context = BaseContextHelper.getContext();
        if (context == null || text == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, text, duration).show();
        // Comparing loopers tells whether the caller is already on the main thread; posting from
        // there would only delay the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }

    public static void show(int resId) { toast(resId, Toast.LENGTH_SHORT); }
    public static void show(String text) { toast(text, Toast.LENGTH_SHORT); }
    public static void showText(String text) { toast(text, Toast.LENGTH_SHORT); }
    public static void showText(String text, int durationMs) {
        // Milliseconds are mapped to the two Toast lengths: 2000 gives LENGTH_SHORT, 3500 gives
        // LENGTH_LONG.
        toast(text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
    public static void showShort(int resId) { show(resId); }
    public static void showLong(int resId) { toast(resId, Toast.LENGTH_LONG); }
    public static void showToast(int resId) { show(resId); }
    public static void showTip(int resId) { show(resId); }
    public static void showInfo(int resId) { show(resId); }
    public static void showMessage(int resId) { show(resId); }
    public static void showMessage(String text) { show(text); }
    public static void showSuccess(int resId) { show(resId); }
    public static void showWarning(int resId) { show(resId); }
    public static void showError(int resId) { show(resId); }
    public static void showErrorToast(int resId) { show(resId); }
    public static void showFailure(int resId) { show(resId); }
    public static void showFail(int resId) { show(resId); }
}
