/*
 * Previews a watch dial made of a background and a tinted date image placed at one of seven
 * positions. The background is either a plain shape in the dial's outline or an image loaded from
 * a path. Dial settings are read once from app preferences at construction; they decide the
 * outline, which dimension becomes the measured width, which loader variant is used and the date
 * margin. Images arrive asynchronously through BitmapTarget callbacks, which store the bitmap and
 * invalidate the view. updateBgRect places the background, while onDraw recomputes the date
 * rectangles from the background each frame. Detaching recycles both bitmaps.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;

import app.data.AppPrefs;

import app.image.ImageLoader;
import app.util2.BitmapUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

public class CustomGarveBexView extends View {

    public final Context context;
    public final float cornerRadius;
    public final Paint paint;
    /**
     * The measured width, also used as the dial's horizontal extent for centering, alongside the
     * measured height.
     */
    public float side = 0;
    public float height = 0;

    public Bitmap bgBitmap;
    public Bitmap dateBitmap;
    /**
     * The drawn width of the background after it is scaled to the view height. The date image's
     * size is derived from it.
     */
    public float bgWidth = 0;
    public boolean useShapeBg;
    public Rect bgSrcRect = new Rect();
    public Rect dateSrcRect = new Rect();
    public RectF bgDstRect = new RectF();
    public RectF dateRectTopLeft = new RectF();
    public RectF dateRectTopRight = new RectF();
    public RectF dateRectBottomRight = new RectF();
    public RectF dateRectBottomLeft = new RectF();
    public RectF dateRectTopCenter = new RectF();
    public RectF dateRectCenter = new RectF();
    public RectF dateRectBottomCenter = new RectF();
    public int dateImageColor = Color.BLUE;
    /**
     * The date position code, from 0 to 6, is matched in onDraw. It starts at 0, the top left.
     */
    public int dateLocation = 0;
    public String bgPath;
    public final GarveBexBean dialBean;

    public CustomGarveBexView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        bgPath = "";
        useShapeBg = true;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.color_d4d4d4));
        dialBean = AppPrefs.getInstance().getGarveBex();
        cornerRadius = DensityUtils.dp2px(context, 10);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (useShapeBg) {
            // Shape 1 is a round dial
            if (dialBean.getShape() == 1) {
                canvas.drawCircle(side / 2, side / 2, side / 2, paint);
            } else if (dialBean.isSquare()) {
                canvas.drawRect(bgDstRect, paint);
            } else {
                canvas.drawRoundRect(bgDstRect, cornerRadius, cornerRadius, paint);
            }
        } else {
            if (bgBitmap != null) {
                // A null paint draws the bitmap with default settings.
                canvas.drawBitmap(bgBitmap, bgSrcRect, bgDstRect, null);
            }
        }

        if (dateBitmap != null) {

            // The date rectangles are recomputed on every draw because the background rectangle
            // may have changed since the date image arrived.
            updateDateRects(dateBitmap.getWidth(), dateBitmap.getHeight());
            // A location outside 0 to 6 keeps this empty rectangle, so the date image is drawn at
            // zero size.
            RectF dateRect = new RectF();
            switch (dateLocation) {
                case 0:
                    dateRect = dateRectTopLeft;
                    break;
                case 1:
                    dateRect = dateRectTopRight;
                    break;
                case 2:
                    dateRect = dateRectBottomRight;
                    break;
                case 3:
                    dateRect = dateRectBottomLeft;
                    break;
                case 4:
                    dateRect = dateRectTopCenter;
                    break;
                case 5:
                    dateRect = dateRectCenter;
                    break;
                case 6:
                    dateRect = dateRectBottomCenter;
                    break;
                default:
                    break;
            }
            // The tinted bitmap replaces the stored one and is tinted again on every draw.
            dateBitmap = BitmapUtils.tintBitmap(dateBitmap, dateImageColor);
            canvas.drawBitmap(dateBitmap, dateSrcRect, dateRect, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // otherwise.
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (defaultWidth > 0 && defaultHeight > 0) {
            // Round and square dials take the height as their side, so the width equals the
            // height. Other shapes use the available width.
            if (dialBean.getShape() == 1) {
                side = defaultHeight;
            } else if (dialBean.isSquare()) {
                side = defaultHeight;
            } else {
                side = defaultWidth;
            }
            height = defaultHeight;
            // Passing the view size makes the placeholder fill side by height: bgWidth equals
            // side. A loaded background keeps its own size so its aspect placement stays.
            if (bgBitmap != null) {
                updateBgRect(bgBitmap.getWidth(), bgBitmap.getHeight());
            } else {
                updateBgRect(side, height);
            }
        }
        // If either size is 0, side and height keep their previous values, which are 0 on the
        // first pass.
        setMeasuredDimension((int) side, (int) height);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, both bitmaps are recycled and dropped, so a later draw shows neither
        // until new images are set.
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (dateBitmap != null) {
            dateBitmap.recycle();
            dateBitmap = null;
        }
    }

    // Scales the background to the view height and centers it horizontally.
    public final void updateBgRect(float srcWidth, float srcHeight) {
        // For example, with height 400, an image of 300 by 600, and side 400: bgWidth is 200, and
        // the destination spans from 100 to 300 horizontally and from 0 to 400 vertically.
        bgWidth = height / srcHeight * srcWidth;
        bgSrcRect = new Rect(0, 0, (int) srcWidth, (int) srcHeight);
        bgDstRect = new RectF(side / 2 - bgWidth / 2, 0, side / 2 - bgWidth / 2 + bgWidth, height);
    }

    // The date image takes two fifths of the background width at each of the seven positions.
    public final void updateDateRects(float srcWidth, float srcHeight) {
        dateSrcRect = new Rect(0, 0, (int) srcWidth, (int) srcHeight);
        // For example, with bgWidth 200 and a source width of 50, the scale is 1.6 and the drawn
        // width is 80, which is two fifths of the background. The height is scaled by the same
        // factor.
        float scale = bgWidth * 2 / 5 / srcWidth;

        float width = srcWidth * scale;
        float height = srcHeight * scale;
        int margin = DensityUtils.dp2px(getContext(), 15);
        // Round dials inset the date image by 35dp instead of 15dp.
        if (dialBean.getShape() == 1) {
            margin = DensityUtils.dp2px(getContext(), 35);
        }
        // The background always starts at the top (top 0), so the top positions use the margin
        // directly as their y value.
        dateRectTopLeft = new RectF(bgDstRect.left + margin, margin, bgDstRect.left + margin + width, margin + height);
        dateRectTopRight = new RectF(bgDstRect.right - width - margin, margin, bgDstRect.right - margin, margin + height);
        dateRectBottomRight = new RectF(bgDstRect.right - width - margin, bgDstRect.bottom - margin - height, bgDstRect.right - margin, bgDstRect.bottom - margin);
        dateRectBottomLeft = new RectF(bgDstRect.left + margin, bgDstRect.bottom - margin - height, bgDstRect.left + margin + width, bgDstRect.bottom - margin);
        dateRectTopCenter = new RectF(bgDstRect.centerX() - width / 2, margin, bgDstRect.centerX() + width / 2, margin + height);
        // Because the background's top is 0, bottom / 2 is its vertical center.
        dateRectCenter = new RectF(bgDstRect.centerX() - width / 2, bgDstRect.bottom / 2 - height / 2, bgDstRect.centerX() + width / 2, bgDstRect.bottom / 2 + height / 2);
        dateRectBottomCenter = new RectF(bgDstRect.centerX() - width / 2, bgDstRect.bottom - margin - height, bgDstRect.centerX() + width / 2, bgDstRect.bottom - margin);
    }

    /**
     * The loaded background bitmap is kept, so a later switch back still sizes from it in
     * onMeasure.
     */
    public void showShapeBg() {
        useShapeBg = true;
        invalidate();
    }


    /**
     * The path is stored and shape mode turned off right away. Until the load finishes, the
     * previously loaded bitmap, if any, is drawn.
     */
    public void setWatchBg(String path) {
        bgPath = path;
        useShapeBg = false;
        BitmapTarget target = new BitmapTarget(0);
        // The loader variant matches the outline drawn in shape mode: circle, plain rectangle, or
        // rounded rectangle with radius 8.
        if (dialBean.getShape() == 1) {
            ImageLoader.loadCircleBitmap(context, path, target);
        } else {
            if (dialBean.isSquare()) {
                ImageLoader.loadBitmap(context, path, target);
            } else {
                ImageLoader.loadRoundedBitmap(context, path, 8.0F, target);
            }
        }
    }

    /**
     * The location and color are stored even for an empty path, but this method does not
     * invalidate. They take effect at the next redraw, such as when a loaded image arrives.
     */
    public void setDateImageWithColor(String path, int location, int color) {
        dateLocation = location;
        dateImageColor = color;
        if (ValueUtils.isEmptyString(path)) {
            return;
        }
        BitmapTarget target = new BitmapTarget(1);
        ImageLoader.loadBitmap(context, path, target);
    }

    /**
     * Unlike the color variant, this redraws at once, so a new location shows with the current
     * image even before the new one loads.
     */
    public void setDateImage(String path, int location) {
        dateLocation = location;
        invalidate();
        if (ValueUtils.isEmptyString(path)) {
            return;
        }
        BitmapTarget target = new BitmapTarget(1);
        ImageLoader.loadBitmap(context, path, target);
    }

    public void setDateImageColor(int color) {
        dateImageColor = color;
        invalidate();
    }

    public String getBgPath() {
        return bgPath;
    }

    public int getDateLocation() {
        return dateLocation;
    }

    public int getDateImageColor() {
        return dateImageColor;
    }

    // Mode 0 loads the background, mode 1 the date image.
    public final class BitmapTarget extends CustomTarget<Bitmap> {
        /**
         * The mode is fixed per request. Values other than 0 and 1 store nothing but still
         * invalidate.
         */
        public final int mode;

        public BitmapTarget(int mode) {
            this.mode = mode;
        }

        /**
         * Nothing is released when the load is cleared, so the view keeps whatever bitmap it
         * already holds.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (mode == 0) {
                setBgBitmap(resource);
            } else if (mode == 1) {
                setDateBitmap(resource);
            }
            // The view invalidates without requesting a layout, so side and height stay as last
            // measured.
            invalidate();
        }
    }

    /**
     * A null result is ignored. Otherwise the previous background is recycled before replacement,
     * and the destination rectangle is rebuilt from the new image's size.
     */
    private void setBgBitmap(Bitmap bgBitmap) {
        if (bgBitmap == null) {
            return;
        }
        if (this.bgBitmap != null) {
            this.bgBitmap.recycle();
            this.bgBitmap = null;
        }
        this.bgBitmap = bgBitmap;
        updateBgRect(this.bgBitmap.getWidth(), this.bgBitmap.getHeight());
    }

    /**
     * A null result is ignored, which keeps the previous date image.
     */
    private void setDateBitmap(Bitmap dateBitmap) {
        if (dateBitmap == null) {
            return;
        }
        this.dateBitmap = dateBitmap;
    }
}
