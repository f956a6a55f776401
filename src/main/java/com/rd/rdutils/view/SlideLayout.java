/*
 * Intercepts horizontal drags past the touch slop, moves the content's translationX between
 * -menuWidth and 0 as the finger moves, and on release animates to fully open or closed. downX and
 * startTranslation, captured on ACTION_DOWN during interception, are read later by onTouchEvent.
 */
package com.rd.rdutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose content (first child) slides left to uncover a menu (second child, lying at
 * the right edge under it), opened by swiping left and closed by swiping right or close().
 */
public class SlideLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private boolean open;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Last child, which after the reorder in onFinishInflate is the sliding content, drawn over
     * the others.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * With fewer than two children this is 0, which pins the slide range to [0, 0].
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML order [content, menu] becomes [menu, content]: content() finds the content,
        // menuWidth() the menu, and the content draws on top.
        if (getChildCount() > 1) {
            getChildAt(0).bringToFront();
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Set before the animation starts, so isOpen reports the target at once.
        this.open = open;
        View content = content();
        if (content != null) {
            content.animate().translationX(open ? -menuWidth() : 0).setDuration(150).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content() != null ? content().getTranslationX() : 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts; once past the slop the parent is told not to
                // intercept, so an enclosing list does not take the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: closed (0), 200 px menu, finger 80 px left gives -80; 300 px left
                // clamps to -200; moving right from closed stays 0.
                float t = Math.max(-menuWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                content.setTranslationX(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only past half the menu: with 200 px, release at -101 opens, at -100
                // closes.
                setOpen(content.getTranslationX() < -menuWidth() / 2f);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
