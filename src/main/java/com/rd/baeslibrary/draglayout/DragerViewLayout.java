/*
 * Lets the user drag any child of this RelativeLayout with a ViewDragHelper, keeps it inside the
 * layout, and saves its top-left position under the child's String tag as "left#top" on every
 * move. On each layout pass the saved positions are read back and applied over the normal
 * RelativeLayout placement, so dragged children stay where they were left. Touch events go to the
 * helper only while dragEnabled is true.
 */
package com.rd.baeslibrary.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import prefs.PrefsHelper;

import androidx.customview.widget.ViewDragHelper;

public class DragerViewLayout extends RelativeLayout {


	public ViewDragHelper dragHelper;

	public DragerViewLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

			/**
			 * Keeps the dragged child inside the bounds of this layout.
			 */

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {

				// X轴拖动到最右边
				if (left + child.getMeasuredWidth() >= getMeasuredWidth()) {
					// Example: layout width 1000, child width 200 and a proposed left of 850 give
					// 800, so the child's right edge stays flush with the layout.
					left = getMeasuredWidth() - child.getMeasuredWidth();

					// X轴到最左边
				} else if (left <= 0) {
					left = 0;
				}
				return left;

			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {

				// Y轴拖动到最底部
				if (top + child.getMeasuredHeight() > getMeasuredHeight()) {
					top = getMeasuredHeight() - child.getMeasuredHeight();
					// Y轴到最顶上
				} else if (top <= 0) {
					top = 0;
				}
				return top;
			}

			// Returns the free space around the child on this axis; a non-zero value tells
			// ViewDragHelper the child can move vertically.
			@Override
			public int getViewVerticalDragRange(View child) {

				return getMeasuredHeight() - child.getMeasuredHeight();

			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				return getMeasuredWidth() - child.getMeasuredWidth();
			}

			@Override
			public void onViewReleased(View child, float xvel, float yvel) {

			}

			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// bring the view on top of all others that are beening draged
				// around
				child.bringToFront();
				// Returning true lets any child be captured, so every child that can be dragged
				// needs a String tag for the save in onViewPositionChanged.
				return true;
			}

			@Override
			public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
				super.onViewPositionChanged(changedView, left, top, dx, dy);
				// The tag is cast to String, so a child with a tag of any other type throws
				// ClassCastException on its first move.
				PrefsHelper.put(DragerViewLayout.this.context, (String) changedView.getTag(), left + "#" + top);
			}
		});
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	@Override
	public void computeScroll() {
		// Keeps a settle animation running one frame at a time; invalidate schedules the next
		// computeScroll.
		if (dragEnabled) {
			if (dragHelper.continueSettling(true)) {
				invalidate();
			}
		}
	}

	public boolean dragEnabled = true;


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (dragEnabled) return dragHelper.shouldInterceptTouchEvent(ev);

		else
			return super.onInterceptTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragEnabled)
			dragHelper.processTouchEvent(event);
		// Consumes every event it receives, even while dragging is off.
		return true;
	}

	public Context context;

	/**
	 * 布局时把每个子控件恢复到已保存的位置
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			// The default "0" marks a child with no saved position, which keeps the place
			// RelativeLayout gave it.
			String position = (String) PrefsHelper.get(context, (String) view.getTag(), "0");
			if (!position.equals("0")) {
				String[] point = position.split("#");
				if (point.length == 2)
					view.layout(Integer.parseInt(point[0]), Integer.parseInt(point[1]),
							Integer.parseInt(point[0]) + view.getMeasuredWidth(),
							Integer.parseInt(point[1]) + view.getMeasuredHeight());
			}
		}
	}

}
