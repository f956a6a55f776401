/*
 * Binds activity_edit_watch_dial: a LinearLayout root holding an EditGarveBexView, four ImageViews
 * and four RelativeLayouts numbered 1 to 4, and a TitleBarItem. inflate builds the tree and bind
 * resolves all ten children by ID before calling the constructor. The numbered ImageView and
 * RelativeLayout fields are separate lookups, each with its own ID. The holder never changes after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.EditGarveBexView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class EditGarveBex {
    public final LinearLayout rootView;

    public final EditGarveBexView editGarveBexView;

    /**
     * ivDate1 to ivDate4 and lrDate1 to lrDate4 are each resolved by their own ID, and the shown
     * code does not link an ImageView to a RelativeLayout.
     */
    public final ImageView ivDate1;

    public final ImageView ivDate2;

    public final ImageView ivDate3;

    public final ImageView ivDate4;

    public final RelativeLayout lrDate1;

    public final RelativeLayout lrDate2;

    public final RelativeLayout lrDate3;

    public final RelativeLayout lrDate4;

    public final TitleBarItem titleBarItem;

    /**
     * Assigns each argument to its field unchecked. Instances built by bind have none of them
     * null, while direct callers get no such guarantee.
     */
    public EditGarveBex(LinearLayout rootView,
            EditGarveBexView editGarveBexView, ImageView ivDate1,
            ImageView ivDate2, ImageView ivDate3, ImageView ivDate4,
            RelativeLayout lrDate1, RelativeLayout lrDate2,
            RelativeLayout lrDate3, RelativeLayout lrDate4,
            TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.editGarveBexView = editGarveBexView;
        this.ivDate1 = ivDate1;
        this.ivDate2 = ivDate2;
        this.ivDate3 = ivDate3;
        this.ivDate4 = ivDate4;
        this.lrDate1 = lrDate1;
        this.lrDate2 = lrDate2;
        this.lrDate3 = lrDate3;
        this.lrDate4 = lrDate4;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * With a null parent, the XML root's layout params have no container to resolve against and
     * are not applied.
     */
    public static EditGarveBex inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true with a null parent throws NullPointerException at
     * parent.addView.
     */
    public static EditGarveBex inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is activity_edit_watch_dial, and attachToRoot is false so this call returns
        // that layout's root rather than parent.
        View root = inflater.inflate(R.layout.activity_edit_watch_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is editGarveBexView, then the four ImageViews, then the four RelativeLayouts,
     * then title_bar_item. When several are missing, the earliest in that order is reported.
     */
    public static EditGarveBex bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.editGarveBexView;
            EditGarveBexView editGarveBexView = ViewBindings.findChildViewById(rootView, id);
            if (editGarveBexView == null) {
                break missingId;
            }

            // Each numbered view is checked separately, so a layout missing iv_date3 fails with
            // iv_date3 even when iv_date1 and iv_date2 exist.
            id = R.id.iv_date1;
            ImageView ivDate1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDate1 == null) {
                break missingId;
            }

            id = R.id.iv_date2;
            ImageView ivDate2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDate2 == null) {
                break missingId;
            }

            id = R.id.iv_date3;
            ImageView ivDate3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDate3 == null) {
                break missingId;
            }

            id = R.id.iv_date4;
            ImageView ivDate4 = ViewBindings.findChildViewById(rootView, id);
            if (ivDate4 == null) {
                break missingId;
            }

            id = R.id.lr_date1;
            RelativeLayout lrDate1 = ViewBindings.findChildViewById(rootView, id);
            if (lrDate1 == null) {
                break missingId;
            }

            id = R.id.lr_date2;
            RelativeLayout lrDate2 = ViewBindings.findChildViewById(rootView, id);
            if (lrDate2 == null) {
                break missingId;
            }

            id = R.id.lr_date3;
            RelativeLayout lrDate3 = ViewBindings.findChildViewById(rootView, id);
            if (lrDate3 == null) {
                break missingId;
            }

            id = R.id.lr_date4;
            RelativeLayout lrDate4 = ViewBindings.findChildViewById(rootView, id);
            if (lrDate4 == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so another root type throws
            // ClassCastException after all ten lookups pass.
            return new EditGarveBex((LinearLayout) rootView, editGarveBexView, ivDate1, ivDate2,
                    ivDate3, ivDate4, lrDate1, lrDate2, lrDate3, lrDate4, titleBarItem);
        }
        // Runs only after a break, and turns the failed id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
