package app.ui;

import android.os.Handler;
import android.os.Message;

import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Targets are held through weak references so queued messages do not keep them alive. Targets
 * already collected are skipped.
 */
public class ActivityHandler extends Handler {

    public WeakReference<BaseActivity> weakActivity;

    public WeakReference<BaseFragmentActivity> weakFragmentActivity;

    public WeakReference<BaseFragment> weakListener;

    public ActivityHandler(BaseActivity a) {
        weakActivity = new WeakReference<BaseActivity>(a);
    }

    public ActivityHandler(BaseFragmentActivity a) {
        weakFragmentActivity = new WeakReference<>(a);
    }

    /**
     * weakListener is set by neither constructor and must be assigned directly for a fragment to
     * receive messages. Activities are notified before the fragment.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        BaseActivity a = null;
        if (weakActivity != null) {
            a = weakActivity.get();
            if (a != null) {
                a.onMessageReceived(message);
            }
        }
        BaseFragmentActivity a2 = null;
        if (weakFragmentActivity != null) {
            a2 = weakFragmentActivity.get();
            if (a2 != null) {
                a2.onMessageReceived(message);
            }
        }
        if (weakListener != null) {
            BaseFragment baseFragment =   weakListener.get();
           if(baseFragment!=null)
               baseFragment.onHandlerMessage(message);
        }
    }
}
