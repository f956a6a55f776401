/*
 * Decorative view that draws a new random chain of dots each time it is drawn. getPoints steps x
 * from radius to the width in 20 px steps and keeps each position with a one-in-two chance. It
 * gives each kept point a random y below 80 px, raised to at least radius. onDraw paints a filled
 * circle at every point, then strokes a path from (radius, radius) through them all, switching the
 * one shared paint between fill and stroke styles.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LinePointChartView extends View {

    public Paint paint;
    /**
     * The dot radius is 3dp in pixels. It also serves as the smallest y and the first x so that
     * dots are not clipped at the edges.
     */
    public float radius;
    public int lineColor;


    public LinePointChartView(Context context) {
        this(context, null);
    }

    public LinePointChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private List<Point> getPoints() {
        List<Point> points = new ArrayList<>(1);
        // The step is 20 raw pixels, not scaled by density.
        for (int i = (int) radius; i <= getWidth(); i += 20) {
            int t = new Random().nextInt(2);
            // nextInt(2) returns 0 or 1 with equal chance, so about half of the positions are left
            // out.
            if (t == 1) {
                continue;
            }
            Point point = new Point();
            point.x = i;
            point.y = new Random().nextInt(80);
            // Example: a random y of 2 with a 9 px radius is raised to 9, so the dot stays inside
            // the top edge.
            if (point.y < radius) {
                point.y = (int) radius;
            }
            points.add(point);
        }

        return points;
    }

    /**
     * Without XML attributes lineColor stays 0 (transparent), so nothing visible is drawn.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.rd.tengfei.bdnotification.R.styleable.LinePointChartView);
            lineColor = array.getColor(0, 0xFFE5E5E5);
            array.recycle();

        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0F));
        radius = DensityUtils.dpToPx(context, 3.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Points are generated again on every draw, so each invalidate shows a different pattern.
        List<Point> points = getPoints();
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(radius, radius);
        for (Point item : points) {
            canvas.drawCircle(item.x, item.y, radius, paint);
            path.lineTo(item.x, item.y);
        }
        // The same paint is switched to stroke after the circles so that the connecting path is
        // outlined rather than filled.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
