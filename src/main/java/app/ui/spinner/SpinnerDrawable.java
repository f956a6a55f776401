/*
 * Draws a ring of twelve rounded ticks around the center of the bounds and animates it as a
 * stepped spinner. A ValueAnimator feeds onAnimationUpdate, which rounds the animated value down
 * to a multiple of 30 and stores it in rotationAngle, then invalidates. draw rotates the canvas by
 * that angle and paints the cached tick path twelve times. start registers the update listener and
 * stop removes it, so the ring only turns between those two calls.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    /**
     * Bounds the cached tickPath was last built for; a change of size makes draw rebuild it.
     */
    public int lastWidth = 0, lastHeight = 0;
    public int rotationAngle = 0;
    public Path tickPath;
    public ValueAnimator animator;

    public SpinnerDrawable() {
        super();
        tickPath = new Path();
        // Runs linearly from 30 to 3600 over ten seconds, which is ten full turns, and then
        // restarts. That is one 30 degree step about every 84 ms (3570 / 10000 ms).
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width(), height = rect.height();

        // Example: a width of 220 gives a radius of 10. The tick then spans x 160 to 220 at mid
        // height: a cap at 170, a bar from 170 to 210 and a cap at 210. The radius never drops
        // below 1 on small bounds.
        float radius = Math.max(1F, width / 22F);
        if (lastWidth != width || lastHeight != height) {
            tickPath.reset();
            tickPath.addCircle(width - radius, height / 2F, radius, Path.Direction.CW);
            tickPath.addRect(width - radius * 5, height / 2F - radius, width - radius, height / 2F + radius, Path.Direction.CW);
            tickPath.addCircle(width - radius * 5, height / 2F, radius, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotationAngle, width / 2F, height / 2F);
        // Each pass rotates 30 degrees before drawing, so the first tick sits one step past
        // rotationAngle. Alpha rises by 17 per tick from 85, capped at 255, which gives the fading tail.
        for (int i = 0; i < 12; i++) {
            // This overwrites any alpha set through setAlpha on every frame.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30, width / 2F, height / 2F);
            canvas.drawPath(tickPath, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snap the rotation to whole 30 degree steps
        rotationAngle = ((int) (valueAnimator.getAnimatedValue())) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
