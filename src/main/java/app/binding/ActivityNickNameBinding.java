/*
 * Binds the nickname layout: a RelativeLayout root containing an edit field, a clear area, a title
 * bar and a count label. inflate produces the tree, and bind checks those four children in turn.
 * bind either builds the holder from them or throws an exception that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class ActivityNickNameBinding {
    public final RelativeLayout rootView;
    public final EditText nickNameEdit;
    public final RelativeLayout clearLayout;
    public final TitleBarItem titleBarItem;
    public final TextView countText;

    public ActivityNickNameBinding(RelativeLayout rootView, EditText nickNameEdit,
            RelativeLayout clearLayout, TitleBarItem titleBarItem, TextView countText) {
        this.rootView = rootView;
        this.nickNameEdit = nickNameEdit;
        this.clearLayout = clearLayout;
        this.titleBarItem = titleBarItem;
        this.countText = countText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityNickNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNickNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here. Attaching waits for the flag, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNickNameBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        // The lookup order decides which id is reported when several are missing. With both
        // rl_clear and tv_count absent, the message names rl_clear, because the block is left at
        // the first null.
        missingId: {
            id = R.id.et_nick_name;
            EditText etNickName = ViewBindings.findChildViewById(rootView, id);
            if (etNickName == null) {
                break missingId;
            }

            id = R.id.rl_clear;
            RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
            if (rlClear == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last, so a root of another type passes every lookup and
            // then throws ClassCastException instead of the missing-view exception.
            return new ActivityNickNameBinding((RelativeLayout) rootView, etNickName, rlClear,
                    titleBarItem, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
