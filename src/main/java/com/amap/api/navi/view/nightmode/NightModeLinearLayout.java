/*
 * A LinearLayout that follows day/night mode through a NightModeAttrProcessor. All three
 * constructors funnel into init, which gives the processor the context, attributes, style and this
 * layout, and processNightMode forwards each mode change to it.
 */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amap.api.col.core.NightModeAttrProcessor;

public class NightModeLinearLayout extends LinearLayout implements NightMode {

    private NightModeAttrProcessor<NightModeLinearLayout> attrProcessor;

    public NightModeLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        attrProcessor = new NightModeAttrProcessor<>(context, attrs, defStyle, this);
    }

    @Override
    public void processNightMode(boolean isNight) {
        // There is no null check here because the processor is assigned during construction,
        // before any caller can reach this method.
        attrProcessor.processNightMode(isNight);
    }
}
