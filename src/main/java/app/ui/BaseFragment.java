package app.ui;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.rd.tengfei.ui.base.BaseFragmentActivity;

/** Base of the app's fragments, hosted by a BaseFragmentActivity; an ActivityHandler may hand it messages. */
public class BaseFragment extends Fragment {

    public BaseFragmentActivity getHostActivity() {
        return (BaseFragmentActivity) requireActivity();
    }

    public void onHandlerMessage(Message msg) {
    }
}
