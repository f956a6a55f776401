/*
 * Inflates layout_female_health_calendar into itself, keeps a FertileCycleBinding to it, and lets
 * callers set its month and state labels.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.FertileCycleBinding;

public class FemaleHealthCalendarView extends LinearLayout {
    public FertileCycleBinding binding;

    public FemaleHealthCalendarView(Context context) {
        this(context, null);
    }

    public FemaleHealthCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FemaleHealthCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // The binding is made in the constructor, so the setters work straight after construction.
        binding = FertileCycleBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_female_health_calendar, this));
    }

    public void setCurrentMonth(String month) {
        // A null argument keeps the current text; an empty string still replaces it.
        if (month != null) {
            binding.monthValue.setText(month);
        }
    }

    public void setState(String state) {
        if (state != null) {
            binding.state.setText(state);
        }
    }
}
