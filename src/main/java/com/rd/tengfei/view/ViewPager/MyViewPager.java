/*
 * ViewPager whose own swipe paging is off until setScanScroll(true). While it is off, both
 * interception and touch handling pass the event to the activity set through setFragmentActivity
 * and return that activity's answer, or return false if no activity is set.
 */
package com.rd.tengfei.view.ViewPager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.ui.base.BaseFragmentActivity;

public class MyViewPager extends ViewPager {
    /**
     * Defaults to false, so a newly built pager does not page by swipe until this is switched on.
     */
    public boolean scanScroll = false;
    public BaseFragmentActivity fragmentActivity;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setFragmentActivity(BaseFragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;

    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling allowed, normal ViewPager interception runs; otherwise the activity's
        // onTouchEvent result decides whether this pager takes the gesture from its children.
        if (scanScroll) {
            return super.onInterceptTouchEvent(event);
        }
        Activity activity = this.fragmentActivity;
        if (activity != null) {
            return activity.onTouchEvent(event);
        }
        // With no activity set, the pager does not intercept, so children receive the events.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanScroll) {
            return super.onTouchEvent(event);
        }
        Activity activity = this.fragmentActivity;
        if (activity != null) {
            return activity.onTouchEvent(event);
        }
        // With no activity set, the event is reported as not handled, so it goes back up to the
        // parent.
        return false;
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }
}
