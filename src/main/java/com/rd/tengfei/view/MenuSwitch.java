package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

/** The on/off switch at the end of a settings menu row. */
public class MenuSwitch extends SwitchCompat {

    public MenuSwitch(Context context) {
        super(context);
    }

    public MenuSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
