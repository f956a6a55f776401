/*
 * Binds the dial market title row, a ConstraintLayout with an arrow image and two labels. inflate
 * produces the row for a parent and passes it to bind. bind checks the arrow, the end label and
 * the item label in order, then keeps the root and the item label in fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import androidx.viewbinding.ViewBindings;

public final class DialMarketTitleItemBinding {
    public final ConstraintLayout rootView;
    public final TextView itemText;

    public DialMarketTitleItemBinding(ConstraintLayout rootView, ImageView ivArrow,
            ConstraintLayout itemLayout, TextView tvEnd, TextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists here. attachToParent true requires a non-null parent
     * for addView.
     */
    public static DialMarketTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dial_market_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialMarketTitleItemBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // The item layout is the root itself rather than a child lookup, so this cast runs
            // before tv_end is checked. A root that is not a ConstraintLayout throws
            // ClassCastException here, even if tv_end or tv_item is also missing.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            return new DialMarketTitleItemBinding((ConstraintLayout) rootView, ivArrow, itemLayout, tvEnd, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
