/*
 * Month header for a cycle calendar that shows a year, a month and a state label and reports a
 * chosen year and month to an OnTimeSelectListener. Tapping the year-month area opens a two-wheel
 * picker, built once from lists loaded in the constructor and preselected at yearValue and
 * monthValue. A pick updates the labels and fields and notifies the listener. Tapping the state
 * area acts only while its text is back_this_month, resetting to today and notifying.
 * setCurrentYear and setCurrentMonth change fields and labels without notifying.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.ThreeWheelPickerDialog;

import app.binding.MenstrualCycleBinding;
import app.ui.decor.CalendarViewCallback;
import app.device.PickerOptions;
import app.util2.DateUtils;
import app.util2.ValueUtils;

import java.util.List;

public class FemaleHealthCalendarView1 extends ConstraintLayout {
    public MenstrualCycleBinding binding;
    /**
     * These mirror the labels and set the picker's starting positions; both are 0 until set.
     */
    public int yearValue,monthValue;
    /**
     * Kept for the string and colour lookups in setState and the state click handler.
     */
    public Context context;
    public interface OnTimeSelectListener {
        void onTimeSelect(int year,int month);
    }

    public ThreeWheelPickerDialog pickerDialog;

    /**
     * Entries are parsed with Integer.parseInt when finding positions, so each must be an integer
     * string.
     */
    public List<String> years,months;

    public OnTimeSelectListener timeSelectListener;

    public void setTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }
    public FemaleHealthCalendarView1(Context context) {
        this(context, null);
    }

    public FemaleHealthCalendarView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FemaleHealthCalendarView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
        loadCalendarData();
    }

    public void initView(Context context) {
        binding = MenstrualCycleBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_female_health_calendar1, this));
        binding.llYm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and reused, so it keeps the lists it was
                // given then.
                createPickerDialog(context);
                if (pickerDialog != null) {
                    // A value missing from the list opens its wheel at index 0.
                    pickerDialog.showTwoWheels(getYearPosition(),getMonthPosition());
                }
            }
        });
        binding.rlState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text acts as the flag: the tap does something only when setState has
                // put back_this_month there.
                if(TextUtils.equals(binding.tvState.getText(),context.getResources().getString(R.string.back_this_month))) {
                    //返回到本月;
                    String today = DateUtils.getToday();
                    // The first two dash-separated fields of today's date are used as year and
                    // month; labels get the raw strings, fields the parsed numbers.
                    String[] parts = today.split("-");
                    binding.tvYearValue.setText(parts[0]);
                    binding.tvMonthValue.setText(parts[1]);
                    yearValue = ValueUtils.parseIntSafe(parts[0]);
                    monthValue = ValueUtils.parseIntSafe(parts[1]);
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelect(yearValue, monthValue);
                    }
                }
            }
        });
    }

    public void setCurrentMonth(String month) {
        if (month != null) {
            // month must be an integer string, since Integer.parseInt throws otherwise; the
            // listener is not called here.
            monthValue=Integer.parseInt(month);
            binding.tvMonthValue.setText(month);
        }
    }

    public void setCurrentYear(String year) {
        if (year != null) {
            yearValue=Integer.parseInt(year);
            binding.tvYearValue.setText(year);
        }
    }
    public void setState(String state) {
        if (state != null) {
            binding.tvState.setText(state);
            // back_this_month gets the neutral colour and returns early, so it is never tested
            // against the prefixes below.
            if(TextUtils.equals(state,context.getResources().getString(R.string.back_this_month))){
                binding.tvState.setTextColor(context.getResources().getColor(R.color.color_text_date));
                return ;
            }
            // Prefixes are tested menstrual first, then ovulation; any other state gets the
            // neutral colour.
            if(state.startsWith(context.getResources().getString(R.string.menstrual_period))){
                binding.tvState.setTextColor(context.getResources().getColor(R.color.color_menstrual));
            }else if(state.startsWith(context.getResources().getString(R.string.ovulation_period))){
                binding.tvState.setTextColor(context.getResources().getColor(R.color.color_fertile));
            }else {
                binding.tvState.setTextColor(context.getResources().getColor(R.color.color_text_date));
            }
        }
    }
    public void setiFemaleHealthCalendarView(CalendarViewCallback callback) {

    }
    /**
     * Picker callback: unlike the public setters it also notifies the listener.
     */
    private void onTimeSelected(String year,String month) {
        binding.tvYearValue.setText(year);
        binding.tvMonthValue.setText(month);
        yearValue=ValueUtils.parseIntSafe(year);
        monthValue=ValueUtils.parseIntSafe(month);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(yearValue,monthValue);
        }
    }
    /**
     * Linear search where the first match wins and 0 is the fallback; for a list "01" to "12" and
     * monthValue 3, "03" parses to 3 and gives index 2.
     */
    private int getMonthPosition() {
        int position=0;
        int size = months.size();
        for (int index = 0; index < size; index++) {
            if(monthValue == Integer.parseInt(months.get(index))){
                position=index;
                break;
            }
        }
        return position;
    }

    private int getYearPosition() {
        int position=0;
        int size = years.size();
        for (int index = 0; index < size; index++) {
            if(yearValue == Integer.parseInt(years.get(index))){
                position=index;
                break;
            }
        }
        return position;
    }
    public final void loadCalendarData(){
        years = PickerOptions.getYearOptions();
        months = PickerOptions.getMonthOptions();
    }
    public final void createPickerDialog(Context context) {
        if (pickerDialog == null) {
            pickerDialog = new ThreeWheelPickerDialog(
                    context,
                    getResources().getString(R.string.select_time),
                    getResources().getString(R.string.year),
                    getResources().getString(R.string.month),
                    years,
                    months,
                    (year, month) -> onTimeSelected(year, month)
            );
        }
    }
    /**
     * The tvState check alone decides whether anything changes; both views are switched together,
     * and GONE frees their space.
     */
    public void setStateVisibity(boolean visibity){
        if(visibity){
            if(binding.tvState.getVisibility()!=VISIBLE){
                binding.tvState.setVisibility(VISIBLE);
                binding.rlState.setVisibility(VISIBLE);
            }
        }else{
            if(binding.tvState.getVisibility()!=GONE){
                binding.tvState.setVisibility(GONE);
                binding.rlState.setVisibility(GONE);
            }
        }
    }
}
