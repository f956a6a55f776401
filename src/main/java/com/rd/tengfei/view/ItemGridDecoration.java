/*
 * Spaces items in a RecyclerView grid and paints dividers between them. getItemOffsets gives each
 * item spacing on every side except sides on the grid's outer edge, using the first/last row and
 * column checks, which work from the adapter position, the span count and the adapter's item
 * count. onDraw runs under the items and paints a strip below and a strip to the right of each
 * attached child. Each strip is twice spacing wide, so it fills the gap that two neighbors'
 * offsets leave, and gets the divider drawable and then a dividerPaint rectangle over the same
 * bounds. An adapter must be attached before layout or drawing.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rd.maxtop.mtwear.R;

public class ItemGridDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Offset in pixels on each side of an item, so adjacent items end up 2 × spacing apart, which
     * is the width of every drawn strip.
     */
    public int spacing = 5;
    /**
     * Refreshed from the layout manager on each draw pass; it is -1 until the first pass.
     */
    public int spanCount = -1;
    /**
     * Above 1, the grid checks first move pos back one position before testing it. At 1, they
     * instead treat an item whose looked-up span size equals spanCount as filling its row.
     */
    public int spanSize = 1;
    public Paint dividerPaint;

    public Drawable divider;

    public ItemGridDecoration(Context context) {
        // Uses 5 for spacing and the black color resource for dividerPaint.
        init(context, 5, android.R.color.black);
    }

    /**
     * 绘制水平分割线
     */
    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        spanCount = getSpanCount(parent);

        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - layoutParams.leftMargin;
            int right = child.getRight() + layoutParams.rightMargin;
            int top = child.getBottom() + layoutParams.bottomMargin;
            // The strip runs below the child, from its left margin edge to its right margin edge,
            // and is 2 × spacing high.
            int bottom = top + spacing * 2;

            // The checks use the adapter position and item count of each attached child.
            int pos = parent.getChildAdapterPosition(child);
            if (isLastRow(parent, pos, spanCount, itemCount)) {
                // Items in the last row get a zero-height strip, so nothing is drawn below the
                // grid.
                bottom = top;
            }
            if (!isLastColumn(parent, pos, spanCount, itemCount)) {
                // Except in the last column, the strip reaches 2 × spacing past the child's right
                // margin, covering the corner where this gap crosses the vertical one.
                right = child.getRight() + layoutParams.rightMargin + spacing * 2;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            // The drawable is painted first, then the rectangle on top of it with the same bounds.
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制竖直分割线
     */
    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        spanCount = getSpanCount(parent);
        final int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - layoutParams.topMargin;
            int bottom = child.getBottom() + layoutParams.bottomMargin;
            int left = child.getRight() + layoutParams.rightMargin;
            // The strip runs to the right of the child over its full height, margins included, and
            // is 2 × spacing wide.
            int right = left + spacing * 2;
            int pos = parent.getChildAdapterPosition(child);
            if (isLastColumn(parent, pos, spanCount, itemCount)) {
                right = left;//last column, do not need space
            }
            if (isLastItem(parent, pos, itemCount)) {
                // The last item also gets a zero-width strip, even when its row ends short of the
                // last column.
                right = left;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 获取网格的列数，非网格布局返回 -1
     */
    public final int getSpanCount(RecyclerView parent) {
        // Only GridLayoutManager and StaggeredGridLayoutManager give a count. For any other
        // manager the row and column checks fall through to false, so every item gets spacing on
        // all sides.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public final void init(Context context, int dividerSpacing, int dividerColor) {
        spacing = dividerSpacing;

        dividerPaint = new Paint();
        // dividerColor is a color resource id, not a color value, and it is resolved once here.
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable always comes from this fixed resource, whatever arguments are passed.
        divider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.divider_act_color, null);
        a.recycle();
    }

    /**
     * 是否是第一列，
     */
    public final boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (spanSize > 1) {
                pos--;
                if (pos < 0) {
                    pos = 0;
                }
            } else {
//                该条目占满一整行
                if (pos > 0 && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(pos) == spanCount) {
                    // An item whose span size equals spanCount fills its row, so it counts as
                    // first column. Position 0 skips this test and is caught by the remainder rule
                    // below.
                    return true;
                }
            }
//            余数为1
            if ((pos + 1) % spanCount == 1) {
                // (pos + 1) % spanCount == 1 holds when pos is a multiple of spanCount; for
                // example, with 3 columns it holds at 0, 3 and 6.
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { // vertical scroll
                if ((pos + 1) % spanCount == 1) {
                    return true;
                }
            } else {
                // With horizontal scrolling, the first column is the first spanCount positions.
                if (pos < spanCount) {//horizontal scroll
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);      //pos对应itemRecyclerView顺序的下标。
        // The checks receive the adapter's item count as childCount, not the number of attached
        // children.
        int itemCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);

        int left = spacing;
        if (isFirstColumn(parent, pos, spanCount, itemCount)) {
            // Outer edges get 0 so the grid sits flush with the RecyclerView; for example, with 3
            // columns pos 0 gets left 0 and right spacing.
            left = 0;
        }
        int top = spacing;
        if (isFirstRow(parent, pos, spanCount, itemCount)) {
            top = 0;
        }
        int right = spacing;
        if (isLastColumn(parent, pos, spanCount, itemCount)) {
            right = 0;
        }
        int bottom = spacing;
        if (isLastItem(parent, pos, itemCount)) {
            // The last item loses its right offset, mirroring drawVerticalDividers, which draws no
            // strip after it. Its bottom is left to the last-row test.
            right = 0;
        }
        if (isLastRow(parent, pos, spanCount, itemCount)) {
            bottom = 0;
        }
        outRect.set(left, top, right, bottom);
    }

    /**
     * 是否是第一行，
     */
    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (spanSize > 1) {
                if (pos > 0 && pos <= 2) {
                    // With spanSize above 1, positions 1 and 2 are never in the first row, and
                    // every other position moves back one before the test.
                    return false;
                }
                pos--;
                if (pos < 0) {
                    pos = 0;
                }
            } else {
                // If the previous item filled a whole row, this item starts a row below it; for
                // example, a full-width item at 0 means position 1 is not in the first row.
                if (pos > 0 && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(pos - 1) == spanCount) {
                    return false;
                }
            }

            // In a plain grid, the first row is positions 0 to spanCount − 1.
            if (pos < spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { // vertical scroll
                if (pos < spanCount) {
                    return true;
                }
            } else {
                // With horizontal scrolling, the first row is every position that is a multiple of
                // spanCount.
                if ((pos + 1) % spanCount == 1) {   // horizontal scroll
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一列
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (spanSize > 1) {
                pos--;
                if (pos < 0) {
                    // Here a negative pos becomes 1, not 0 as in the other checks.
                    pos = 1;
                }
            } else {
                if (pos > 0 && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(pos) == spanCount) {
                    return true;
                }
            }
            // t == 0 marks the end of a full row; for example, with 3 columns that is positions 2,
            // 5 and 8. t == 1 with a single item also counts, so a lone item gets no right
            // spacing.
            int t = (pos + 1) % spanCount;
            if (t == 0) {
                return true;
            } else if (t == 1 && childCount == 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { // vertical scroll
                if ((pos + 1) % spanCount == 0) {   //if it is last column
                    return true;
                }
            } else {
                // With horizontal scrolling this holds from position childCount − childCount %
                // spanCount onward; for example, with 10 items in 3 spans only position 9
                // qualifies.
                if (pos >= childCount - childCount % spanCount) {//last row
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一个子布局
     */
    public final boolean isLastItem(RecyclerView parent, int pos, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Only grid layouts report a last item, and every other manager gets false.
            return pos + 1 == childCount;
        }
        return false;
    }

    /**
     * 是否是最后一行
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastRowStart;
            // The position where the last row starts. For example, 10 items in 3 columns gives 9,
            // and 9 items gives 6.
            int remainder = childCount % spanCount;
            if (remainder == 0) {
                lastRowStart = childCount - spanCount;
            } else {
                lastRowStart = childCount - remainder;
            }
            if (spanSize > 1) {
                pos--;
                if (pos < 0) {
                    pos = 0;
                }
            } else {
                // A full-span item at or before lastRowStart returns false here, before the
                // position test below.
                if (pos > 0 && pos <= lastRowStart && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(pos) == spanCount) {
                    return false;
                }
            }
            if (pos >= lastRowStart) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { // vertical scroll
                // The last row starts at the same position as in the grid case above; for example,
                // with 9 items in 3 spans it is positions 6 to 8.
                if (pos >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount)) {//last row
                    return true;
                }
            } else {
                // With horizontal scrolling, the last row is every position where pos + 1 is a
                // multiple of spanCount.
                if ((pos + 1) % spanCount == 0) {   //if it is last column
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes refresh spanCount and read getAdapter().getItemCount(), so they need an
        // adapter attached.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }
}
