/*
 * Stores one chart point as float x and y and maps x into pixel space for a given width and
 * maximum.
 */
package com.rd.rdpresenter.bean;

import android.graphics.PointF;

/*********************************
 * 折线图坐标点对象
 ********************************/
public class LineChartPoint {
    /**
     * x轴坐标
     */
    private float x = 0f;
    /**
     * y轴坐标
     */
    private float y = 0f;

    public LineChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * An x of 0 maps to 0 and an x equal to max maps to the full width. Other values use
     * width*(x-1)/max, so with width 300 and max 30, x 16 gives 150. The y value passes through
     * unchanged.
     */
    public PointF getPointF(float width, int max) {
        PointF pointF = new PointF();
        if (x == 0) {
            pointF.x = 0;
        } else if (x == max) {
            pointF.x = width;
        } else {
            pointF.x = width*(x-1) / (max);
        }
        pointF.y = y;
        return pointF;
    }

    /**
     * Uses the same endpoints, but the middle case is width*x/max, so x 15 gives 150 with width
     * 300 and max 30. A y of exactly 0 is replaced by 3.
     */
    public PointF getPointF1(float width, int max) {
        PointF pointF = new PointF();
        if (x == 0) {
            pointF.x = 0;
        } else if (x == max) {
            pointF.x = width;
        } else {
            pointF.x = width * x / (max);
        }
        if (Float.compare(y, 0) == 0) {
            pointF.y = 3;
        } else {
            pointF.y = y;
        }

        return pointF;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
