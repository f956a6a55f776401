/*
 * Binds a LinearLayout row holding a check box and a text label. bind looks up both children by id
 * and wraps them, or throws an exception naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxTextBinding {
    public final CheckBox checkBox;
    public final TextView text;

    public CheckBoxTextBinding(LinearLayout rootView, CheckBox checkBox, TextView text) {
        this.checkBox = checkBox;
        this.text = text;
    }

    public static CheckBoxTextBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. This cast runs only after both lookups succeed, so
            // a wrong root type raises ClassCastException rather than the missing-view message.
            return new CheckBoxTextBinding((LinearLayout) rootView, checkBox, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
