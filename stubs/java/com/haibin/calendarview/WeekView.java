// Stand-in for com.haibin.calendarview (CalendarView, not served here): not the real library;
// called members only. One week row drawn through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class WeekView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = MonthView.paint(0xFF7B38F4);
    protected Paint mSelectTextPaint = MonthView.paint(Color.WHITE);
    protected Paint mCurDayTextPaint = MonthView.paint(0xFFF56248);
    protected Paint mCurMonthTextPaint = MonthView.paint(0xFF333333);
    protected Paint mOtherMonthTextPaint = MonthView.paint(0xFFA1A1A1);

    public WeekView(Context context) {
        super(context);
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    /**
     * Every day counts as in range in this stub, unlike the library, which checks the range set on
     * the CalendarView.
     */
    protected final boolean isInRange(Calendar calendar) {
        return true;
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /** Draws the current week, today selected. */
    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        mTextBaseLine = mItemHeight / 2f + mCurMonthTextPaint.getTextSize() / 3;
        onPreviewHook();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int column = 0; column < 7; column++) {
            Calendar day = Calendar.of(c);
            boolean isSelected = day.isCurrentDay();
            if (isSelected) {
                onDrawSelected(canvas, day, column * mItemWidth, false);
            }
            onDrawText(canvas, day, column * mItemWidth, false, isSelected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
