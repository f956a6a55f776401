/*
 * Extends the draggable RelativeLayout with padding and rounded corners: a dragged child stays
 * padding pixels from each edge and, near a corner, is kept out of the area outside a circle of
 * radius corner. The fields left, top, right and bottom hold the child's distances to the four
 * edges. recordInitialBounds seeds them once per drag, and the two clamp callbacks update them on
 * each move through the clampLeft, clampRight, clampTop and clampBottom helpers. On release,
 * snapToCorner settles the child onto the arc and computeScroll animates it. Positions are saved
 * under the child's String tag and reapplied in onLayout.
 */
package com.rd.baeslibrary.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

import androidx.customview.widget.ViewDragHelper;

public class DragerViewLayout1 extends RelativeLayout {

    public ViewDragHelper dragHelper;
    public boolean dragEnabled = true;


    /**
     * Distances in pixels from the dragged child to this layout's left, top, right and bottom
     * edges; they only hold meaning during a drag, after recordInitialBounds has run.
     */
    public int top, left, right, bottom;


    /**
     * Axis of the most recent clamp call: 1 for horizontal, 2 for vertical, 0 before any drag;
     * snapToCorner moves only along this axis.
     */
    public int direction = 0;

    /**
     * Set once the edge distances are seeded for the current drag and cleared on release, so the
     * next drag reseeds them from the saved or on-screen position.
     */
    public boolean positionRecorded = false;
    /**
     * Cached square of corner, so the corner tests can compare squared distances without taking a
     * square root.
     */
    public int cornerSquared;

    /**
     * Radius of the rounded corners. It stays 0 until setCorner is called, and then the "< corner"
     * tests pass only for negative distances, so no corner clamping happens.
     */
    public int corner;

    /**
     * Minimum gap kept between a dragged child and each layout edge.
     */
    public int padding = 5;

    public int getPadding() {
        return padding;
    }

    /**
     * This single-int method is an overload, not View's four-argument setPadding, so it changes
     * only the drag clamping and not the view's own padding.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }


    /**
     * Set the radius here rather than on the field; otherwise cornerSquared goes stale.
     */
    public void setCorner(int corner) {
        this.corner = corner;
        cornerSquared = corner * corner;
    }

    public Context context;
    public List<String> tags = new ArrayList<>();

