/*
 * Holds final references to eight child views of a title bar: two ImageViews, a ChLoadingView, a
 * RelativeLayout, an ImageView, two TextViews and a right-hand TextView. There is no inflate
 * method, so callers must pass bind a view tree that is already inflated. bind finds each child by
 * ID, casts the root to LinearLayout and calls the constructor only when all eight are present.
 * When a child is missing, bind throws a NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.ChLoadingView;

public final class LoadingTitleLayout {
    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ChLoadingView loadingView;

    /**
     * Resolved by bind from the ID named title, and typed RelativeLayout, so a view of another
     * class under that ID fails the binding.
     */
    public final RelativeLayout titleLayout;

    public final ImageView titleLeft;

    public final TextView titleName;

    public final TextView titleNameLeft;

    public final TextView tvRight;

    /**
     * Copies the eight child references without checks. Non-null fields are guaranteed only when
     * bind is the caller.
     */
    public LoadingTitleLayout(LinearLayout rootView, ImageView imageView1,
            ImageView imageView2, ChLoadingView loadingView,
            RelativeLayout titleLayout, ImageView titleLeft,
            TextView titleName, TextView titleNameLeft, TextView tvRight) {
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.loadingView = loadingView;
        this.titleLayout = titleLayout;
        this.titleLeft = titleLeft;
        this.titleName = titleName;
        this.titleNameLeft = titleNameLeft;
        this.tvRight = tvRight;
    }

    /**
     * rootView must already contain the title bar children. Lookups run from imageView1 to
     * tv_right, and the first one absent is the one reported.
     */
    public static LoadingTitleLayout bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each findChildViewById result is assigned to a concrete view type, so finding the ID
            // on a view of another class throws ClassCastException here.
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ChLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = com.yalantis.ucrop.R.id.title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_left;
            ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
            if (titleLeft == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.title_name_left;
            TextView titleNameLeft = ViewBindings.findChildViewById(rootView, id);
            if (titleNameLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout, so a root of any other type throws
            // ClassCastException even after all eight children were found.
            return new LoadingTitleLayout((LinearLayout) rootView, imageView1, imageView2,
                    loadingView, titleLayout, titleLeft, titleName, titleNameLeft, tvRight);
        }
        // Reached only by a break, with id set to the failed lookup, and resolves it to its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
