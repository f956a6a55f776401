/*
 * Inflates the week layout into this LinearLayout and binds it, with no other state or behavior of
 * its own.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.WeekTextBinding;

import com.rd.maxtop.mtwear.R;

public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // The binding object is discarded, so this class keeps no references to the inflated
        // views.
        WeekTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_week, this));
    }

}
