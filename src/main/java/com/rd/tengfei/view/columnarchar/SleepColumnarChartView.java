/*
 * Draws sleep stages as blocks on a 720-minute timeline whose 13 hourly ticks are labelled 21:00
 * to 09:00. The chart has three horizontal bands: model 0 fills the top band, 1 the middle and 2
 * the bottom. onSizeChanged derives all spacing from the view size and creates the paints, so
 * onDraw needs it to have run first. setData stores the segments and the date strings and asks for
 * a redraw. onDraw then draws the axis, two grid lines, the ticks and hour labels, and places each
 * segment by its start time and length in minutes.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.history.ReportSleepData;

import androidx.core.content.ContextCompat;

import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepColumnarChartView extends View {
    public Paint lightSleepPaint;
    public Paint deepSleepPaint;
    public Paint awakePaint;
    public Paint axisPaint;
    public Paint gridPaint;
    /**
     * One 23rd of the width left after dp2px(43); it sets the right end of the lines and the
     * spacing below the axis.
     */
    public int unitSize = 0;
    /**
     * One 12th of that same width: the distance between hourly ticks.
     */
    public int hourSpacing = 0;
    public TextPaint labelPaint;
    /**
     * Bottom of the deep band, half a unitSize above the axis line, which sits at unitHeight minus
     * two unitSize.
     */
    public int baselineY;
    public int viewWidth;
    public int unitHeight;
    public int topPadding = 0;
    public List<ReportSleepData> sleepData = new ArrayList<>();
    public Context context;
    public String displayDate = "";
    public String date = "";
    public RectF segmentRect;

    public SleepColumnarChartView(Context context) {
        super(context);
        this.context = context;
    }

    public SleepColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SleepColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Called from onSizeChanged, so the paints and segmentRect are null until the view has been
     * sized.
     */
    public final void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStrokeWidth(6f);
        axisPaint.setColor(Color.parseColor("#ebebeb"));
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(2f);
        gridPaint.setColor(Color.parseColor("#ebebeb"));
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#737373"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dp2px(context, 10f));
        deepSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deepSleepPaint.setColor(ContextCompat.getColor(context,R.color.deep_sleep_color));
        lightSleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightSleepPaint.setColor(ContextCompat.getColor(context,R.color.light_sleep_color));
        awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        awakePaint.setColor(ContextCompat.getColor(context,R.color.color_FFFE902D));
        segmentRect = new RectF();
    }

    public void setData(List<ReportSleepData> sleepData, String date) {
        this.sleepData = sleepData;
        // A non-empty date is stored with '-' replaced by '/', and displayDate holds
        // DateUtils.shiftDate of it, treated the same way; an empty date keeps the previous
        // strings.
        if (!ValueUtils.isEmptyString(date)) {
            this.displayDate = DateUtils.shiftDate(date, 0, -1);
            this.date = date;
            this.displayDate = displayDate.replace("-", "/");
            this.date = this.date.replace("-", "/");
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //底部横线
        int lineLength = unitHeight - unitSize * 2;
        // The axis sits two unitSize above the bottom; the span from the top of the view down to
        // it is cut into three equal bands.
        float lineY = lineLength;
        //参数起始点  (0, 0) 是在界面的左上角
        float lineEndX = viewWidth - (unitSize *1);
        float topY = 0;
        float bottomY = lineY;
        float gridHeight = bottomY - topY;
        //3格
        float segmentHeight = gridHeight / 3;
        float line1Y = topY + segmentHeight;
        float line2Y = topY + (segmentHeight * 2);
        canvas.drawLine(unitSize, lineY, lineEndX, lineY, axisPaint);
        canvas.drawLine(unitSize, line1Y, lineEndX, line1Y, gridPaint);
        canvas.drawLine(unitSize, line2Y, lineEndX, line2Y, gridPaint);
        // One tick per hour from x = dp2px(21) in hourSpacing steps; even ticks get labels 21:00,
        // 23:00, 01:00 and so on to 09:00, as 21 + i wraps past 24.
        for (int i = 0; i < 13; i++) {
            axisPaint.setAlpha(0xFF);
            if (i % 2 == 0) {
                labelPaint.setAlpha(0xFF);
                int hour = 21 + i;
                if (hour >= 24) {
                    hour -= 24;
                }
                // Hour labels are centred on their ticks, with their baseline one unitSize above
                // the bottom, below the axis.
                canvas.drawText(String.format(Locale.ENGLISH,"%02d:00",hour) , DensityUtils.dp2px(getContext(), 21f) + hourSpacing * i, unitHeight -unitSize , labelPaint);
            }
            float xPos = DensityUtils.dp2px(getContext(), 21f) + hourSpacing * i;
            int barHeight = 10;
            float barEndY = lineY - barHeight;
            canvas.drawLine(xPos, lineY, xPos, barEndY, axisPaint);
        }
        float marginLeft = DensityUtils.dp2px(getContext(), 0f);
        float dateLabelWidth = labelPaint.measureText(displayDate);
        for (int i = 0; i < sleepData.size(); i++) {//计算每个时间段所占据的X坐标
            // Start and length are minutes from the 21:00 tick, scaled over 720 minutes: with
            // 600px of timeline, a start of 90 lands 75px right of the origin, at the 22:30
            // position.
            float startX = sleepData.get(i).getStartTime() / 720f * (viewWidth - DensityUtils.dp2px(getContext(), 43f)) + DensityUtils.dp2px(getContext(), 21f);
            float stopX = sleepData.get(i).getSleepTime() / 720f * (viewWidth - DensityUtils.dp2px(getContext(), 43f)) + startX;
            // Both ends are clamped to the right end of the axis, so a segment running past it is
            // cut off there.
            if (startX > lineEndX) {
                startX = lineEndX;
            }
            if (stopX > lineEndX) {
                stopX = lineEndX;
            }
            // Sleep models 0, 1 and 2 fill the top, middle and bottom bands; any other model is
            // not drawn.
            switch (sleepData.get(i).getSleepModel()) {
                case 0://清醒
                    segmentRect.set(startX - 1, 0, stopX, line1Y);
                    canvas.drawRect(segmentRect, awakePaint);
                    break;
                case 1://浅睡
                    segmentRect.set(startX, line1Y, stopX, line2Y);
                    canvas.drawRect(segmentRect, lightSleepPaint);
                    break;
                case 2://深睡
                    segmentRect.set(startX - 1, line2Y, stopX, baselineY);
                    canvas.drawRect(segmentRect, deepSleepPaint);
                    break;

            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPadding = DensityUtils.dp2px(getContext(), 0f);
        unitHeight = h - topPadding;
        viewWidth = w;
        // Integer division, so both spacings round down to whole pixels.
        unitSize = (viewWidth - DensityUtils.dp2px(getContext(), 43f)) / 23;
        hourSpacing = (viewWidth - DensityUtils.dp2px(getContext(), 43f)) / 12;
        baselineY = (int) (h - unitSize * 2.5) - topPadding;
        initPaints();
    }
}
