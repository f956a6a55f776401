/*
 * Clips the layout, including its children, to a rounded rectangle. When mCorners is above 0 it
 * uses one radius for all four corners; otherwise it uses the four per-corner radii read from XML.
 * The size of the clip comes from width and height, which onMeasure and onSizeChanged keep up to
 * date. draw and onDraw each build the same path, so the two must be changed together.
 */
package com.rd.baeslibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rd.baeslibrary.R;

/**
 * 带圆角的布局
 */

public class CornersLayout extends RelativeLayout {

    /**
     * Size of the clip rectangle. Before the first measure pass both are 0, which gives a 0x0 clip
     * rectangle.
     */
    public int width, height;

    /**
     * A value above 0 overrides all four per-corner radii, and 0 brings them back into use.
     * invalidate() makes the new radius show without waiting for another redraw.
     */
    public void setmCorners(float mCorners) {
        this.mCorners = mCorners;
        invalidate();
    }

    public float mCorners;
    public float leftTopCorner;
    public float rightTopCorner;
    public float rightBottomCorner;
    public float leftBottomCorner;


    public CornersLayout(Context context) {
        this(context, null);
    }

    public CornersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute defaults to 0, so a layout with no corner attributes is clipped to a plain
     * rectangle with square corners.
     */
    public CornersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersLayout);
        mCorners = a.getDimension(R.styleable.CornersLayout_corner, 0);
        leftTopCorner = a.getDimension(R.styleable.CornersLayout_leftTopCorner, 0);
        rightTopCorner = a.getDimension(R.styleable.CornersLayout_rightTopCorner, 0);
        rightBottomCorner = a.getDimension(R.styleable.CornersLayout_rightBottomCorner, 0);
        leftBottomCorner = a.getDimension(R.styleable.CornersLayout_leftBottomCorner, 0);
        a.recycle();
    }

    /**
     * Clipping here, around super.draw, covers the background and every child. save and restore
     * keep the clip from leaking into whatever the canvas draws next.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0, 0, width, height);

        if (mCorners > 0) {
            path.addRoundRect(rect, mCorners, mCorners, Path.Direction.CCW);
        } else {
            //left top
            //right top
            //right bottom
            //left bottom
            float[] radiusArray = new float[]{leftTopCorner,
                    leftTopCorner,
                    rightTopCorner,
                    rightTopCorner,
                    rightBottomCorner,
                    rightBottomCorner,
                    leftBottomCorner,
                    leftBottomCorner
            };
            // addRoundRect takes an x and a y radius for each corner, clockwise from the top-left,
            // so every value appears twice. For example, leftTopCorner = 8 fills the first two
            // slots with 8, giving a circular top-left corner.
            path.addRoundRect(rect, radiusArray, Path.Direction.CCW);
        }
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }


    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0, 0, width, height);

        if (mCorners > 0) {
            path.addRoundRect(rect, mCorners, mCorners, Path.Direction.CCW);
        } else {
            //left top
            //right top
            //right bottom
            //left bottom
            float[] radiusArray = new float[]{leftTopCorner,
                    leftTopCorner,
                    rightTopCorner,
                    rightTopCorner,
                    rightBottomCorner,
                    rightBottomCorner,
                    leftBottomCorner,
                    leftBottomCorner
            };
            path.addRoundRect(rect, radiusArray, Path.Direction.CCW);
        }
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Caches the size that RelativeLayout measured. The setMeasuredDimension call stores the same
     * two values again.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        setMeasuredDimension(width, height);

    }

    /**
     * Keeps the clip size right when the view is resized after layout, not only when it is
     * measured.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

}
