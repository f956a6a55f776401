package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the app's dialogs: a dialog in the given theme whose subclasses set the content; the
 * window field lets them set the window type (e.g. an overlay) before showing.
 */
public class BaseDialog extends Dialog {
    public Window window;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        window = getWindow();
    }
}
