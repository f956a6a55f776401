/*
 * A LinearLayout whose own onTouchEvent claims every event, so touches that no child takes end
 * here instead of reaching the parent.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MapLinearLayout extends LinearLayout {
    public MapLinearLayout(Context context) {
        super(context);
    }

    public MapLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of that gesture here.
        return true;
    }
}
