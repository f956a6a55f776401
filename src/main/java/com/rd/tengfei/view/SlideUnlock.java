/*
 * Slide-to-unlock track made of a pill background, centered text crossed by a moving highlight, an
 * optional right-side image, a mask over the swept part and a round thumb on top. The thumb moves
 * only when the touch starts inside the thumb image's box at the top-left. Dragging shifts it by
 * the finger's travel, clamped to the track, and on release a Scroller eases it back to 0 through
 * computeScroll. If the thumb was at the far end when released, the lock listener's onUnlock is
 * called. Measuring scales the thumb image, size changes fit the text and build its gradient, and
 * each draw may advance the highlight and schedule the next frame.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

import app.util2.DensityUtils;
import app.util2.BitmapUtils;

/**
 * 自定义滑动解锁控件
 *
 */
public class SlideUnlock extends View {

    public final int defaultBgColor = Color.parseColor("#FFD8D8D8");
    public final int defaultTextColor = Color.parseColor("#FF5B5B5B");
    public Bitmap thumbImage;//图标：位于左侧
    public Bitmap endImage;//图标：位于右侧
    public Paint thumbPaint;
    public Paint maskPaint;
    public TextPaint textPaint;
    /**
     * Full text from attribute 3; displayText holds the version fitted to the track.
     */
    public String text = "";//文本
    private String displayText = "";//显示的文本
    /**
     * 原点外切图标距离
     */
    public float imagePadding = 3f;
    /**
     * 背景颜色
     */
    public int bgColor = defaultBgColor;
    /**
     * 文字颜色
     */
    public int textColor = defaultTextColor;
    /**
     * 内容遮罩颜色
     */
    public int maskColor = Color.WHITE;
    /**
     * 左侧滑动图标起点坐标
     */
    public int sliderOffset;
    /**
     * Cached from onMeasure; width minus height is the farthest the thumb can travel, e.g. 300 by
     * 60 allows 240 px.
     */
    public int viewWidth = 0, viewHeight = 0;
    public int edgePadding;//距离两边边距
    /**
     * Width of displayText as last measured by getText; drawText centers on it, and the shimmer
     * steps and wraps by it.
     */
    public float textWidth = 0;//文本宽度
    public Rect textBounds;
    public float textSize = 24f;
    /**
     * Set on touch down only when the press lands on the thumb image; otherwise MOVE events are
     * ignored.
     */
    public boolean dragging = false;
    /**
     * X of the touch down, so the thumb follows the finger's travel rather than its absolute
     * position.
     */
    public int touchDownX;
    public LockListener lockListener;
    public boolean hideText = false;
    public boolean hideEndImage = false;//隐藏右侧图标
    /**
     * Rebuilt by drawBackground on each draw and read by drawSlideMask, so the background must be
     * drawn first.
     */
    public RectF sliderRect;//整个view所占矩形
    public Scroller scroller;
    public int imageGap;//两边图标和中间文字之间间距
    public Matrix shimmerMatrix;
    /**
     * Horizontal shift of the highlight in pixels, running from -textWidth up past 2*textWidth
     * before it wraps.
     */
    public int shimmerOffset = 0;//文本闪烁动画偏移
    public long lastShimmerTime = 0;//闪烁时间
    /**
     * Created in onSizeChanged and installed as the text paint's shader; updateShimmer moves it
     * through its local matrix.
     */
    public LinearGradient shimmerGradient;//闪烁渐变

    public SlideUnlock(Context context) {
        this(context, null);
    }

