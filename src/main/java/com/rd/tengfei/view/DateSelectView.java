/*
 * A tappable date row that shows the selected day and its weekday, and opens a DateDialog bounded
 * by a fixed earliest date and the current time. The root and each registered child share one
 * onClick that opens the dialog whichever view was tapped. Construction shows the current day
 * truncated to midnight, and setDate both refreshes the two labels and notifies the optional
 * listener, including when the dialog reports a pick.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.DateDialog;

import app.device.PickerOptions;
import app.util2.DateUtils;

import java.util.Calendar;
import java.util.Date;

import app.binding.ItemHistoryDateBinding;

public class DateSelectView extends ConstraintLayout implements View.OnClickListener {

    public DateDialog dialog;

    public Date selectedDate;
    public ItemHistoryDateBinding binding;
    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view =View.inflate(context, R.layout.layout_date_select,this);
        binding = ItemHistoryDateBinding.bind(view);
        // The root and all three children are routed to the same onClick, which does not tell them
        // apart.
        binding.getRoot().setOnClickListener(this);

        binding.historyMore.setOnClickListener(this);
        binding.tvWeek.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        // 初始化最小日期（1997年1月1日）
        initMinDate();
        // Must be set before setDateOffset, which reads it as its base.
        selectedDate = Calendar.getInstance().getTime();
        setDateOffset(0);
    }



    public final void showDatePicker() {
        if (dialog == null) {
            dialog = new DateDialog(getContext());
            // The upper bound is fixed when the dialog is first created and stays the same on
            // later opens.
            dialog.setDateRange(minDate, Calendar.getInstance().getTime());
            dialog.setOnCalendarSelectedListener(this::setDate);
        }
        // Re-synced before each show so the dialog opens on the current selection.
        dialog.setDate(selectedDate);
    }

    public Date minDate;
    // 初始化最小日期（1997年1月1日）
    public final void initMinDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1997);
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
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(selectedDate);

        // Negative offsets step backwards. For example, -1 from the first of a month lands on the
        // last day of the previous month at 00:00.
        calendar.add(Calendar.DATE, dayOffset);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        setDate(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        v.getId();
        showDatePicker();
        dialog.show();
    }

    /**
     * Called both by outside callers and by the dialog. During construction the listener is still
     * null, so this first call notifies no one.
     */
    public void setDate(Date date) {
        selectedDate = date;
        binding.tvDate.setText(DateUtils.formatSlashDate(date.getTime()));
        binding.tvWeek.setText(PickerOptions.getWeekdayResId(DateUtils.formatDate(date.getTime())));
        // 通知日期改变监听器
        if (dateChangeListener != null) {
            dateChangeListener.onDateChange(selectedDate);
        }
    }

    public OnDateChangeListener dateChangeListener;


    public interface OnDateChangeListener {
        void onDateChange(Date newDate);
    }

    // 设置日期改变监听器
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateChangeListener = listener;
    }
}
