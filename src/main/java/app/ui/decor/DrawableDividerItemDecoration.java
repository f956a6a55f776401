/*
 * Reserves the drawable's thickness after each item and draws the drawable into that space beside
 * every attached child. getItemOffsets and onDraw both take the thickness from size(), so the
 * reserved gap and the drawn divider always match.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list (orientation 1, vertical) or its columns (0); a
 * vertical list's dividers start inset px from the left edge.
 */
public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public DrawableDividerItemDecoration(Context context, int orientation, int drawableRes, int inset) {
        // This is null when the resource can't be loaded; size() then reports 0 and onDraw draws
        // nothing.
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.inset = inset;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // A drawable with no intrinsic size reports -1 here, so Math.max gives it a thickness of 1
        // px.
        int size = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                // A vertical divider spans the list's width inside its padding, shifted right by
                // inset; left padding 16 and inset 48 start it at x 64.
                divider.setBounds(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight();
                // A horizontal divider spans the child's own height, starting at its right edge.
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
