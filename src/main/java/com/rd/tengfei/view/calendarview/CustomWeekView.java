package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {
    public int radius;

    public CustomWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Half the smaller field, using integer division, e.g. 120 and 100 give 50.
        radius = Math.min(this.mItemWidth, this.mItemHeight) / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The vertical center is this.mItemHeight / 2 with no y offset, since the method receives none.
        canvas.drawCircle(x + this.mItemWidth / 2, this.mItemHeight / 2, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = this.mTextBaseLine;
        int cx = x + this.mItemWidth / 2;
        boolean visibleDay = isInRange(calendar);

        boolean hasGone = !onCalendarIntercept(calendar);

        // Paint precedence is the selected paint, then the current-day paint, then the current-month
        // paint for an in-range, not intercepted day of the month, otherwise the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),cx , baselineY, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && visibleDay && hasGone ? this.mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    /**
     * This draws nothing.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }
}