    public DragerViewLayout1(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Field initializers run before the constructor body, so dragEnabled is still true here
        // and the helper is always created; changing dragEnabled later only gates touch handling.
        if (dragEnabled) {
            dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

                /**
                 * Keeps the dragged child inside the bounds of this layout,
                 * minus the padding and outside the rounded corners.
                 */

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Records the axis for snapToCorner and seeds the edge distances on the first
                    // move of a drag.
                    direction = 1;
                    recordInitialBounds(child);


                    // X轴拖动到最右边
                    if (left + child.getMeasuredWidth() + padding >= getMeasuredWidth()) {
                        DragerViewLayout1.this.left = getMeasuredWidth() - child.getMeasuredWidth() - padding;
                        DragerViewLayout1.this.right = padding;
                        return DragerViewLayout1.this.left;
                    } else if (top < corner || bottom < corner) {
                        if (clampRight(getMeasuredWidth() - (left + child.getMeasuredWidth()), child.getMeasuredWidth())) {
                            return DragerViewLayout1.this.left;
                        }
                    }
                    // X轴到最左边
                    if (left <= padding) {
                        DragerViewLayout1.this.left = padding;
                        DragerViewLayout1.this.right = getMeasuredWidth() - child.getMeasuredWidth() - padding;
                        return padding;
                    } else if (top < corner || bottom < corner) {
                        if (clampLeft(left, child.getMeasuredWidth())) {
                            return DragerViewLayout1.this.left;
                        }
                    }

                    // With no clamp applied, the proposed position is stored so the vertical
                    // callback sees the new left and right.
                    DragerViewLayout1.this.left = left;
                    DragerViewLayout1.this.right = getMeasuredWidth() - (left + child.getMeasuredWidth());

                    return left;

                }

                @Override
                public int clampViewPositionVertical(View child, int top, int dy) {
                    direction = 2;
                    recordInitialBounds(child);


                    // Y轴拖动到最底部
                    if (top + child.getMeasuredHeight() + padding > getMeasuredHeight()) {
                        DragerViewLayout1.this.top = getMeasuredHeight() - child.getMeasuredHeight() - padding;
                        DragerViewLayout1.this.bottom = padding;
                        return DragerViewLayout1.this.top;

                    } else if (left < corner || right < corner) {
                        // clampBottom receives the proposed distance to the bottom edge; the
                        // height passed is the child's laid-out height, not its measured height.
                        if (clampBottom(getMeasuredHeight() - (child.getMeasuredHeight() + top), child.getHeight())) {
                            return DragerViewLayout1.this.top;
                        }
                    }

                    // Y轴到最顶上
                    if (top <= padding) {
                        DragerViewLayout1.this.top = padding;
                        DragerViewLayout1.this.bottom = getMeasuredHeight() - child.getMeasuredHeight() - padding;
                        return padding;
                    } else if (left < corner || right < corner) {
                        if (clampTop(top, child.getHeight())) {
                            return DragerViewLayout1.this.top;
                        }
                    }
                    DragerViewLayout1.this.top = top;
                    DragerViewLayout1.this.bottom = getMeasuredHeight() - (top + child.getMeasuredHeight());
                    return top;
                }

                @Override
                public int getViewVerticalDragRange(View child) {

                    return getMeasuredHeight() - child.getMeasuredHeight() - padding;

                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getMeasuredWidth() - child.getMeasuredWidth() - padding;
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Clearing the flag makes the next drag reseed the distances; the snap uses
                    // the axis of the last clamp call.
                    positionRecorded = false;
                    snapToCorner(child, direction);

                }

                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // bring the view on top of all others that are beening draged
                    // around
                    child.bringToFront();
                    return true;
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                    String id = (String) changedView.getTag();
                    // Each tag is added to tags only once, however many moves its child makes.
                    if (!tags.contains(id)) tags.add(id);
                    // Saved as "left#top", the format that recordInitialBounds and onLayout parse
                    // back.
                    PrefsHelper.put(DragerViewLayout1.this.context, (String) changedView.getTag(), left + "#" + top);
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }
    }

    /**
     * Given a proposed distance to the bottom edge, checks the bottom-left corner and then the
     * bottom-right one. If the child's corner point lies outside the circle of radius corner
     * centred corner pixels in from both edges, bottom moves onto the arc at the stored left or
     * right distance. Returns true when it clamped; in every case it stores bottom and the
     * matching top.
     */
    public final boolean clampBottom(int bottom, int height) {

        if (this.left < corner && bottom < corner) {
            int dx = corner - left;
            int dy = corner - bottom;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.bottom = corner - (int) Math.sqrt(cornerSquared - (corner - this.left) * (corner - this.left));
                this.top = getMeasuredHeight() - height - this.bottom;
                return true;
            }
        }
        if (this.right < corner && bottom < corner) {
            int dx = corner - right;
            int dy = corner - bottom;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.bottom = corner - (int) Math.sqrt(cornerSquared - (corner - this.right) * (corner - this.right));
                this.top = getMeasuredHeight() - height - this.bottom;
                return true;
            }
        }
        this.bottom = bottom;
        this.top = getMeasuredHeight() - height - this.bottom;
        return false;
    }

    /**
     * Same as clampBottom for the top corners. Example: corner 100, left 20 and a proposed top of
     * 10 give 80² + 90² = 14500 > 10000, so top becomes 100 - sqrt(10000 - 6400) = 40 and bottom
     * is derived from the layout height.
     */
    public final boolean clampTop(int top, int height) {
        if (this.left < corner && top < corner) {
            int dx = corner - left;
            int dy = corner - top;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.top = corner - (int) Math.sqrt(cornerSquared - (corner - this.left) * (corner - this.left));
                this.bottom = getMeasuredHeight() - height - this.top;
                return true;
            }
        }
        if (this.right < corner && top < corner) {
            int dx = corner - right;
            int dy = corner - top;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.top = corner - (int) Math.sqrt(cornerSquared - (corner - this.right) * (corner - this.right));
                this.bottom = getMeasuredHeight() - height - this.top;
                return true;
            }
        }
        this.top = top;
        this.bottom = getMeasuredHeight() - height - this.top;
        return false;
    }

    /**
     * Seeds the four edge distances from the child's saved "left#top" if there is one, otherwise
     * from getX and getY, which include any translation. A saved value that does not split into
     * two parts leaves the fields unchanged, but the flag is still set.
     */
    public final void recordInitialBounds(View v) {
        if (positionRecorded) return;
        {
            String position = (String) PrefsHelper.get(context, (String) v.getTag(), "0");
            if (!position.equals("0")) {
                String[] point = position.split("#");
                if (point.length == 2) {
                    left = Integer.parseInt(point[0]);
                    top = Integer.parseInt(point[1]);
                    right = getMeasuredWidth() - (left + v.getMeasuredWidth());
                    bottom = getMeasuredHeight() - (top + v.getMeasuredHeight());
                }
            } else {
                left = (int) v.getX();
                top = (int) v.getY();

                right = getMeasuredWidth() - (left + v.getMeasuredWidth());
                bottom = getMeasuredHeight() - (top + v.getMeasuredHeight());
            }
            positionRecorded = true;
        }
    }

    /**
     * Given a proposed left distance, checks the top-left corner and then the bottom-left one
     * against the stored top or bottom. Example: corner 100, top 40 and left 10 give 90² + 60² =
     * 11700 > 10000, so left becomes 100 - sqrt(10000 - 3600) = 20 and right is recomputed from
     * the child width.
     */
    public final boolean clampLeft(int left, int width) {
        if (this.top < corner && left < corner) {
            int dx = corner - left;
            int dy = corner - top;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.left = corner - (int) Math.sqrt(cornerSquared - (corner - this.top) * (corner - this.top));
                this.right = getMeasuredWidth() - width - this.left;
                return true;
            }
        }
        if (this.bottom < corner && left < corner) {
            int dx = corner - left;
            int dy = corner - bottom;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.left = corner - (int) Math.sqrt(cornerSquared - (corner - this.bottom) * (corner - this.bottom));
                this.right = getMeasuredWidth() - width - this.left;
                return true;
            }
        }
        this.left = left;
        this.right = getMeasuredWidth() - width - this.left;
        return false;
    }

    /**
     * Mirror of clampLeft for the right-hand corners: it works on the distance to the right edge
     * and derives left from it.
     */
    public final boolean clampRight(int right, int width) {

        if (this.top < corner && right < corner) {
            int dx = corner - right;
            int dy = corner - top;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.right = corner - (int) Math.sqrt(cornerSquared - (corner - this.top) * (corner - this.top));
                this.left = getMeasuredWidth() - width - this.right;
                return true;
            }
        }
        if (this.bottom < corner && right < corner) {
            int dx = corner - right;
            int dy = corner - bottom;
            if ((dx * dx) + (dy * dy) > cornerSquared) {
                this.right = corner - (int) Math.sqrt(cornerSquared - (corner - this.bottom) * (corner - this.bottom));
                this.left = getMeasuredWidth() - width - this.right;
                return true;
            }
        }
        this.right = right;
        this.left = getMeasuredWidth() - width - this.right;
        return false;
    }

    // After release, settles the child back onto the rounded corner edge.
    public final void snapToCorner(View child, int direction) {

        // Call this only from onViewReleased, because ViewDragHelper allows settleCapturedViewAt
        // only during that callback; invalidate then lets computeScroll animate the settle.
        int ox = (int) child.getX();
        int oy = (int) child.getY();

        // Finds which corner square the child's origin lies in; a child along the middle of an
        // edge falls through with no snap.
        if (child.getX() < corner) {
            if (child.getY() < corner) {
                // top-left
                if ((corner - ox) * (corner - ox) + (corner - oy) * (corner - oy) > cornerSquared) {
                    if (direction == 1) {
                        // A horizontal snap keeps y and moves x onto the arc. Example: corner 100,
                        // ox 20 and oy 10 give x = 100 - (int) sqrt(10000 - 8100) = 100 - 43 = 57.
                        dragHelper.settleCapturedViewAt(corner - (int) Math.sqrt(cornerSquared - (corner - oy) * (corner - oy)), oy);
                        invalidate();
                    } else if (direction == 2) {
                        // A vertical snap keeps x; with ox 20 and oy 10 it settles at y = 100 -
                        // sqrt(10000 - 6400) = 40.
                        dragHelper.settleCapturedViewAt(ox, corner - (int) Math.sqrt(cornerSquared - (corner - ox) * (corner - ox)));
                        invalidate();
                    }
                }
            } else if (child.getY() + child.getMeasuredHeight() + corner > getMeasuredHeight()) {
                // Gap between the child's bottom edge and the layout's bottom, used in place of oy
                // for the lower corners.
                int distance = (int) (getMeasuredHeight() - child.getY() - child.getMeasuredHeight());
                // bottom-left
                if ((corner - ox) * (corner - ox) + (corner - distance) * (corner - distance) > cornerSquared) {
                    if (direction == 1) {
                        dragHelper.settleCapturedViewAt(corner - (int) Math.sqrt(cornerSquared - (corner - distance) * (corner - distance)), oy);
                        invalidate();
                    } else if (direction == 2) {
                        // Turns the arc distance from the bottom back into a top coordinate:
                        // layout height minus child height minus that distance.
                        dragHelper.settleCapturedViewAt(ox, getMeasuredHeight() - child.getMeasuredHeight() - corner + (int) Math.sqrt(cornerSquared - (corner - ox) * (corner - ox)));
                        invalidate();
                    }
                }
            }
        } else if (child.getX() + child.getMeasuredWidth() + corner >= getMeasuredWidth()) {
            if (child.getY() < corner) {
                // Gap to the right edge, used in place of ox for the right-hand corners.
                int distance = (getMeasuredWidth() - ox - child.getMeasuredWidth());
                // top-right
                if ((corner - distance) * (corner - distance) + (corner - oy) * (corner - oy) > cornerSquared) {
                    if (direction == 1) {
                        dragHelper.settleCapturedViewAt(getMeasuredWidth() - child.getMeasuredWidth() - corner + (int) Math.sqrt(cornerSquared - (corner - oy) * (corner - oy)), oy);
                        invalidate();
                    } else if (direction == 2) {
                        dragHelper.settleCapturedViewAt(ox, corner - (int) Math.sqrt(cornerSquared - (corner - distance) * (corner - distance)));
                        invalidate();
                    }
                }
            } else if (child.getY() + child.getMeasuredHeight() + corner > getMeasuredHeight()) {
                int distance = (int) (getMeasuredHeight() - child.getY() - child.getMeasuredHeight());
                // bottom-right
                if ((corner - distance) * (corner - distance) + (corner - (getMeasuredWidth() - ox - child.getMeasuredWidth())) * (corner - (getMeasuredWidth() - ox - child.getMeasuredWidth())) > cornerSquared) {
                    if (direction == 1) {
                        dragHelper.settleCapturedViewAt(getMeasuredWidth() - child.getMeasuredWidth() - corner + (int) Math.sqrt(cornerSquared - (corner - distance) * (corner - distance)), oy);
                        invalidate();
                    } else if (direction == 2) {
                        dragHelper.settleCapturedViewAt(ox, getMeasuredHeight() - child.getMeasuredHeight() - corner + (int) Math.sqrt(cornerSquared - (corner - (getMeasuredWidth() - ox - child.getMeasuredWidth())) * (corner - (getMeasuredWidth() - ox - child.getMeasuredWidth()))));
                        invalidate();
                    }
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in snapToCorner; continueSettling returns true while the
        // view is still moving.
        if (dragEnabled) {
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }
    }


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

    /**
     * 布局时把每个子控件恢复到已保存的位置
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // A saved "left#top" overrides RelativeLayout's placement; "0" means there is no saved
            // position.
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
