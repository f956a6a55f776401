/*
 * Battery icon drawn in code: a rounded outline, a short terminal bar at its right, and an inner
 * fill whose width follows currentPower as a percentage, red when lowPower is set and black
 * otherwise. While powering, a flash icon is centred over the body. The starting power can come
 * from XML; every setter invalidates so onDraw redraws. One RectF, bounds, is reused for the
 * outline, the fill and the icon centring, so each step writes it again before use.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;

public class FlashView extends View {
    public Paint borderPaint,linePaint,powerPaint;
    /**
     * 2dp in pixels, the unit behind every inset, radius and line width below.
     */
    public float strokeWidth;
    public RectF bounds;
    public boolean powering;
    public int currentPower;
    public boolean lowPower;
    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context,attrs);
    }

    /**
     * bounds is recomputed here because onDraw has just left it holding the fill rect; the icon is
     * decoded on each call and drawn at its own pixel size.
     */
    public final void drawFlashIcon(Canvas canvas){
        Bitmap flashBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_flash);
        bounds.top=strokeWidth/2;
        bounds.left=strokeWidth/2;
        // The right edge sits 2.5 strokes in from the view edge, leaving room for the terminal
        // bar.
        bounds.right=getWidth()-strokeWidth*5/2;
        bounds.bottom = getHeight() - strokeWidth * 2 / 2;
        RectF flashBounds=new RectF();
        // Centring example: with the outline from y 2 to 98 and a 40-high icon, top is (96-40)/2+2
        // = 30.
        flashBounds.top=(bounds.bottom-bounds.top-flashBitmap.getHeight())/2+bounds.top;
        flashBounds.left=(bounds.right-bounds.left-flashBitmap.getWidth())/2+bounds.left;
        flashBounds.right=flashBounds.left+flashBitmap.getWidth();
        flashBounds.bottom=flashBounds.top+flashBitmap.getHeight();

        Rect flashRect=new Rect();
        flashRect.left=0;
        flashRect.top=0;
        flashRect.right=flashBitmap.getWidth();
        flashRect.bottom=flashBitmap.getHeight();
        canvas.drawBitmap(flashBitmap, flashRect, flashBounds,null);
    }
    public final void initPaints(Context context,AttributeSet attrs) {
        strokeWidth = DensityUtils.dp2px(context,2);
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.FlashView);
            // index 0: initial power level
            currentPower=typedArray.getInt(0,0);
            typedArray.recycle();
        }
        borderPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.STROKE);

        linePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        // The terminal bar is 1.1 times the outline stroke.
        linePaint.setStrokeWidth(strokeWidth*1.1f);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        powerPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        powerPaint.setAntiAlias(true);
        powerPaint.setStrokeWidth(strokeWidth);
        powerPaint.setStyle(Paint.Style.FILL);

        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill colour is chosen on every draw, so setLowPower takes effect on the next frame.
        if(lowPower){
            powerPaint.setColor(Color.RED);
        }else {
            powerPaint.setColor(Color.BLACK);
        }
        bounds.top=strokeWidth/2;
        bounds.left=strokeWidth/2;
        bounds.right=getWidth()-strokeWidth*5/2;
        bounds.bottom=getHeight()-strokeWidth*2/2;
        canvas.drawRoundRect(bounds, strokeWidth, strokeWidth,borderPaint);

        //画右边的条
        float x=bounds.right+strokeWidth+strokeWidth/3;
        // The bar starts and ends 1.5 strokes inside the outline, so it is shorter than the body.
        float top=bounds.top+strokeWidth+strokeWidth/2;
        float bottom=bounds.bottom-strokeWidth-strokeWidth/2;
        canvas.drawLine( x,top,x,bottom , linePaint);
        //实际的电量显示
        if (currentPower<10){
            // Values below 10 are drawn as 10, which keeps a sliver visible, and the clamp is
            // written back to the field.
            currentPower=10;
        }
        if (currentPower>100){
            currentPower=100;
        }
        bounds.top=strokeWidth/2+strokeWidth;
        bounds.left=strokeWidth/2+strokeWidth;
        // Example with stroke 4 in a 100-wide view: left is 6 and the usable width is 100-20 = 80,
        // so 50 percent ends at 46 and 100 percent at 86, one stroke inside the outline's right
        // edge at 90.
        bounds.right=bounds.left+(getWidth()-strokeWidth*5f)*currentPower/100;
        bounds.bottom=getHeight()-strokeWidth*2;
        canvas.drawRoundRect(bounds, strokeWidth/2f, strokeWidth/2f,powerPaint);
        if (powering){
            drawFlashIcon(canvas);
        }
    }
    public void setCurrentPower(int power){
        currentPower=power;
        // Only the upper bound is applied here; onDraw raises low values to 10.
        if (currentPower>100){
            currentPower=100;
        }
        invalidate();
    }
    public void setLowPower(boolean low){
        this.lowPower=low;
        invalidate();
    }
    public void setPowering(boolean powering) {
        this.powering = powering;
        invalidate();
    }
}
