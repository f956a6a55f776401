/*
 * Forwards Handler messages to the screen it was built for, holding that screen only weakly so a
 * pending message cannot keep a destroyed activity alive. Each constructor sets one of the two
 * activity references. weakListener is public and is assigned only from outside.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {

    public WeakReference<BaseActivity> weakActivity;

    public WeakReference<BaseFragmentActivity> weakFragmentActivity;

    public WeakReference<BaseFragment> weakListener;

    public ActivityHandler(BaseActivity activity) {
        weakActivity = new WeakReference<BaseActivity>(activity);
    }

    public ActivityHandler(BaseFragmentActivity fragmentActivity) {
        weakFragmentActivity = new WeakReference<>(fragmentActivity);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Each target is checked on its own. An unset or cleared reference is skipped without
        // error, so messages that arrive after the screen is collected are dropped.
        BaseActivity activity = null;
        if (weakActivity != null) {
            activity = weakActivity.get();
            if (activity != null) {
                activity.onMessageReceived(message);
            }
        }
        BaseFragmentActivity fragmentActivity = null;
        if (weakFragmentActivity != null) {
            fragmentActivity = weakFragmentActivity.get();
            if (fragmentActivity != null) {
                fragmentActivity.onMessageReceived(message);
            }
        }
        // No constructor sets this reference, so fragments receive messages only after other code
        // assigns it.
        if (weakListener != null) {
            BaseFragment baseFragment =   weakListener.get();
           if(baseFragment!=null)
               baseFragment.onHandlerMessage(message);
        }
    }
}
