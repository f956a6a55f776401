/*
 * Background block that fills its bounds either with a rounded rectangle in a solid color or with
 * a bitmap stretched edge to edge. showColor picks the mode: the color setters turn it on, while
 * setBgUrl turns it off and hands the URL to ImageLoader, whose callback stores the bitmap and
 * redraws. Until a bitmap arrives, onDraw keeps using the color.
 */
package com.rd.tengfei.view;

import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

import app.util2.DensityUtils;

import app.image.ImageLoader;

import com.bumptech.glide.request.target.CustomTarget;

public class SelectBgView extends View {

    /**
     * True means bgColor is drawn even when a bitmap has been loaded; a bitmap that arrives later
     * is stored but stays hidden until setBgUrl is called again.
     */
    public boolean showColor = true;
    public Bitmap bgBitmap;
    public Paint bgPaint;
    public float cornerRadius;
    /**
     * Without attributes this stays 0, which is fully transparent.
     */
    public int bgColor;

    public SelectBgView(Context context) {
        this(context, null);
    }

    public SelectBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectBgView);
            bgColor = typedArray.getColor(0, 0xFF00ADFF);
            typedArray.recycle();
        }

        // The corner radius is fixed at 13 dp and is not read from attributes.
        cornerRadius = DensityUtils.dp2px(context, 13f);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bitmap mode also needs a loaded bitmap, otherwise the color branch draws; the bitmap is
        // not clipped to the rounded corners.
        if (bgBitmap != null && !showColor) {
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bgBitmap, null, rect, new Paint());
        } else {
            bgPaint.setColor(bgColor);
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        showColor = true;
        invalidate();
    }

    public void setBgColorId(int bgColorId) {
        this.bgColor = getResources().getColor(bgColorId);
        showColor = true;
        invalidate();
    }

    public void setBgUrl(String url) {
        showColor = false;
        // Loading is asynchronous; each call starts another load, and whichever callback comes
        // last sets the bitmap.
        ImageLoader.loadBitmap(getContext(), url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                bgBitmap = bitmap;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
