/*
 * Draws three filled circles centred in the view, largest first, each of radius i/3 of the shorter
 * half-side. Alpha 255/(i+1) in integer division gives 63 for the outer circle, 85 for the middle
 * and 127 for the inner one.
 */
package com.rd.rdutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A "searching" mark: rings spreading out from the centre, fading as they grow. */
public class SpreadView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        for (int i = RINGS; i >= 1; i--) {
            // Smaller circles are drawn later over the larger ones, so their alphas stack and the
            // centre reads darkest.
            paint.setAlpha(255 / (i + 1));
            canvas.drawCircle(cx, cy, max * i / RINGS, paint);
        }
    }
}
