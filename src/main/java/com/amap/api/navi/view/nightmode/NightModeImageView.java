/*
 * An ImageView whose day and night images are held by a NightModeImageAttrProcessor that init
 * creates from every constructor. processNightMode forwards the mode flag, and the setters store
 * drawables on that same processor. The field is public, so subclasses such as
 * NightModeRadioImageView can read the mode and the drawables while drawing.
 */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.col.core.LayoutHelper;
import com.amap.api.col.core.NightModeImageAttrProcessor;

public class NightModeImageView extends ImageView implements NightMode {

    public NightModeImageAttrProcessor<NightModeImageView> attrProcessor;

    public NightModeImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        attrProcessor = new NightModeImageAttrProcessor<>(context, attrs, defStyle, this);
    }

    @Override
    public void processNightMode(boolean isNight) {
        attrProcessor.processNightMode(isNight);
    }

    public void setDayModeImage(Drawable drawable) {
        // Only stores the drawable on the processor; the resource-pair setter below is the one
        // that also calls refresh.
        attrProcessor.setDayModeDrawable(drawable);
    }

    public void setDayNightModeImageResource(int dayResId, int nightResId) {
        // Both ids are resolved through the resources LayoutHelper returns and stored first;
        // refresh is called only after both drawables are set.
        attrProcessor.setDayModeDrawable(LayoutHelper.getResources(getContext()).getDrawable(dayResId));
        attrProcessor.setNightModeDrawable(LayoutHelper.getResources(getContext()).getDrawable(nightResId));
        attrProcessor.refresh();
    }

    public void setNightModeImage(Drawable drawable) {
        attrProcessor.setNightModeDrawable(drawable);
    }
}
