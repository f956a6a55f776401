/*
 * Binds activity_edit_alarm_clock: a LinearLayout root holding two LoopViews, a MultiMenuItem, a
 * TitleBarItem, a TextView and a plain View. The two inflate overloads end in bind. bind requires
 * all six children and casts the root to LinearLayout before building the holder. A lookup that
 * fails stops at once, and the exception names only that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.view.MultiMenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class EditAlarmClock {
    public final LinearLayout rootView;

    public final LoopView loopViewLeft;

    public final LoopView loopViewRight;

    public final MultiMenuItem menuWeeks;

    public final TitleBarItem titleBarItem;

    public final TextView tvDeleted;

    /**
     * Typed as plain View, so any view class under v_line satisfies the lookup and no
     * ClassCastException can come from it.
     */
    public final View vLine;

    /**
     * Keeps the references as passed. Nulls are not rejected here, only by bind before it calls
     * this constructor.
     */
    public EditAlarmClock(LinearLayout rootView, LoopView loopViewLeft,
            LoopView loopViewRight, MultiMenuItem menuWeeks,
            TitleBarItem titleBarItem, TextView tvDeleted, View vLine) {
        this.rootView = rootView;
        this.loopViewLeft = loopViewLeft;
        this.loopViewRight = loopViewRight;
        this.menuWeeks = menuWeeks;
        this.titleBarItem = titleBarItem;
        this.tvDeleted = tvDeleted;
        this.vLine = vLine;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is not attached, and its layout
     * params are not taken from any container.
     */
    public static EditAlarmClock inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditAlarmClock inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the call returns the layout root itself; attachment,
        // if asked for, is done on the next lines.
        View root = inflater.inflate(R.layout.activity_edit_alarm_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in order from loopView_left to v_line, and the first one that returns null
     * decides the reported ID.
     */
    public static EditAlarmClock bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below rootView for this ID. A view of
            // another class found under it fails the assignment with ClassCastException.
            id = R.id.loopView_left;
            LoopView loopViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (loopViewLeft == null) {
                break missingId;
            }

            id = R.id.loopView_right;
            LoopView loopViewRight = ViewBindings.findChildViewById(rootView, id);
            if (loopViewRight == null) {
                break missingId;
            }

            id = R.id.menu_weeks;
            MultiMenuItem menuWeeks = ViewBindings.findChildViewById(rootView, id);
            if (menuWeeks == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_deleted;
            TextView tvDeleted = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleted == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // A non-LinearLayout root throws ClassCastException here, after all six children were
            // found.
            return new EditAlarmClock((LinearLayout) rootView, loopViewLeft, loopViewRight,
                    menuWeeks, titleBarItem, tvDeleted, vLine);
        }
        // getResourceName expands the failed id to its package:type/entry form for the message,
        // and throws Resources.NotFoundException if id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
