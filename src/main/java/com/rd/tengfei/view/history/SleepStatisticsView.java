/*
 * A sleep statistics block that inflates its layout in the constructor and exposes one setter,
 * which shows a wake count as plain decimal text.
 */
package com.rd.tengfei.view.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.TimeStatsBinding;

public class SleepStatisticsView extends LinearLayout {
    public TimeStatsBinding binding;

    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_sleep_statistics, this);
        binding = TimeStatsBinding.bind(view);
    }

    public void setWakeTimes(int number) {
        // String.valueOf turns the int into text, e.g. 3 becomes "3". Passing the int straight to
        // setText would be read as a string resource id instead.
        binding.calValue.setText(String.valueOf(number));
    }


    public SleepStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SleepStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
