/*
 * A tappable row that shows one selected day and lets the user change it through a DateDialog
 * limited to days from a fixed earliest date up to now. Construction inflates the layout, computes
 * that lower bound, and snaps the current time to local midnight through setDateOffset, which
 * hands off to setDate. setDate is the one place that stores the date, formats the label and
 * notifies the listener, and it is also the dialog's selection callback.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.DateDialog;

import app.util2.DateUtils;

import java.util.Calendar;
import java.util.Date;

import app.binding.ItemMenstrualDateBinding;

public class DateSelectShowView extends ConstraintLayout{
    public DateSelectShowView(Context context) {
        this(context, null);
    }

    public DateSelectShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    /**
     * This listener is only assigned after construction, so the initial setDate call made from
     * initView notifies no one.
     */
    public OnDateChangeListener dateChangeListener;


    public interface OnDateChangeListener {
        void onDateChange(Date newDate);
    }
    public DateDialog dialog;

    public Date selectedDate;
    public ItemMenstrualDateBinding binding;

    public void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_select_show, this);
        binding = ItemMenstrualDateBinding.bind(view);
        binding.rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
                // showDateDialog must run first, because it creates the dialog on the first tap
                // and pushes the current selection into it.
                dialog.show();
            }
        });

        // 初始化最小日期（2020年1月1日）
        initMinDate();
        // Seeds selectedDate so that setDateOffset has a base to work from; an offset of 0 only
        // truncates the current time to midnight.
        selectedDate = Calendar.getInstance().getTime();
        setDateOffset(0);
    }



    public final void showDateDialog() {
        if (dialog == null) {
            dialog = new DateDialog(getContext());
            // The upper bound is the moment the dialog is first built, and it is not refreshed on
            // later opens.
            dialog.setDateRange(minDate, Calendar.getInstance().getTime());
            dialog.setOnCalendarSelectedListener(this::setDate);
        }
        // This is reapplied on every open, so the dialog starts on the last stored day, whether
        // that day came from the dialog or from a caller's setDate.
        dialog.setDate(selectedDate);
    }

    public Date minDate;
    // 初始化最小日期（2020年1月1日）
    public final void initMinDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        minDate = calendar.getTime();
    }



    // Common method for date offset calculations
    public final void setDateOffset(int dayOffset) {
        // Example: the last day of a month at 15:40 with dayOffset 1 becomes the first of the next
        // month at 00:00:00.000, because Calendar.add rolls the month over.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        calendar.add(Calendar.DATE, dayOffset);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        setDate(calendar.getTime());
    }

    public void setDate(Date date) {
        if(date == null){
            // A null date is dropped, so the label and the listener keep the previous day.
            return;
        }
        selectedDate = date;

        binding.tvDate.setText(DateUtils.formatSlashDate(date.getTime()));
        // 通知日期改变监听器
        if (dateChangeListener != null) {
            dateChangeListener.onDateChange(selectedDate);
        }
    }

    // 设置日期改变监听器
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateChangeListener = listener;
    }
}
