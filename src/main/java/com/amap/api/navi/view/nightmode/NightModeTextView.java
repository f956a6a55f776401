/*
 * A TextView whose day and night text colors are held by a NightModeTextAttrProcessor, built in
 * init by every constructor. processNightMode forwards the mode flag, and setDayNightModeTextColor
 * replaces both colors in one call.
 */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.col.core.LayoutHelper;
import com.amap.api.col.core.NightModeTextAttrProcessor;

public class NightModeTextView extends TextView implements NightMode {

    private NightModeTextAttrProcessor<NightModeTextView> attrProcessor;

    public NightModeTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NightModeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        attrProcessor = new NightModeTextAttrProcessor<>(context, attrs, defStyle, this);
    }

    @Override
    public void processNightMode(boolean isNight) {
        attrProcessor.processNightMode(isNight);
    }

    public void setDayNightModeTextColor(int dayColor, int nightColor) {
        // Both arguments are color resource ids, resolved to color values through LayoutHelper's
        // resources. refresh runs only after both colors are stored.
        attrProcessor.setDayModeTextColor(LayoutHelper.getResources(getContext()).getColor(dayColor));
        attrProcessor.setNightModeTextColor(LayoutHelper.getResources(getContext()).getColor(nightColor));
        attrProcessor.refresh();
    }
}
