package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    public int radius;

    public CustomMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // The radius is half the smaller of the two fields, so the circle fits both. For example,
        // 120 and 100 give 50, and 101 also gives 50 by integer division.
        radius = Math.min(this.mItemWidth, this.mItemHeight) / 2;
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
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centered at half of each field from the card origin, using the radius from
        // the last onPreviewHook() call.
        canvas.drawCircle(x + this.mItemWidth / 2, y + this.mItemHeight / 2, radius, mSelectedPaint);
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
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.mTextBaseLine + y;
        int cx = x + this.mItemWidth / 2;
        boolean visibleDay = isInRange(calendar);

        boolean hasGone = !onCalendarIntercept(calendar);

        // Paint precedence is the selected paint, else the current-day paint, else the current-month
        // paint for an in-range, not intercepted day of the month, else the other-month paint.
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
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }
}
