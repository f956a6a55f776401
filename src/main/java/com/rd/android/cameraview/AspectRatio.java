/*
 * Holds a fixed width:height pair made through of; toFloat divides as float (16:9 gives about
 * 1.78) and toString prints it as "16:9".
 */
package com.rd.android.cameraview;

/**
 * A preview's width-to-height ratio, such as 16:9.
 */
public class AspectRatio {
    public final int x;
    public final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
