/*
 * Shows a title and a value in two TextViews inflated from view_simple_data. Their first text
 * comes from XML attributes, with "--" used when an attribute is absent or empty. Callers then
 * change either text through the setters.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

public class SimpleDataView extends LinearLayout {
    public TextView titleView;
    public TextView valueView;

    public SimpleDataView(Context context) {
        this(context, null);
    }

    public SimpleDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_simple_data, this);

        String title = "";
        String value = "";

        if (attrs != null) {
            // Indices 0 and 1 follow the entries of the SimpleDataView styleable: the first is
            // read as the title and the second as the value, and recycle must come after both
            // reads.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.SimpleDataView);
            title = ta.getString(0);
            value = ta.getString(1);
            ta.recycle();
        }


        // These lookups must follow the inflate above, since that call is what adds tv_title and
        // tv_value as children of this view.
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);


        if (ValueUtils.isEmptyString(title)) {
            title = "--";
        }

        if (ValueUtils.isEmptyString(value)) {
            value = "--";
        }
        setTitle(title);
        setValue(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resTitle) {
        titleView.setText(resTitle);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
