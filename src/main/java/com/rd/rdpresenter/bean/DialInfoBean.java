/*
 * Pairs a GarveBexBean dial description with a Bitmap and a float scale. It only stores what
 * callers pass in.
 */
package com.rd.rdpresenter.bean;

import android.graphics.Bitmap;

import com.rd.rdbluetooth.bean.GarveBexBean;

public class DialInfoBean {

    private GarveBexBean dialBean;
    private Bitmap bitmap;
    /**
     * Used as the scale whenever setScale is never called.
     */
    private float scale = 0.8f;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public GarveBexBean getDialBean() {
        return dialBean;
    }


    public float getScale() {
        return scale;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDialBean(GarveBexBean dialBean) {
        this.dialBean = dialBean;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
