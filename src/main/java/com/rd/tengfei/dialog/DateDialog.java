/*
 * A bottom-anchored calendar picker. The constructor inflates the layout, sizes and positions the
 * window, and registers click, select and month-change listeners. setDate moves the calendar and
 * title to a given day, and setDateRange limits which days can be picked. A user tap on a day is
 * turned into a java.util.Date for the listener, then the dialog closes. Month swipes only refresh
 * the year-month title.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.rd.maxtop.mtwear.R;

import java.util.Calendar;
import java.util.Date;

import app.util2.ScreenUtils;
import app.binding.DateDialog2;

/**
 * 日期选择 弹窗
 */
public class DateDialog extends Dialog implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    public DateDialog2 binding;
    public statusbar.StatusBarHelper calendarHelper;
    public OnDateSelectedListener selectedListener;

    public DateDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        binding = DateDialog2.inflate(LayoutInflater.from(context));
        setContentView(binding.getRootView());

        // 配置窗口参数
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        // Gravity BOTTOM pins the window to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);

        // A touch outside the window dismisses it without notifying the listener.
        setCanceledOnTouchOutside(true);
    }

    public final void bindListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.llClose.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.ll_close) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (calendarHelper != null) {
            calendarHelper.destroy();
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        // 空实现
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Selections reported with isClick false are not user taps, so they neither notify the
        // listener nor close the dialog.
        if (isClick) {
            notifySelectedDate();
            dismiss();
        }
    }

    public final void notifySelectedDate() {
        com.haibin.calendarview.Calendar selectedCalendar = binding.calendarView.getSelectedCalendar();
        // The Calendar starts at the current time, so only year, month and day are replaced and
        // the current hour, minute and second stay in the returned Date.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, selectedCalendar.getYear());
        // The calendar library counts months from 1 while java.util.Calendar counts from 0, so
        // month 3 (March) becomes Calendar.MONTH 2.
        cal.set(Calendar.MONTH, selectedCalendar.getMonth() - 1);
        cal.set(Calendar.DAY_OF_MONTH, selectedCalendar.getDay());
        if (selectedListener != null) {
            selectedListener.onDateSelected(cal.getTime());
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        updateTitle(year, month);
    }

    public void setDate(Date startDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        // The reverse conversion: Calendar.MONTH 0 (January) becomes 1 for the title and the
        // library.
        updateTitle(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1);
        binding.calendarView.scrollToCalendar(
                startCal.get(Calendar.YEAR),
                startCal.get(Calendar.MONTH) + 1,
                startCal.get(Calendar.DAY_OF_MONTH)
        );
    }

    public void setDateRange(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        // Both ends are converted to the library's 1-based months in the same way as in setDate.
        binding.calendarView.setRange(
                startCal.get(Calendar.YEAR),
                startCal.get(Calendar.MONTH) + 1,
                startCal.get(Calendar.DAY_OF_MONTH),
                endCal.get(Calendar.YEAR),
                endCal.get(Calendar.MONTH) + 1,
                endCal.get(Calendar.DAY_OF_MONTH)
        );
    }

    @SuppressLint("SetTextI18n")
    public void updateTitle(int year, int month) {
        // Zero-pads single-digit months, so year Y with month 3 shows "Y-03" and month 11 shows
        // "Y-11".
        if (month < 10) {
            binding.tvMonth.setText(year + "-0" + month);
        } else {
            binding.tvMonth.setText(year + "-" + month);
        }
    }

    public void setOnCalendarSelectedListener(OnDateSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
