package app.ui;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.tengfei.ui.base.BaseFragmentActivity;

/**
 * Base of the app's fragments, hosted by a BaseFragmentActivity. Like the base activities it takes
 * its views' clicks (ignored unless a subclass overrides onClick); an ActivityHandler may hand it
 * messages.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    public BaseFragmentActivity getHostActivity() {
        return (BaseFragmentActivity) requireActivity();
    }

    public void onHandlerMessage(Message msg) {
    }

    @Override
    public void onClick(View view) {
    }
}
