/*
 * A container view that inflates a fixed sleep-core layout into itself and adds no behavior of its
 * own. Each constructor chains down to the three-argument one, which inflates once.
 */
package com.rd.tengfei.view.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

public class AnalyzeCoreView extends ConstraintLayout {


    public final void initView(Context context, AttributeSet attrs) {
        // Using this view as the root attaches the layout's children directly to it, so no
        // separate add step is needed.
        LayoutInflater.from(context).inflate(R.layout.view_sleep_core, this);
    }

    public AnalyzeCoreView(Context context) {
        this(context, null);
    }

    public AnalyzeCoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalyzeCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

}
