/*
 * Draws a watch-dial preview: a dial image scaled to the view's height and centred horizontally,
 * plus one marker image in a corner chosen by dateNum. loadDial fetches a dial through ImageLoader
 * into loadTarget, whose onResourceReady stores it, lays everything out again and redraws.
 * onMeasure supplies viewWidth and viewHeight and also runs computeLayout, which places the dial
 * bounds and the four corner rects that onDraw only reads. Detaching drops the dial and recycles
 * the markers; the next attach decodes the markers again.
 */
package com.rd.tengfei.view;

import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;

import app.data.AppPrefs;
import app.image.ImageLoader;
import app.util2.DensityUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import com.bumptech.glide.request.target.CustomTarget;

public class EditGarveBexView extends View {
    /**
     * dialBitmap starts as the bundled watch_dial_bg until loadTarget replaces it; dataBitmap1 to
     * dataBitmap4 belong to dateNum 0 to 3 in that order.
     */
    public Bitmap dialBitmap, dataBitmap1, dataBitmap2, dataBitmap3, dataBitmap4;
    /**
     * Source rects covering the whole marker and the whole dial bitmap, rebuilt by computeLayout.
     */
    public Rect dataRect,dialRect;
    /**
     * Destination rects in view coordinates, all written by computeLayout.
     */
    public RectF dataRectTopLeft, dataRectTopRight, dataRectBottomLeft, dataRectBottomRight,dialBounds;
    public float viewWidth=0,viewHeight=0;
    /**
     * dateNum picks the corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; dialType 1
     * changes the load path and the corner inset.
     */
    public int dateNum=0,dialType=0;
    public String dialFormat;
    public EditGarveBexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Empty rects exist from the start, so onDraw never reads a null rect before the first
        // layout.
        dataRect=new Rect();
        dialRect=new Rect();
        dialBounds=new RectF();
        dataRectTopLeft=new RectF();
        dataRectTopRight=new RectF();
        dataRectBottomLeft=new RectF();
        dataRectBottomRight=new RectF();
        // The bundled images are decoded at once, so the view can draw before any loadDial call.
        loadDataBitmaps();
    }
    /**
     * Type 1 loads through loadDialBitmap; otherwise corners are rounded (radius 8) only when
     * rounded is true and the stored dial is not square.
     */
    public void loadDial(String path,int type,boolean rounded){
        dialType=type;
        Logger.e("paths="+path);
        if(type==1) {
            ImageLoader.loadBitmap(getContext(),path,loadTarget);
        }else {
            // Only the non-type-1 path reads the stored GarveBexBean.
            GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
            if(rounded&&!garveBexBean.isSquare()){
                ImageLoader.loadRoundedBitmap(getContext(),path,8,loadTarget);
            }else {
                ImageLoader.loadBitmap(getContext(), path, loadTarget);
            }
        }
    }
    /**
     * dialBitmap is overwritten with the bundled dial here, which is why onAttachedToWindow saves
     * and restores it around this call.
     */
    public final void loadDataBitmaps(){
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watch_dial_bg);
        dataBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_1);
        dataBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_2);
        dataBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_3);
        dataBitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_4);
    }
    /**
     * One target is shared by every loadDial call, so the most recent result to arrive becomes the
     * dial.
     */
    public final CustomTarget<Bitmap> loadTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onLoadCleared(Drawable placeHolder) {
           // Only the reference is dropped; onDraw then skips the dial while the markers still
           // draw.
           if(dialBitmap!=null){
               dialBitmap=null;
           }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            dialBitmap = resource;
            // A new dial can have a different aspect ratio, so the bounds and corner rects are
            // rebuilt before redrawing.
            computeLayout();
            invalidate();
        }
    };
    /**
     * Needs a measured viewHeight. Example: a 200x250 dial in a 400-high view scales by 1.6 to 320
     * wide, centred from viewWidth/2 - 160. Without dialBitmap (dropped on detach or clear) the
     * bounds stay as they are until onResourceReady lays them out again.
     */
    public final void computeLayout(){
        if(dialBitmap==null){
            return;
        }
        float scaleHeight=viewHeight/dialBitmap.getHeight();
        float scaleWidth=dialBitmap.getWidth()*scaleHeight;
        float dialHeight=viewHeight;

        dialRect=new Rect(0,0,dialBitmap.getWidth(),dialBitmap.getHeight());
        dialBounds=new RectF(viewWidth/2-scaleWidth/2,0,viewWidth/2-scaleWidth/2+scaleWidth,dialHeight);
        dataRect=new Rect(0,0,dataBitmap1.getWidth(),dataBitmap1.getHeight());
        // Markers are drawn at two fifths of the scaled dial width. With the 320-wide dial and a
        // 64x32 marker, scale is 2*320/5/64 = 2, giving a 128x64 marker.
        float scale=2*scaleWidth/5/dataBitmap1.getWidth();
        float bitmapWidth=dataBitmap1.getWidth()*scale;
        float bitmapHeight=dataBitmap1.getHeight()*scale;

        // The same inset is used from the dial's sides, from the view top and from the dial
        // bottom.
        float paddingLeft=DensityUtils.dp2px(getContext(),15);
        if(dialType==1) {
            paddingLeft = getPaddingStart()+DensityUtils.dp2px(getContext(),22);
        }
        float left=dialBounds.left+paddingLeft;
        float left2=dialBounds.left+paddingLeft+bitmapWidth;
        float right=dialBounds.right-bitmapWidth-paddingLeft;
        float right2=dialBounds.right-paddingLeft;
        // Rows are measured from y = 0, which equals dialBounds.top.
        float top=paddingLeft+bitmapHeight;
        float bottom=dialBounds.bottom-paddingLeft-bitmapHeight;
        float bottom2=dialBounds.bottom-paddingLeft;
        // Continuing the example in a 400-wide view, dialBounds runs from 40 to 360, so the
        // top-left marker spans x 40+p to 168+p and y p to 64+p, with p the inset.
        dataRectTopLeft=new RectF(left,paddingLeft,left2,top);
        dataRectTopRight=new RectF(right,paddingLeft,right2,top);
        dataRectBottomRight=new RectF(right,bottom,right2,bottom2);
        dataRectBottomLeft=new RectF(left,bottom,left2,bottom2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Markers recycled at a detach are decoded again in the dial format's style; the dial
        // stays as it is.
        if(dataBitmap1.isRecycled()){
            Bitmap dial=dialBitmap;
            loadDataBitmaps();
            dialBitmap=dial;
            setDialFormat(dialFormat);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The dial bitmap is only released; the four marker bitmaps are recycled and made again
        // at the next attach.
        if(dialBitmap!=null){
            dialBitmap=null;
        }
        if(dataBitmap1!=null){
            dataBitmap1.recycle();
        }
        if(dataBitmap2!=null){
            dataBitmap2.recycle();
        }
        if(dataBitmap3!=null){
            dataBitmap3.recycle();
        }
        if(dataBitmap4!=null){
            dataBitmap4.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dial is skipped while null; the marker is drawn either way.
        if(dialBitmap!=null) {
            canvas.drawBitmap(dialBitmap, dialRect, dialBounds, null);
        }
        // A dateNum outside 0 to 3 draws no marker.
        switch (dateNum){
            case 0:
                canvas.drawBitmap(dataBitmap1, dataRect, dataRectTopLeft, null);
                break;
            case 1:
                canvas.drawBitmap(dataBitmap2, dataRect, dataRectTopRight, null);
                break;
            case 2:
                canvas.drawBitmap(dataBitmap3, dataRect, dataRectBottomRight, null);
                break;
            case 3:
                canvas.drawBitmap(dataBitmap4, dataRect, dataRectBottomLeft, null);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the spec; under an AT_MOST width (e.g. wrap_content) the width is set to
        // the height, giving a square view.
        int hopeHeight=getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int hopeWith=getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST){
            hopeWith=hopeHeight;
        }
        setMeasuredDimension(hopeWith,hopeHeight);
        // Layout runs only once both sizes are positive; a zero pass keeps the earlier sizes and
        // rects.
        if(hopeWith>0&&hopeHeight>0){
            viewHeight=hopeHeight;
            viewWidth=hopeWith;
            computeLayout();
        }
    }
    /**
     * The index is not checked; values outside 0 to 3 simply hide the marker.
     */
    public void setDateNum(int index){
        dateNum=index;
        invalidate();
    }
    /**
     * Only format 1 swaps all four markers for data_setting_5; no redraw here, and dataRect picks
     * up the new size only on the next computeLayout. The format is kept for a re-attach.
     */
    public void setDialFormat(String format){
        dialFormat=format;
        int values=ValueUtils.parseIntSafe(format);
        if(values==1) {
            // Each call decodes four separate copies of the same image.
            dataBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dataBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dataBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dataBitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
        }
    }
}
