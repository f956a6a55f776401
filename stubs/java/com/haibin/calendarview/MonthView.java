// Stand-in for com.haibin.calendarview (CalendarView, not served here): not the real library;
// called members only. A month grid (6 rows of 7 days, Sunday first) drawn through the
// subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = paint(0xFF7B38F4);
    protected Paint mSelectTextPaint = paint(Color.WHITE);
    protected Paint mCurDayTextPaint = paint(0xFFF56248);
    protected Paint mCurMonthTextPaint = paint(0xFF333333);
    protected Paint mOtherMonthTextPaint = paint(0xFFA1A1A1);
    /** Shown month and the selected day; set by CalendarView. */
    int year;
    int month;
    Calendar selected;
    Calendar min;
    Calendar max;

    public MonthView(Context context) {
        super(context);
    }

    static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(36);
        return p;
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** True when the day lies inside the range set on the CalendarView. */
    protected final boolean isInRange(Calendar calendar) {
        return (min == null || calendar.toMillis() >= min.toMillis()) && (max == null || calendar.toMillis() <= max.toMillis());
    }

    /** No day is intercepted here. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /** The day shown in the cell, or null outside the grid. */
    Calendar dayAt(int row, int column) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        Calendar day = Calendar.of(c);
        day.currentMonth = day.getMonth() == month;
        return day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        mTextBaseLine = mItemHeight / 2f + mCurMonthTextPaint.getTextSize() / 3;
        onPreviewHook();
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = dayAt(row, column);
                int x = column * mItemWidth;
                int y = row * mItemHeight;
                boolean isSelected = selected != null && selected.toMillis() == day.toMillis();
                if (isSelected) {
                    onDrawSelected(canvas, day, x, y, false);
                }
                onDrawText(canvas, day, x, y, false, isSelected);
            }
        }
    }
}
