/*
 * Compound view that inflates a layout with two title labels and two value labels, then fills the
 * two titles from the DataView XML attributes when it is built. All constructors lead to the
 * three-argument one, which calls initView, so the title fields are set before any other method
 * runs; callers can later replace both titles through setTexts.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

/**
 * @Description: 单个数据显示及标题的View
 */
public class DataView extends ConstraintLayout {

    public  TextView titleView;
    public TextView subtitleView;

    public DataView(Context context) {
        this(context, null);
    }

    public DataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_data, this);
        // Both titles stay blank when the view is created from code without attributes.
        String text1 = "";
        String text2 = "";
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.rd.tengfei.bdnotification.R.styleable.DataView);
            // Index 0 holds the title and index 1 the subtitle; an attribute that is not set comes
            // back as null and is turned into "" further down.
            text1 = array.getString(0);
            text2 = array.getString(1);
            array.recycle();
        }

        // These lookups have to follow the inflate call, because the labels only exist once the
        // layout has been added to this view.
        titleView = findViewById(R.id.tv_title_1);
        subtitleView = findViewById(R.id.tv_title_2);
        TextView valueView = findViewById(R.id.tv_value_1);
        TextView valueView2 = findViewById(R.id.tv_value_2);

        setTexts(ValueUtils.isEmptyString(text1) ? "" : text1,
                ValueUtils.isEmptyString(text2) ? "" : text2);
    }

    /**
     * Depends on initView having set both fields, which every constructor does.
     */
    public void setTexts(String text1, String text2) {
        titleView.setText(text1);
        subtitleView.setText(text2);
    }
}
