/*
 * Draws a title band above the first row of each group in a RecyclerView, plus a pinned copy of
 * the current group's title at the top. buildGroups() maps adapter positions to groups in
 * groupTitles. getItemOffsets() uses that map to reserve headerHeight above header rows, onDraw()
 * paints bands into that space, and onDrawOver() paints the pinned header, which the next group's
 * band pushes upward. buildGroups() must run again whenever the adapter's groups or child counts
 * change.
 */
package app.decor;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.tengfei.view.group.GroupRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration<Group, Child> extends RecyclerView.ItemDecoration {
    /**
     * Pixels reserved above each header row and used as the height of every band. It stays 0 until
     * setHeaderHeight() is called.
     */
    public int headerHeight;
    public int paddingLeft;
    public int paddingRight;
    public boolean centerTitle;
    public int textX;
    /**
     * When true, the first group is keyed at position 1 instead of 0, so position 0 belongs to no
     * group and gets no pinned header.
     */
    public boolean firstGroupHeader;

    /**
     * Columns per row. A value of 0 makes every position both a left and a right column.
     */
    public int spanCount = 1;

    /**
     * Offset from a band's upper edge to the text baseline, recomputed by setHeaderHeight() and
     * setTextSize().
     */
    public float textBaseline;
    public Paint backgroundPaint;
    public Paint textPaint;
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Group> groupTitles = new HashMap<>();

    public StickyHeaderDecoration() {
        initPaints();
    }

    /**
     * Walks back from position to the nearest key, so any child position finds its group. For
     * example, with keys 0 and 4, findGroup(6) returns the group at 4. It returns null when no key
     * lies at or before position.
     */
    public Group findGroup(int position) {
        for (int i = position; i >= 0; i--) {
            if (groupTitles.containsKey(i)) {
                return groupTitles.get(i);
            }
        }

        return null;
    }

    public void setItemOffsets(Rect outRect, View view, RecyclerView parent, int position) {
        int offsetLeft = isLeftColumn(position) ? paddingLeft : 0;
        int offsetTop = isGroupHeader(position) ? headerHeight : 0;
        int offsetRight = isRightColumn(position) ? paddingRight : 0;
        int offsetBottom = 0;

        outRect.set(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public float getTextHalfWidth(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The division is integer division, so a width of 41 gives 20.
        return bounds.width() / 2;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff5f7f8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private boolean isLeftColumn(int position) {
        // Guards the modulo below against division by zero.
        if (spanCount == 0) {
            return true;
        }
        if(position == 0){
            return true;
        }
        // With spanCount 3, positions 0, 3 and 6 are left columns.
        return position % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        setItemOffsets(outRect, view, parent, position);
    }

    private boolean isRightColumn(int position) {
        if (spanCount == 0) {
            return true;
        }
        if(position == 0){
            return spanCount == 1;
        }
        // With spanCount 3, positions 2, 5 and 8 are right columns. Position 0 is one only when
        // spanCount is 1.
        return (position + 1) % spanCount == 0;
    }

    private boolean isGroupHeader(int position) {
        if (groupTitles.isEmpty()){
            return false;
        }

        for (int key : groupTitles.keySet()) {
            // The header row is the first spanCount positions from a key. With 3 columns, a group
            // starting at 4 gets the band above positions 4, 5 and 6.
            if (position >= key && position < key + spanCount) {
                return true;
            }
        }
        return false;
    }

    public void buildGroups(GroupRecyclerAdapter<Group, Child> adapter) {
        groupTitles.clear();

        // A null adapter leaves the map empty, which turns off all offsets and all drawing.
        if (adapter == null) return;

        int position = 0;

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (i == 0){
                // Child counts 3 and 2 give keys 0 and 3. With firstGroupHeader set, they give
                // keys 1 and 4, because position starts one further along.
                groupTitles.put(firstGroupHeader ? 1 : 0, adapter.getGroup(i));
                position += firstGroupHeader ? 1 : 0;
            }else {
                groupTitles.put(position, adapter.getGroup(i));
            }
            position += adapter.getChildCount(i);
        }
    }

    public void drawHeaders(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Uses the layout position, which matches what is drawn now even while adapter updates
            // are pending.
            int position = params.getViewLayoutPosition();

            if (groupTitles.containsKey(position)) {
                int top = view.getTop() - params.topMargin;
                // The band fills the offset area above the view. It reaches from the view's top,
                // less its top margin, up by headerHeight, so bottom is numerically smaller than
                // top.
                int bottom = top - headerHeight;

                canvas.drawRect(left, bottom, right, top, backgroundPaint);
                String groupTitle = groupTitles.get(params.getViewLayoutPosition()).toString();

                // When centered, x is half the measured width less half the title width; otherwise
                // it is textX. The y is the band's upper edge plus textBaseline.
                canvas.drawText(groupTitle, centerTitle ? (parent.getMeasuredWidth() / 2 - getTextHalfWidth(groupTitle)) : textX, bottom + textBaseline, textPaint);
            }
        }
    }

    public void drawStickyHeader(Canvas canvas, RecyclerView parent) {

        // This cast throws ClassCastException for any layout manager that is not a
        // LinearLayoutManager. The method returns -1 when no item is visible.
        int topPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (topPosition == -1) {
            return;
        }

        Group group = findGroup(topPosition);
        if (group == null) {
            return;
        }

        boolean pushed = false;

        String groupTitle = group.toString();

        if (TextUtils.isEmpty(groupTitle)) {
            return;
        }

        Group nextGroup = findGroup(topPosition + 1);

        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(topPosition);
        // A different group at the next position means the top item is the last of its group, so
        // the next band is approaching.
        if (nextGroup != null && !group.equals(nextGroup) && holder != null) {
            View child = holder.itemView;
            // Once the top item's bottom edge rises above headerHeight, the pinned header shifts
            // up by the difference. For example, a bottom edge at 30 with headerHeight 50
            // translates by -20.
            if (child.getTop() + child.getMeasuredHeight() < headerHeight) {
                pushed = true;
                // save() runs only when pushed, matching the conditional restore() below.
                canvas.save();
                canvas.translate(0, child.getTop() + child.getMeasuredHeight() - headerHeight);
            }
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int top = parent.getPaddingTop();
        final int bottom = top + headerHeight;

        // Drawn from onDrawOver(), so the pinned band covers the items at the list's top padding.
        canvas.drawRect(left, top, right, bottom, backgroundPaint);

        canvas.drawText(groupTitle, centerTitle ? (parent.getMeasuredWidth() / 2 - getTextHalfWidth(groupTitle)) : textX, top + textBaseline, textPaint);

        if (pushed) {
            canvas.restore();
        }

    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setCenterTitle(boolean centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        // For example, header 100, descent 5 and bottom - top of 30 give 50 - 5 + 15 = 60.
        // headerHeight / 2 is integer division, so an odd height loses half a pixel.
        textBaseline = headerHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        drawHeaders(canvas, parent);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        drawStickyHeader(canvas, parent);
    }

    public void setFirstGroupHeader(boolean firstGroupHeader) {
        this.firstGroupHeader = firstGroupHeader;
    }

    /**
     * center is ignored. The two paddings become item offsets on the outer columns and do not move
     * the text.
     */
    public void setPadding(int textX, int center, int paddingLeft, int paddingRight) {
        this.textX = textX;

        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Uses the current headerHeight, so calling this before setHeaderHeight() computes with 0
        // until that setter recomputes the value.
        textBaseline = headerHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }
}
