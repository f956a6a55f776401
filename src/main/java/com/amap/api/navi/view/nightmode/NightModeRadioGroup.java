/*
 * A RadioGroup that delegates day/night switching to a NightModeAttrProcessor, which init builds
 * and every processNightMode call feeds.
 */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.amap.api.col.core.NightModeAttrProcessor;

public class NightModeRadioGroup extends RadioGroup implements NightMode {

    private NightModeAttrProcessor<NightModeRadioGroup> attrProcessor;

    public NightModeRadioGroup(Context context) {
        super(context);
        init(context, null);
    }

    public NightModeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only two constructors exist, so the style argument is fixed at 0; attrs is null when the
        // group is built from code.
        attrProcessor = new NightModeAttrProcessor<>(context, attrs, 0, this);
    }

    @Override
    public void processNightMode(boolean isNight) {
        attrProcessor.processNightMode(isNight);
    }
}
