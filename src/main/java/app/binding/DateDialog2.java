/*
 * Binds the dialog_date layout: a LinearLayout root holding a CalendarView, a close ImageView
 * inside a close LinearLayout, and a month TextView. inflate builds the tree and bind resolves the
 * four children by ID. The constructor runs only once all of them are found, and a missing one
 * ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.rd.maxtop.mtwear.R;

public final class DateDialog2 {
    public final LinearLayout rootView;

    public final CalendarView calendarView;

    public final ImageView ivClose;

    public final LinearLayout llClose;

    public final TextView tvMonth;

    public DateDialog2(LinearLayout rootView, CalendarView calendarView,
            ImageView ivClose, LinearLayout llClose, TextView tvMonth) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivClose = ivClose;
        this.llClose = llClose;
        this.tvMonth = tvMonth;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The single-argument form passes no parent, so the root's XML layout params cannot be
     * resolved against a container.
     */
    public static DateDialog2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DateDialog2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog's root. When attachToParent is
        // true, the root is added afterwards and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order calendarView, iv_close, ll_close, tv_month. If the calendar is
     * missing, that is reported even when the others are also absent.
     */
    public static DateDialog2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after every
            // child lookup has succeeded.
            return new DateDialog2((LinearLayout) rootView, calendarView, ivClose, llClose,
                    tvMonth);
        }
        // Runs only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
