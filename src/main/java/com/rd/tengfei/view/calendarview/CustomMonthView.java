package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import b9.a_2;

import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    public int radius;

    public CustomMonthView(Context context) {
        super(context);
    }

    @Override
    public void o() {
        // The radius is half the smaller of the two fields, so the circle fits both. For example,
        // 120 and 100 give 50, and 101 also gives 50 by integer division.
        radius = Math.min(this.x, this.w) / 2;
    }

    /**
     * 绘制圆形背景
     *  @param canvas 画布
     * @param calendar 日历
     * @param x    日历Card x起点坐标
     * @param y    日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     */
    @Override
    public boolean t(Canvas canvas, a_2 calendar, int x, int y, boolean hasScheme) {
        // The circle is centered at half of each field from the card origin, using the radius from
        // the last o() call.
        canvas.drawCircle(x + this.x / 2, y + this.w / 2, radius, p);
        return true;
    }

    /**
     * 绘制日期文字
     *  @param canvas     画布
     * @param calendar   日历
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void u(Canvas canvas, a_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.y + y;
        int cx = x + this.x / 2;
        boolean visibleDay = d(calendar);

        boolean hasGone = !e(calendar);

        // Paint precedence is r when selected, else s for the current day, else i for a
        // current-month day with d() true and e() false, else j.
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
    public void s(Canvas canvas, a_2 calendar, int x, int y) {

    }
}
