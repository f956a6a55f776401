package com.rd.tengfei.ui;

import android.view.MotionEvent;
import android.view.View;

/** A finger on the phone's screen: a touch at a view's centre goes through its window, so a view laid out off it or 0 high is missed. */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }
}
