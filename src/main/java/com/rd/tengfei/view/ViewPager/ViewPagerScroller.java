/*
 * Scroller that ignores any requested duration and runs every scroll for the duration field's
 * value, in milliseconds as Scroller uses.
 */
package com.rd.tengfei.view.ViewPager;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {

    /**
     * Public and read at each start, so changing it affects the next scroll; 1000 means one
     * second.
     */
    public int duration=1000;
    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
