package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import b9.a_2;

import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {
    public int radius;

    public CustomWeekView(Context context) {
        super(context);
    }

    @Override
    public void n() {
        // Half the smaller field, using integer division, e.g. 120 and 100 give 50.
        radius = Math.min(this.x, this.w) / 2;
    }

    @Override
    public boolean t(Canvas canvas, a_2 calendar, int x, boolean hasScheme) {
        // The vertical center is this.w / 2 with no y offset, since the method receives none.
        canvas.drawCircle(x + this.x / 2, this.w / 2, radius, p);
        return true;
    }

    @Override
    public void u(Canvas canvas, a_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = this.y;
        int cx = x + this.x / 2;
        boolean visibleDay = d(calendar);

        boolean hasGone = !e(calendar);

        // Paint precedence is r, then s for the current day, then i when the month, d() and !e()
        // all hold, otherwise j.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),cx , baselineY, r);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? s :
                    calendar.isCurrentMonth() && visibleDay && hasGone ? this.i : j);
        }

    }

    /**
     * This draws nothing.
     */
    @Override
    public void s(Canvas canvas, a_2 calendar, int x) {

    }
}
