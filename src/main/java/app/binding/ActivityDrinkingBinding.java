/*
 * Holds typed references to the views of the drinking layout: a LinearLayout root with four menu
 * items, a repeat selector and a title bar. Either inflate overload builds the tree and hands it
 * to bind. bind looks up each child in a fixed order and calls the constructor only when all six
 * are found. The first absent id stops binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.MultiMenuItem;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class ActivityDrinkingBinding {
    public final LinearLayout rootView;
    public final MenuItem menuItem;
    public final MenuItem endTimeItem;
    public final MenuItem startTimeItem;
    public final MenuItem timesItem;
    public final MultiMenuItem repeatSetting;
    public final TitleBarItem titleBarItem;

    public ActivityDrinkingBinding(LinearLayout rootView, MenuItem menuItem,
            MenuItem endTimeItem, MenuItem startTimeItem, MenuItem timesItem,
            MultiMenuItem repeatSetting, TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.menuItem = menuItem;
        this.endTimeItem = endTimeItem;
        this.startTimeItem = startTimeItem;
        this.timesItem = timesItem;
        this.repeatSetting = repeatSetting;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds getRoot() somewhere.
     */
    public static ActivityDrinkingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDrinkingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach false, the inflater uses parent only to build layout params, and adding
        // happens below only on request. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_drinking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDrinkingBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.menu_item;
            MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.mi_end_time;
            MenuItem miEndTime = ViewBindings.findChildViewById(rootView, id);
            if (miEndTime == null) {
                break missingId;
            }

            id = R.id.mi_start_time;
            MenuItem miStartTime = ViewBindings.findChildViewById(rootView, id);
            if (miStartTime == null) {
                break missingId;
            }

            id = R.id.mi_times;
            MenuItem miTimes = ViewBindings.findChildViewById(rootView, id);
            if (miTimes == null) {
                break missingId;
            }

            id = R.id.repeat_setting;
            MultiMenuItem repeatSetting = ViewBindings.findChildViewById(rootView, id);
            if (repeatSetting == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root that is not a LinearLayout fails
            // with ClassCastException only once all six children have been found.
            return new ActivityDrinkingBinding((LinearLayout) rootView, menuItem, miEndTime,
                    miStartTime, miTimes, repeatSetting, titleBarItem);
        }
        // id still holds the last id tried, which is the first one missing. For example, if only
        // mi_start_time is absent, the message ends with a name of the form
        // <package>:id/mi_start_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
