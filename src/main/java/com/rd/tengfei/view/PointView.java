/*
 * A View that draws a filled, anti-aliased circle at its center, with the color and radius taken
 * from its PointView attributes.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;

public class PointView extends View {

    public Paint paint;
    public int color;
    /**
     * Both stay 0 without attributes, giving a transparent color and no visible circle.
     */
    public float radius;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.PointView);
            // Index 0 defaults to the white color resource and index 1 to 6 px.
            color = typedArray.getColor(0, getResources().getColor(R.color.white));
            radius = typedArray.getDimension(1, 6f);
            typedArray.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is not fitted to the view's size.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
