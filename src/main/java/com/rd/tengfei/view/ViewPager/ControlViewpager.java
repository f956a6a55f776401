/*
 * ViewPager that can refuse horizontal swipes in each direction separately. dispatchTouchEvent
 * compares each move's x with the last accepted x and swallows moves whose direction is disabled,
 * before the pager's own touch handling sees them.
 */
package com.rd.tengfei.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 加强对viewpager的控制
 */
public class ControlViewpager extends ViewPager {
    /**
     * X of the last down event or the last move that was passed through; a blocked move does not
     * update it, so the next delta is still measured from the last accepted point.
     */
    public float lastTouchX;

    public ControlViewpager(Context context) {
        super(context);
    }

    public ControlViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canGoLeft = true;
    public boolean canGoRight = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative delta means the finger moved left, toward the next page. Returning
                // true consumes the event, so the pager never scrolls that way. For example, down
                // at 300, then a move to 280 with canGoRight false, is swallowed.
                if (event.getX() - lastTouchX < 0) {
                    if (!canGoRight) {
                        return true;
                    }
                } else if (event.getX() - lastTouchX > 0) {
                    if (!canGoLeft) {
                        return true;
                    }
                }
                lastTouchX = event.getX();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setCanGoLeft(boolean canGoLeft) {
        this.canGoLeft = canGoLeft;
    }

    public void setCanGoRight(boolean canGoRight) {
        this.canGoRight = canGoRight;
    }
}
