/*
 * Four clickable title labels that report which one was tapped as an index from 0 to 3. initView
 * inflates the layout and registers all four labels with the shared onClick. onClick maps the
 * tapped id to its position and passes that index to the optional listener. The setters replace a
 * label's text only when given a non-empty string.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

/**
 * 自定义表盘标题视图
 */
public class DialTitleView extends ConstraintLayout implements View.OnClickListener {
    public TextView titleText1;
    public TextView titleText2;
    public TextView titleText3;
    public TextView titleText4;

    public DialTitleView(Context context) {
        this(context, null);
    }

    public DialTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dial_title, this);
        titleText1 = findViewById(R.id.fun_tv_1);
        titleText2 = findViewById(R.id.fun_tv_2);
        titleText3 = findViewById(R.id.fun_tv_3);
        titleText4 = findViewById(R.id.fun_tv_4);
        titleText1.setOnClickListener(this);
        titleText2.setOnClickListener(this);
        titleText3.setOnClickListener(this);
        titleText4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the four labels are registered, so any id that is not fun_tv_2, fun_tv_3 or
        // fun_tv_4 must be fun_tv_1 and maps to 0. For example, tapping fun_tv_3 reports 2.
        int type = 0;
        if (id == R.id.fun_tv_2) {
            type = 1;
        } else if (id == R.id.fun_tv_3) {
            type = 2;
        } else if (id == R.id.fun_tv_4) {
            type = 3;
        } else {
            type = 0;//fun_tv_1
        }

        // With no listener set, the computed index is simply discarded.
        if (functionClickListener != null) {
            functionClickListener.onFunctionClick(type);
        }
    }

    public OnFunctionClickListener functionClickListener;

    public interface OnFunctionClickListener {

        void onFunctionClick(int type);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.functionClickListener = listener;
    }

    /**
     * A null or empty title leaves the current text, so these setters cannot clear a label. The
     * null check on the label guards calls made before initView has run.
     */
    public void setTitleTv1(String title) {
        if (titleText1 != null && !TextUtils.isEmpty(title)) {
            titleText1.setText(title);
        }
    }

    public void setTitleTv2(String title) {
        if (titleText2 != null && !TextUtils.isEmpty(title)) {
            titleText2.setText(title);
        }
    }

    public void setTitleTv3(String title) {
        if (titleText3 != null && !TextUtils.isEmpty(title)) {
            titleText3.setText(title);
        }
    }

    public void setTitleTv4(String title) {
        if (titleText4 != null && !TextUtils.isEmpty(title)) {
            titleText4.setText(title);
        }
    }
}
