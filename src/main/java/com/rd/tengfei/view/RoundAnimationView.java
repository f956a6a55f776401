/*
 * Press-and-hold ring progress control drawn over an image. A touch down resets the sweep and
 * posts message 1 to the view's own handler. Each message 1 or 2 redraws and calls advanceSweep,
 * which adds 10 degrees and re-posts after 30 ms until 360 is reached, then sends message 3; that
 * handler redraws and reports onComplete. Releasing or cancelling clears pending messages, zeroes
 * the sweep and sends message 3, which then only redraws. Attributes are read once in the
 * constructor, the paints copy them afterwards, and the drawing rectangles are rebuilt whenever
 * the size changes.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;

/**
 * 圆形走动的view
 *
 */
public class RoundAnimationView extends AppCompatImageView {
    /**
     * Zero is fully transparent, so the background ring cannot be seen unless attribute 1 supplies
     * a color.
     */
    public int ringColor = 0;
    public int progressColor = 0xFF888888;

    public int viewHeight = 0;
    public int viewWidth = 0;
    public Bitmap image = null;
    public boolean running = false;
    public float arcPadding;
    public float bitmapInset;
    public Paint bitmapPaint;
    public Paint ringPaint;
    public Paint progressPaint;
    /**
     * Stays 0 unless attribute 5 is set; both stroke paints then draw hairlines, and updateRects
     * adds no half-stroke inset.
     */
    public float strokeWidth;
    /**
     * Degrees of the progress arc, drawn clockwise from the top and stepped by 10 from 0 up to
     * 360.
     */
    public float sweepAngle;
    public RectF imageRect = new RectF();
    public RectF arcRect = new RectF();

    public OnRecordListener recordListener;

    /**
     * Runs the animation on the thread that built the view: messages 1 and 2 step the sweep, and 3
     * finishes it.
     */
    public final AnimationHandler handler = new AnimationHandler();

    public RoundAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // Must follow readAttributes, because the paints copy strokeWidth and both colors at this
        // moment; later changes to those fields do not reach the paints.
        initPaints();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        bitmapInset = DensityUtils.dp2px(context, 2);
        arcPadding = DensityUtils.dp2px(context, 1f);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    com.rd.tengfei.bdnotification.R.styleable.RoundAnimationView,
                    0, 0);
            // When attributes exist, an image is always decoded, falling back to a default
            // drawable; without attributes image stays null and onDraw skips it.
            int resourceId = typedArray.getResourceId(2, R.mipmap.sporting_end_normal);
            image = BitmapFactory.decodeResource(context.getResources(), resourceId);

            if (typedArray.hasValue(5)) {
                strokeWidth = typedArray.getDimension(5, DensityUtils.dp2px(context, 2));
            }

            if (typedArray.hasValue(0)) {
                bitmapInset = typedArray.getDimension(0, DensityUtils.dp2px(context, 2));
            }

            if (typedArray.hasValue(3)) {
                arcPadding = typedArray.getDimension(3, DensityUtils.dp2px(context, 1));
            }

            if (typedArray.hasValue(4)) {
                progressColor = typedArray.getColor(4, 0xFF888888);
            }

            if (typedArray.hasValue(1)) {
                ringColor = typedArray.getColor(1, 0);
            }
            typedArray.recycle();
        }
    }


    public final void updateRects() {
        imageRect.left = bitmapInset;
        imageRect.top = bitmapInset;
        imageRect.right = this.viewWidth - bitmapInset;
        imageRect.bottom = this.viewHeight - bitmapInset;

        // Insetting by half the stroke keeps the whole stroke inside the view, e.g. width 100,
        // stroke 4 and padding 1 give arc bounds from 3 to 97.
        float inset = (strokeWidth / 2f);
        arcRect.left = inset + arcPadding;
        arcRect.top = inset + arcPadding;
        arcRect.right = viewWidth - inset - arcPadding;
        arcRect.bottom = viewHeight - inset - arcPadding;
    }

    public final void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        bitmapPaint = new Paint();
    }

    public final void startAnimation() {
        // Clearing every pending message first keeps a second touch down from running two step
        // chains at once.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);

        running = true;
        sweepAngle = 0;

        if (recordListener != null) {
            recordListener.onStart();
        }
        // The first step comes after 20 ms and later ones every 30 ms, so 36 steps reach 360
        // degrees after roughly 1.07 s.
        handler.sendEmptyMessageDelayed(1, 20);
    }

    public final void stopAnimation() {
        running = false;
        sweepAngle = 0;

        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    public final void advanceSweep() {
        // Guards against a message that was already being dispatched when stopAnimation cleared
        // running.
        if (!running) return;

        handler.removeMessages(1);
        handler.removeMessages(2);

        // Example: the 36th call reaches 360, so message 3 is sent at once instead of another
        // step.
        sweepAngle = sweepAngle + 10F;
        if (sweepAngle >= 360F) {
            handler.sendEmptyMessage(3);
        } else {
            handler.sendEmptyMessageDelayed(1, 30);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Dropping every queued message stops further invalidate and listener calls after the
            // view leaves the window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        //绘制背景圆圈
        canvas.drawArc(arcRect, -90, 360, false, ringPaint);

        //绘制图标
        if (image != null) {
            canvas.drawBitmap(image, null, imageRect, bitmapPaint);
        }

        //绘制动画弧线
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before updateRects, which reads both fields; a zero side leaves the rectangles as
        // they were.
        viewHeight = h;
        viewWidth = w;
        if (h > 0 && w > 0) {
            updateRects();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnimation();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopAnimation();
                // The sweep is already 0 here, so message 3 only redraws the cleared arc and never
                // reports completion.
                handler.sendEmptyMessage(3);
                break;
        }

        // Returning true claims the whole gesture, so the UP or CANCEL that stops the ring is
        // delivered here.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public interface OnRecordListener {
        void onComplete();

        void onStart();
    }

    public class AnimationHandler extends Handler {
        public AnimationHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                case 2: {
                    invalidate();
                    advanceSweep();
                    break;
                }
                case 3: {
                    invalidate();
                    // Completion needs the sweep still at 360; a release resets it first, so an
                    // early release never reaches onComplete.
                    if (sweepAngle >= 360 && recordListener != null) {
                        recordListener.onComplete();
                    }
                }
            }
        }
    }
}
