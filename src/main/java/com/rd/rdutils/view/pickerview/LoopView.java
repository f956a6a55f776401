/*
 * Keeps a selected index and a pixel offset: scrolling shifts offsetY, onDraw places each item by
 * its distance from the selected one plus that offset, and on finger up or cancel settle() turns
 * the offset into whole item steps. Item height is twice the text size and drives measuring,
 * drawing and settling alike, so a text size change moves all three.
 */
package com.rd.rdutils.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a vertical list of texts, the selected one in the middle (with an optional
 * unit text after it), dragged or flung with a finger and settling on the nearest item. The
 * listener hears the selected index whenever the wheel settles.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<String> items = new ArrayList<>();
    private String centreTextEnd = "";
    private int indicatorColor = Color.LTGRAY;
    private int centerColor = Color.BLACK;
    private int outerColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Pixel shift since the last settle; positive moves items down, toward lower indexes once
     * settled.
     */
    private float offsetY;
    private int selected;
    private OnItemSelectedListener listener;
    private final GestureDetector gestures;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector following the gesture, so scroll and fling are
                // reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the previous y minus the current y, so a finger moving down gives a
                // negative dy and a larger offset.
                offsetY -= dy;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Called inside gestures.onTouchEvent for the same ACTION_UP, so settle counts
                // this extra offset just after; a -1600 px/s fling adds -200 px.
                offsetY += vy / 8f;
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // On an empty list min gives -1 and max lifts it to 0, so selected never goes negative.
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    public void setCentreTextEnd(String text) {
        centreTextEnd = text == null ? "" : text;
        invalidate();
    }

    public void setIndicatorTextColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerColor = color;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // Measured height depends on text size, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the item at position in the middle, without telling the listener. */
    public void setInitPosition(int position) {
        // With no items the old index is kept; only the offset is cleared.
        if (!items.isEmpty()) {
            selected = Math.max(0, Math.min(position, items.size() - 1));
        }
        offsetY = 0;
        invalidate();
    }

    /**
     * Returns the index, not the text.
     */
    public int getSelectedItem() {
        return selected;
    }

    /** Drops a drag in progress, so the wheel stays on its selected item. */
    public void stop() {
        offsetY = 0;
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for seven items; a tighter parent spec can shrink it through resolveSize.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return true;
    }

    /** Moves the selection by the dragged distance, snaps to the nearest item and reports it. */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Example: 32 px text gives 64 px items; offset -150 rounds -2.34 to -2, so the selection
        // moves two items forward.
        int steps = Math.round(offsetY / itemHeight());
        // Subtracted because a positive offset shows earlier items in the middle.
        selected = Math.max(0, Math.min(items.size() - 1, selected - steps));
        offsetY = 0;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        linePaint.setColor(indicatorColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // ascent is negative, so this is the shift that centres the glyphs on y when subtracted
        // from it.
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selected) * h + offsetY;
            // Items more than one item height off screen are skipped.
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            // Only the item within half an item of the middle gets the centre colour and the unit
            // text.
            boolean centre = Math.abs(y - centerY) < h / 2;
            paint.setColor(centre ? centerColor : outerColor);
            String text = centre ? items.get(i) + centreTextEnd : items.get(i);
            canvas.drawText(text, cx, y - baseline, paint);
        }
    }
}
