/*
 * Binds the sleep detail layout, a LinearLayout root with a single CalendarSleepViewItem. inflate
 * builds the tree for the given parent and passes it to bind, which returns the holder only when
 * that one child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.calendarview.CalendarSleepViewItem;
import androidx.viewbinding.ViewBindings;

public final class FragmentSleepDetailBinding {
    public final LinearLayout rootView;
    public final CalendarSleepViewItem calendarSleepView;

    public FragmentSleepDetailBinding(LinearLayout rootView,
            CalendarSleepViewItem calendarSleepView) {
        this.rootView = rootView;
        this.calendarSleepView = calendarSleepView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSleepDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. Attaching happens when the flag is true, and then
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_sleep_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSleepDetailBinding bind(View rootView) {
        // A missing view breaks out to report its resource name.
        int id;
        missingId: {
            // The id is in camel case. If it is absent, id stays set to it and the message ends
            // with a name of the form <package>:id/calendarSleepViewItem.
            id = R.id.calendarSleepViewItem;
            CalendarSleepViewItem calendarSleepViewItem = ViewBindings.findChildViewById(rootView, id);
            if (calendarSleepViewItem == null) {
                break missingId;
            }

            return new FragmentSleepDetailBinding((LinearLayout) rootView, calendarSleepViewItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
