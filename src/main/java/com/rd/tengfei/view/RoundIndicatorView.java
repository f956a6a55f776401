/*
 * Two-choice toggle inflated from a layout, with option 0 shown by one text view and option 1 by
 * the other. The selected flag of those text views is the only record of the choice: getSelected
 * reads it, and a click on either one sets its own flag and highlight background, clears the
 * other's, then passes the chosen index to the listener.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;

/**
 * 指示器
 *
 */
public class RoundIndicatorView extends LinearLayout implements View.OnClickListener {

    /**
     * runOutView stands for index 0 and runInView for index 1, both in getSelected and in the
     * listener callback.
     */
    public TextView runOutView, runInView;
    public SelectedListener selectedListener;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_round_indicator, this);
        runOutView = findViewById(R.id.tv_run_out);
        runInView = findViewById(R.id.tv_run_in);
        runOutView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_14));
        runInView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.dp_14));
        // Option 0 starts selected, so getSelected returns 0 before any click.
        runOutView.setSelected(true);
        runOutView.setOnClickListener(this);
        runInView.setOnClickListener(this);
    }

    public int getSelected() {
        return runOutView.isSelected() ? 0 : 1;
    }


    @Override
    public void onClick(View v) {
        // A click on an option that is already selected still resets both backgrounds and calls
        // the listener again with the same index.
        if (v.getId() == R.id.tv_run_out) {
            runOutView.setSelected(true);
            runInView.setSelected(false);
            runOutView.setBackgroundResource(R.drawable.bg_fff_13);
            runInView.setBackgroundResource(R.color.transparent);
            if (selectedListener != null) {
                selectedListener.onSelected(0);
            }
        } else if (v.getId() == R.id.tv_run_in) {
            runInView.setSelected(true);
            runOutView.setSelected(false);
            runInView.setBackgroundResource(R.drawable.bg_fff_13);
            runOutView.setBackgroundResource(R.color.transparent);
            if (selectedListener != null) {
                selectedListener.onSelected(1);
            }
        }

    }

    public void setOnSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }


    public interface SelectedListener {
        void onSelected(int pos);
    }


}
