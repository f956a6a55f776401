/*
 * Lets the user pick a date and returns it to the caller as an activity result. initViews sets the
 * title, then initToday limits the calendar to 1 January 1997 through today and shows the current
 * year and month, then bindListeners wires the calendar and arrow callbacks. A clicked day is
 * formatted with DateUtils and sent back under CHOOSE_DATE_KEY with RESULT_OK before the page
 * closes. Month changes only refresh the year and month labels.
 */
package com.rd.tengfei.ui.setting;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import android.content.Context;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import presenter.HeartRateDataView;

import app.util2.DateUtils;

import java.util.Calendar;

import app.binding.CalendarBinding;

import app.chart.StatePresenter;


/**
 * 日历
 */
public class CalendarActivity extends BasePresenterActivity<StatePresenter, CalendarBinding>
        implements CalendarView.OnCalendarSelectListener, HeartRateDataView,
        CalendarView.OnMonthChangeListener {

    /**
     * Holds the time at which the activity was created; initToday takes today from it rather than
     * reading the clock again.
     */
    public Calendar calendar = Calendar.getInstance();

    public String selectedDate = "";

    public final void returnResult(String selected) {
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_DATE_KEY", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public CalendarBinding createBinding() {
        return CalendarBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    public StatePresenter createPresenter() {
        return new StatePresenter(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public final void initToday() {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is shown and passed on as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDate = DateUtils.toDateString(year, month, day);
        // Today is the upper bound, so later days are out of range, and onCalendarOutOfRange does
        // nothing for them.
        binding.calendarView.setRange(1997, 1, 1, year, month, day);
        binding.tvYear.setText(String.valueOf(year));
        binding.tvMonth.setText(String.valueOf(month));
    }

    public final void bindListeners() {
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        // Both arrow views use the activity itself as click listener; onClick tells them apart by
        // id.
        binding.getRoot().findViewById(R.id.lr_left_arrow).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.lr_right_arrow).setOnClickListener(this);
    }

    public final void initTitleBar() {
        binding.titleBar.setupTitleBar(this, R.string.choose_date, true);
    }

    @Override
    public void initViews() {
        initTitleBar();
        initToday();
        bindListeners();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only a selection with isClick true returns a date and closes the page; other selection
        // reports are ignored.
        if (isClick) {
            selectedDate = DateUtils.toDateString(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            returnResult(selectedDate);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        binding.tvYear.setText(String.valueOf(year));
        binding.tvMonth.setText(String.valueOf(month));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The right arrow moves to the next month and the left to the previous; clicks on any
        // other view fall through unhandled.
        switch (v.getId()) {
            case R.id.lr_right_arrow:
                binding.calendarView.scrollToNext();
                break;
            case R.id.lr_left_arrow:
                binding.calendarView.scrollToPre();
                break;
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