    public SlideUnlock(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlock);
            if (typedArray.hasValue(1)) {
                int imageId = typedArray.getResourceId(1, -1);
                thumbImage = BitmapFactory.decodeResource(getResources(), imageId);
            }
            if (typedArray.hasValue(2)) {
                int endImageId = typedArray.getResourceId(2, -1);
                endImage = BitmapFactory.decodeResource(getResources(), endImageId);
            }
            if (typedArray.hasValue(3)) {
                text = typedArray.getString(3);
            }
            if (typedArray.hasValue(4)) {
                textColor = typedArray.getColor(4, defaultTextColor);
            }
            if (typedArray.hasValue(0)) {
                bgColor = typedArray.getColor(0, defaultBgColor);
            }
            if (typedArray.hasValue(5)) {
                textSize = typedArray.getDimension(5, 24f);
            }
            if (typedArray.hasValue(7)) {
                maskColor = typedArray.getColor(7, Color.WHITE);
            }
            if (typedArray.hasValue(6)) {
                // Raw pixels, like the default text size of 24; imagePadding insets the thumb
                // image inside the thumb circle.
                imagePadding = typedArray.getDimension(6, 3f);
            }
            typedArray.recycle();
        }

        // The side margin and the image-to-text gap are density-scaled, unlike imagePadding and
        // textSize.
        edgePadding = DensityUtils.dp2px(context, 15f);
        imageGap = DensityUtils.dp2px(context, 5f);

        scroller = new Scroller(context);
        textBounds = new Rect();
        shimmerMatrix = new Matrix();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same bgColor paint fills both the pill and the thumb circle.
        thumbPaint.setColor(bgColor);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setColor(maskColor);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    //确认显示的文本，超出可用宽度时截断并以省略号结尾
    private String getText() {
        // Without a thumb image no text is shown at all, and textWidth keeps its previous value.
        if (TextUtils.isEmpty(text) || thumbImage == null) return "";

        // Room left for the text, e.g. width 300, margin 15 on each side, gap 5 on each side,
        // thumb 40 and end image 40 leave 300 - 30 - 10 - 40 - 40 = 180 px.
        int contentWidth = viewWidth - edgePadding * 2 - imageGap * 2 - thumbImage.getWidth();
        if (endImage != null) contentWidth = contentWidth - endImage.getWidth();

        if (contentWidth <= 0) return "";

        String showText = text;
        // Measures ever longer prefixes; the first one that reaches the room is cut back by one
        // character and given an ellipsis, and textWidth and textBounds are remeasured for what is
        // shown. If no prefix reaches it, the full text stays and textWidth is its full width.
        for (int i = 0; i < text.length(); i++) {
            String currentText = text.substring(0, i + 1);
            textPaint.getTextBounds(currentText, 0, currentText.length(), textBounds);
            textWidth = textPaint.measureText(currentText);
            if (textWidth >= contentWidth) {
                showText = text.substring(0, i) + "...";
                textPaint.getTextBounds(showText, 0, showText.length(), textBounds);
                textWidth = textPaint.measureText(showText);
                break;
            }
        }

        return showText;
    }

    public final void drawBackground(Canvas canvas) {
        float radius = viewHeight / 2f;
        sliderRect = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(sliderRect, radius, radius, thumbPaint);
    }

    public final void drawText(Canvas canvas) {
        float textX = viewWidth / 2f - textWidth / 2;
        // Placing the baseline half the text bounds' height below the middle roughly centers the
        // text vertically.
        float textY = viewHeight / 2f + Math.abs(textBounds.bottom - textBounds.top) / 2f;
        canvas.drawText(displayText, textX, textY, textPaint);
    }

    public final void drawEndImage(Canvas canvas) {
        if (endImage == null) return;
        float endImageTop = viewHeight / 2f - endImage.getHeight() / 2f;
        // Right-aligned inside edgePadding and vertically centered; the end image keeps its
        // decoded size.
        float endImageLeft = viewWidth - endImage.getWidth() - edgePadding;
        canvas.drawBitmap(endImage, endImageLeft, endImageTop, null);
    }

    public final void drawThumb(Canvas canvas) {
        float radius = viewHeight / 2f;
        // The circle's diameter equals the view height; the image was scaled in onMeasure to the
        // height minus 2*imagePadding, so offsetting it by imagePadding centers it in the circle.
        canvas.drawCircle(radius + sliderOffset, radius, radius, thumbPaint);
        if (thumbImage != null)
            canvas.drawBitmap(thumbImage, sliderOffset + imagePadding, imagePadding, null);
    }

    public final void drawSlideMask(Canvas canvas) {
        if (thumbImage == null) return;
        float radius = viewHeight / 2f;
        Path clipPath = new Path();
        clipPath.reset();
        clipPath.addRoundRect(sliderRect, radius, radius, Path.Direction.CCW);
        Path slideClipPath = new Path();
        slideClipPath.reset();
        // Covers the track from the left edge to the thumb's right edge (sliderOffset + height),
        // intersected with the pill so its corners stay rounded; drawThumb then paints over its
        // end.
        slideClipPath.addRoundRect(new RectF(0, 0, sliderOffset + viewHeight, viewHeight), radius, radius, Path.Direction.CCW);
        slideClipPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(slideClipPath, maskPaint);
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each step copies the Scroller's position and
        // invalidates again until the return to 0 finishes.
        if (scroller.computeScrollOffset()) {
            sliderOffset = scroller.getCurrX();
            invalidate();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the horizontal drag; permission is
                // given back on UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (!hideText)
            drawText(canvas);
        if (!hideEndImage)
            drawEndImage(canvas);
        // Runs on every draw but moves the highlight at most once per 100 ms.
        updateShimmer();
        // Mask and thumb are drawn after the text and end image so they cover them as the thumb
        // slides.
        drawSlideMask(canvas);
        drawThumb(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 carries no size, so the previous width or height is kept.
        if (widthMeasureSpec != 0)
            viewWidth = getMeasuredWidth();
        if (heightMeasureSpec != 0) {
            viewHeight = getMeasuredHeight();
            if (thumbImage != null) {
                int size = (int) (viewHeight - imagePadding * 2);
                // Example: height 60 and padding 3 scale the thumb image to 54 by 54; this also
                // sets the touch area used by isTouchOnThumb.
                thumbImage = BitmapUtils.scaleBitmap(thumbImage, size, size);
            }
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Either side being positive is enough to refit the text and rebuild the highlight
        // gradient for the new textWidth.
        if (w > 0 || h > 0) {
            //获取文本
            displayText = getText();
            // The gradient spans -textWidth to 0, going from the text color to white and back;
            // CLAMP keeps the text plain outside that band, and the local matrix slides the band
            // across the text.
            shimmerGradient = new LinearGradient(-textWidth, 0, 0, 0,
                    new int[]{textColor, 0xFFFFFFFF, textColor},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
            textPaint.setShader(shimmerGradient);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isTouchOnThumb(event);
                touchDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: a touch down at x 20 and a move to x 120 give offset 100; values
                    // past viewWidth - viewHeight are clamped so the thumb stops at the right end.
                    sliderOffset = (int) (event.getX() - touchDownX);
                    if (sliderOffset < 0) {
                        sliderOffset = 0;
                    } else if (sliderOffset > viewWidth - viewHeight) {
                        sliderOffset = viewWidth - viewHeight;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchDownX = sliderOffset;
                // Animates from the current offset back to 0 with the Scroller's default duration;
                // computeScroll applies the frames.
                scroller.startScroll(sliderOffset, 0, -sliderOffset, 0);
                invalidate();
                // Checked with the offset at release, before the animation starts, so only a thumb
                // pushed fully to the end unlocks.
                if (sliderOffset >= viewWidth - viewHeight) {
                    if (lockListener != null)
                        lockListener.onUnlock(this);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the thumb the same way but never unlocks.
                scroller.startScroll(sliderOffset, 0, -sliderOffset, 0);
                invalidate();
                dragging = false;
                break;
        }

        // Returning true keeps MOVE and UP events coming for every gesture, even one that missed
        // the thumb.
        return true;
    }

    public final boolean isTouchOnThumb(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (thumbImage == null) return false;
        // Tests the thumb image's box at the view's top-left corner, not at sliderOffset and
        // without imagePadding, which matches the thumb at rest.
        return touchX > 0 && touchX < thumbImage.getWidth() && touchY > 0 && touchY < thumbImage.getHeight();
    }

    public final void updateShimmer() {
        if (shimmerMatrix != null && System.currentTimeMillis() - lastShimmerTime > 100L) {
            // The compound assignment truncates to int; e.g. textWidth 80 steps 10 px per frame,
            // and after passing 160 the offset wraps to -80.
            shimmerOffset += textWidth / 8f;
            if (shimmerOffset > textWidth * 2f) {
                shimmerOffset = (int) -textWidth;
            }
            float textLeft = viewWidth / 2f - textWidth / 2f + shimmerOffset;
            shimmerMatrix.setTranslate(textLeft, 0f);
            shimmerGradient.setLocalMatrix(shimmerMatrix);
            lastShimmerTime = System.currentTimeMillis();
            // Schedules the next frame, so the highlight keeps moving for as long as the view
            // keeps drawing.
            postInvalidateDelayed(100);
        }
    }

    private void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setOnLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    public void setHideEndImage(boolean hideEndImage) {
        // Takes effect on the next draw, since no redraw is requested here.
        this.hideEndImage = hideEndImage;
    }

    public interface LockListener {
        void onUnlock(SlideUnlock view);
    }
}
