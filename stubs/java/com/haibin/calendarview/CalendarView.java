// Stand-in for com.haibin.calendarview.CalendarView (not served here): not the real library;
// called members only. Shows one month at a time (today's at first); a tap on a day in range
// selects it; scrollToPre/scrollToNext page through the months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The month grid is a fixed drawer built in here, and the attributes go only to
        // FrameLayout. A month_view class named in the layout is never loaded, unlike the library,
        // which creates the view class the layout names.
        monthView = new MonthView(context) {
            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                        isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                                : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        };
        java.util.Calendar now = java.util.Calendar.getInstance();
        monthView.selected = Calendar.of(now);
        monthView.year = monthView.selected.getYear();
        monthView.month = monthView.selected.getMonth();
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a tap is handled here; a swipe does not page to another month, unlike the library,
        // whose month pager pages on a swipe.
        monthView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                int column = Math.min(6, (int) (event.getX() * 7 / v.getWidth()));
                int row = Math.min(5, (int) (event.getY() * 6 / v.getHeight()));
                select(monthView.dayAt(row, column), true);
            }
            return true;
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return monthView.selected;
    }

    /** Selects the day (month 1 to 12) and shows its month. */
    public void scrollToCalendar(int year, int month, int day) {
        select(new Calendar(year, month, day), false);
    }

    /** Limits the days that can be selected (months 1 to 12). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        monthView.min = new Calendar(minYear, minMonth, minDay);
        monthView.max = new Calendar(maxYear, maxMonth, maxDay);
        monthView.invalidate();
    }

    public void scrollToPre() {
        showMonth(monthView.month == 1 ? monthView.year - 1 : monthView.year, monthView.month == 1 ? 12 : monthView.month - 1);
    }

    public void scrollToNext() {
        showMonth(monthView.month == 12 ? monthView.year + 1 : monthView.year, monthView.month == 12 ? 1 : monthView.month + 1);
    }

    private void select(Calendar day, boolean isClick) {
        if (!monthView.isInRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        monthView.selected = day;
        showMonth(day.getYear(), day.getMonth());
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != monthView.year || month != monthView.month;
        monthView.year = year;
        monthView.month = month;
        monthView.invalidate();
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }
}
