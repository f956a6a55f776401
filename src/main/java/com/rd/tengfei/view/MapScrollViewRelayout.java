/*
 * A RelativeLayout that keeps a registered ScrollView from intercepting touches during a gesture,
 * so content inside can take drags, and lets the ScrollView intercept again on ACTION_UP. It also
 * claims touches that reach its own onTouchEvent.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapScrollViewRelayout extends RelativeLayout {

    public MapScrollViewRelayout(Context context) {
        super(context);
    }

    public MapScrollViewRelayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScrollViewRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Null until setScrollView is called; while null, touches pass without affecting any scroller.
     */
    public ScrollView scrollView;

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent (false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent (true);
            }
        }
        // Never intercepts, so events still reach the children.
        return false;
    }
}
