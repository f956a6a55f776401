/*
 * A date header with left and right icons, a date line and a second text line, used to show and
 * change a day, week or month. Construction wires the clickable children to one shared onClick,
 * sets the earliest pickable date and shows today at midnight. Taps on either text line or the
 * more icon open a DateDialog whose picks flow back into setDate, while icon taps are only
 * forwarded to optional listeners, so the caller must compute and push any new date. setDate
 * notifies the date listener, whereas setDateWeek and setDateMonth only change the stored date and
 * the text.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.DateDialog;

import app.device.PickerOptions;
import app.language.LanguageUtils;
import app.util2.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.binding.HistoryItemBinding;

public class DateSelectSwitchView extends ConstraintLayout implements View.OnClickListener {

    public DateSelectSwitchView(Context context) {
        this(context, null);
    }

    public DateSelectSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public OnDateChangeListener dateChangeListener;


    public interface OnDateChangeListener {
        void onDateChange(Date newDate);
    }
    public interface OnLeftClickListener {
        void onLeftClick();
    }
    public interface OnRightClickListener {
        void onRightClick();
    }
    public DateDialog dialog;

    public Date selectedDate;
    public HistoryItemBinding binding;
    public OnLeftClickListener leftClickListener;
    public OnRightClickListener rightClickListener;

    /**
     * Kept so that setDateMonth can look up strings.
     */
    public Context context;
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view =View.inflate(context, R.layout.layout_date_select_switch,this);
        binding = HistoryItemBinding.bind(view);
        binding.contentLayout.setBackgroundResource(R.drawable.bg_fff_top_7);
        binding.getRoot().setOnClickListener(this);
        binding.historyMore.setOnClickListener(this);
        binding.tvText2.setOnClickListener(this);
        binding.tvText1.setOnClickListener(this);
        // hideCalendarIcon and showCalendarIcon toggle this same ivRight view, so hiding it also
        // removes the path to the right-click listener.
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        // 初始化最小日期（1997年1月1日）
        initMinDate();
        selectedDate = Calendar.getInstance().getTime();
        setDateOffset(0);
    }



    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as hidden here.
     */
    public boolean isCalendarIconVisible(){
        return binding.ivRight.getVisibility() == VISIBLE;
    }
    public void hideCalendarIcon(){
        binding.ivRight.setVisibility(GONE);
    }

    public void hideDateText(){
        binding.tvText1.setVisibility(GONE);
    }

    public void showCalendarIcon(){
        binding.ivRight.setVisibility(VISIBLE);
    }

    /**
     * A null or empty argument keeps the current text, so this line cannot be blanked through this
     * method.
     */
    public void setText2(String date) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        binding.tvText2.setText(date);

    }



    public void setBg(int bg){
        binding.contentLayout.setBackgroundResource(bg);
    }

    public final void showDatePicker() {
        if (dialog == null) {
            dialog = new DateDialog(getContext());
            dialog.setDateRange(minDate, Calendar.getInstance().getTime());
            // Picks go through setDate, so they update both lines and fire the date listener.
            dialog.setOnCalendarSelectedListener(this::setDate);
        }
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

        calendar.add(Calendar.DATE, dayOffset);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        setDate(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three views open the same dialog. showDatePicker must come before show because it
        // creates the dialog on the first tap.
        if (id == R.id.history_more || id == R.id.tv_text1 || id == R.id.tv_text2) {
            showDatePicker();
            dialog.show();
        } else if (id == R.id.iv_left) {
            // No date arithmetic happens here. The listener must work out the new date and call
            // setDate, setDateWeek or setDateMonth itself.
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
        } else if (id == R.id.iv_right) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        }
    }

    public void setDate(Date date) {
        selectedDate = date;
        binding.tvText1.setText(DateUtils.formatSlashDate(date.getTime()));
        binding.tvText2.setText(PickerOptions.getWeekdayResId(DateUtils.formatDate(date.getTime())));
        // 通知日期改变监听器
        if (dateChangeListener != null) {
            dateChangeListener.onDateChange(selectedDate);
        }
    }

    // 设置日期改变监听器
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateChangeListener = listener;
    }
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * Unlike setDate, this stores the date without notifying the listener and leaves the first
     * line untouched.
     */
    public void setDateMonth(Date date) {
        selectedDate = date;

        // Upper-casing with a fixed locale makes the check case-insensitive, so "en" and "en-US"
        // both take the first branch.
        if(LanguageUtils.getLanguageCode().toUpperCase(Locale.ENGLISH).contains("EN")){
            binding.tvText2.setText(context.getString(PickerOptions.getMonthResId(DateUtils.formatIsoDate(date))));
        }else{
            // A March day formats as yyyy-03-dd, so split[1] is "03". The label becomes "03"
            // followed by the month string, keeping the leading zero.
            String[] split = new SimpleDateFormat("yyyy-MM-dd").format(date).split("-");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(split[1]);
            stringBuffer.append(getResources().getString(R.string.month));
            binding.tvText2.setText(stringBuffer.toString());
        }
    }
    /**
     * Sets the same two labels as setDate but makes no listener call.
     */
    public void setDateWeek(Date date) {
        selectedDate = date;
        binding.tvText1.setText(DateUtils.formatSlashDate(date.getTime()));
        binding.tvText2.setText(PickerOptions.getWeekdayResId(DateUtils.formatDate(date.getTime())));
    }

    public void setTitleBarBackground(int bg){
        binding.contentLayout.setBackgroundResource(bg);
    }
}
