/*
 * Lays out spacing around RecyclerView grid cells and paints colored bands in the gaps.
 * getItemOffsets gives every item spacing on the left and right. It also gives spacing above and
 * below, except above items in the first row and below items in the last row. onDraw then paints a
 * band under each child and one to its right, each 2 * spacing thick, so a band fills the gap that
 * two neighbouring offsets leave. The row and column tests depend on the layout manager type, the
 * resolved spanCount and the spanSize field, and spanCount is kept once it has first been
 * resolved.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rd.maxtop.mtwear.R;

import androidx.core.content.res.ResourcesCompat;

public class ItemGridDecoration1 extends RecyclerView.ItemDecoration {

    /**
     * Filled over the divider with the same bounds; init sets its color from a color resource.
     */
    public Paint paint;
    /**
     * Loaded from R.drawable.divider_act_color in init and drawn under the paint rect.
     */
    public Drawable divider;
    /**
     * Holds -1 until resolved; once positive, getSpanCount returns it without asking the layout
     * manager again, so a later change to the manager's span count is seen only after setSpanCount
     * resets it.
     */
    public int spanCount = -1;
    /**
     * Offset in pixels given to each side of an item; gaps and bands are twice this, e.g. 5 gives
     * 10 px.
     */
    public int spacing = 5;
    /**
     * When above 1, the GridLayoutManager row and column tests shift each position down by one
     * before their arithmetic instead of consulting the SpanSizeLookup.
     */
    public int spanSize = 1;

    public final static int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

    /**
     * Uses the default spacing of 5 and the android black color resource.
     */
    public ItemGridDecoration1(Context context) {
        init(context,spacing, android.R.color.black);
    }

    /**
     * color is a color resource id, not an ARGB value, because init resolves it with
     * getResources().getColor.
     */
    public ItemGridDecoration1(Context context,int spacing,int color) {
        init(context,spacing, color);
    }

    /**
     * Paints a band 2 * spacing high under each attached child, e.g. 10 px for spacing 5. The
     * checks use each child's adapter position and the adapter's item count.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        // Stores the resolved count in the field, which also fixes it for later frames.
        spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        // Assumes an adapter is attached; this count feeds the last-row and last-column tests.
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            // Children in the last row get a zero-height rect, so nothing shows below them.
            int bottom = isLastRow(parent, pos, spanCount, itemCount) ? top : top + spacing * 2;
            //不画右边界
            if (!isLastColumn(parent, pos, spanCount, itemCount)) {
                // Extends the band across the 2 * spacing column gap so it meets the next cell's
                // band; e.g. right 100, no margin and spacing 5 give 110.
                right = child.getRight() + params.rightMargin + this.spacing * 2;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            // The paint rect is drawn last, so it covers the drawable wherever the paint is
            // opaque.
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Paints a band 2 * spacing wide to the right of each child. The adapter's last item gets an
     * empty rect.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            // The adapter's last item gets zero width under a GridLayoutManager; isLastItem is
            // false for other managers, so their last item keeps the band.
            int right = isLastItem(parent, parent.getChildAdapterPosition(child), itemCount) ? left : left + spacing * 2;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * A positive value overrides the layout manager's count from then on; zero or less makes
     * getSpanCount query the manager again.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * 获取RecyclerView的列数
     * @param parent RecyclerView
     * @return 列数
     */
    public final int getSpanCount(RecyclerView parent) {
        // A cached or set count wins over the layout manager's.
        if (spanCount > 0) {
            return spanCount;
        }
        // Stays -1 for any other layout manager, such as LinearLayoutManager.
        int count = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            count = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            count = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return count;
    }

    /**
     * Sets the spacing, builds the paint and loads the divider; the TypedArray from DIVIDER_ATTRS
     * is recycled right after the drawable is loaded.
     */
    public final void init(Context context, int spacing, int color) {
        this.spacing = spacing;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(color));
        TypedArray ta = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = ResourcesCompat.getDrawable(context.getResources(),R.drawable.divider_act_color, null);
        ta.recycle();
    }

    /**
     * 判断是否是第一行
     *
     * @param parent       RecyclerView
     * @param pos          Item的位置
     * @param spanCount    列数
     * @param childCount   Item总数
     * @return 是否为第一行
     */
    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // For a grid with spanSize above 1, positions 1 and 2 are never in the first row and the
        // other positions shift down by one. E.g. with spanCount 2, position 0 gives index 0 and
        // is first, while position 3 gives index 2 and is not. With spanSize 1, an item that
        // follows a full-width item (one whose span size equals spanCount) is not in the first
        // row.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int actualIndex = pos;
            if (spanSize > 1) {
                if (actualIndex > 0 && actualIndex <= 2) {
                    return false;
                }
                actualIndex--;
                if(actualIndex<0){
                    actualIndex = 0;
                }
            } else if (actualIndex > 0
                    && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(actualIndex - 1) == spanCount) {
                return false;
            }
            // An adjusted index below spanCount is in the first row, e.g. indexes 0 to 2 for
            // spanCount 3.
            if (actualIndex < spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a vertical staggered grid the first spanCount positions form the first row; for
            // a horizontal one with spanCount above 1, each multiple of spanCount counts, e.g. 0,
            // 3 and 6 for spanCount 3.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount) {//如果是第一行
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 1) {//如果是第一行
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一列
     *
     * @param parent       RecyclerView
     * @param pos          Item的位置
     * @param spanCount    列数
     * @param childCount   Item总数
     * @return 是否为最后一列
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        // For a grid with spanSize above 1 the position shifts down by one, and position 0 maps to
        // index 1, so with spanCount 2 it counts as last column. With spanSize 1, any position
        // above 0 whose own span size equals spanCount (a full-width item) is last column.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int actualIndex = pos;
            if (spanSize > 1) {
                actualIndex = actualIndex - 1;
                if(actualIndex<0){
                    actualIndex = 1;
                }
            } else if (actualIndex > 0
                    && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(actualIndex) == spanCount) {
                return true;
            }
            if (spanSize > 1 && actualIndex > 0 && (actualIndex + 1) % spanCount == 0) {//如果是最后一列
                return true;
            } else if ((actualIndex + 1) % spanCount == 0) {//如果是最后一列
                return true;
            } else if ((actualIndex + 1) % spanCount == 1) {
                if (childCount == 1) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // Vertical staggered grids apply the same modulo test to the raw position. Horizontal
            // ones mark every position from the largest multiple of spanCount not above the item
            // count, e.g. 7 items and spanCount 3 give positions 6 and up.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {//如果是最后一列
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {//如果是最后一列
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行
     *
     * @param parent       RecyclerView
     * @param pos          Item的位置
     * @param spanCount    列数
     * @param childCount   Item总数
     * @return 是否为最后一行
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        // itemCount here is the position where the last row begins: the count minus the leftover
        // items, or minus a full row when nothing is left over. E.g. spanCount 3 gives 6 for 7
        // items and 3 for 6 items.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int itemCount;
            int redundantItem = childCount % spanCount;
            int actualIndex = pos;
            if (redundantItem == 0) {
                itemCount = childCount - spanCount;
            } else {
                itemCount = childCount - redundantItem;
            }
            // With spanSize above 1 the position shifts down by one, clamped at 0, before that
            // comparison. With spanSize 1, a full-width item at positions 1 to itemCount is never
            // in the last row.
            if (spanSize > 1) {
                actualIndex = actualIndex - 1;
                if(actualIndex<0){
                    actualIndex = 0;
                }
            } else if (actualIndex > 0 && actualIndex <= itemCount
                    && ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(actualIndex) == spanCount) {
                return false;
            }
            if (actualIndex >= itemCount) {//如果是最后一行
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // Vertical staggered grids use the same start-of-last-row threshold on the raw
            // position; horizontal ones treat each position whose successor is a multiple of
            // spanCount as last row.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount) {//如果是最后一行
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {//如果是最后一行
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only a GridLayoutManager can report a last item; for it, position + 1 must equal the adapter
     * count.
     */
    public final boolean isLastItem(RecyclerView parent, int pos, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//如果是最后一个
            if (pos + 1 == childCount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Values above 1 switch the row and column tests to the shifted-position rules.
     */
    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right always get spacing, top is 0 in the first row and bottom is 0 in the
        // last. E.g. spacing 5 gives (5, 0, 5, 5) in the first row of a multi-row grid and (5, 5,
        // 5, 5) in a middle row.
        int childCount = parent.getAdapter().getItemCount();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        boolean isLastRaw = isLastRow(parent, childPosition, spanCount, childCount);
        boolean isFirstRaw = isFirstRow(parent, childPosition, spanCount, childCount);
        int top = isFirstRaw ? 0 : spacing;
        int bottom = isLastRaw ? 0 : spacing;
        outRect.set(spacing, top, spacing, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs before the items are drawn, so the bands sit beneath the children; vertical bands
        // are painted after horizontal ones and cover them where they overlap.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
