/*
 * Turns heart-rate readings into a hellocharts chart with three lines (per-minute minimum, average
 * and maximum) shown in a LineChartView. loadHeartRates passes non-empty input to
 * processHeartRateData. That method drops repeated timestamps, merges readings whose timestamps
 * format to the same hour-minute label, keeps the first entry per label, then calls
 * computeAxisRange and buildHeartRateChart. Those two methods share state through the axisMin,
 * axisMax, axisStep and pointCount fields and leave their result in chartData.
 * renderHeartRateChart only draws what an earlier load produced, so it must be called after
 * loading; while chartData is still null it returns without doing anything.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rd.rdlitepal.bean.table.HeartRateBean;

import app.util2.DateUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class HeartRateChart {
    public final LineChartView chartView;
    public final Context context;
    /**
     * Stays null until a build assigns it; renderHeartRateChart checks it before touching the
     * view.
     */
    public LineChartData chartData = null;

    /**
     * Color of the third line, which createLines draws from the maximum points; setLineColors
     * replaces it from its first argument.
     */
    public int colorThird = Color.parseColor("#FF0000");
    public int colorSecond = Color.parseColor("#FEA02D");
    /**
     * Color of the first line, drawn from the minimum points and the only line with value labels;
     * setLineColors sets it from its third argument.
     */
    public int colorFirst = Color.parseColor("#7B38F4");

    /**
     * Written by computeAxisRange and read by buildHeartRateChart (tick spacing) and
     * renderHeartRateChart (viewport bounds and scroll window); they keep the previous load's
     * values until the next load overwrites them.
     */
    public int axisStep = 0;
    public int axisMin = 0;
    public int axisMax = 0;
    public int pointCount = 0;

    public HeartRateChart(LineChartView view, Context ctx) {
        this.chartView = view;
        this.context = ctx;
    }

    /**
     * Builds chartData from entries that are already aggregated. Each x position is a list index
     * labeled with that entry's date text, and y-axis ticks run from axisMinVal to axisMaxVal in
     * stepSize increments. stepSize must be positive or the tick loop never ends; computeAxisRange
     * supplies at least 1.
     */
    public final synchronized void buildHeartRateChart(int axisMinVal, int axisMaxVal, ArrayList<DailyStats> dataSet, int lineCount, int stepSize) {
        try {
            List<PointValue> maxPoints = new ArrayList<>();
            List<PointValue> avgPoints = new ArrayList<>();
            List<PointValue> minPoints = new ArrayList<>();
            List<AxisValue> axisValues = new ArrayList<>();
            if(dataSet.size() == 1){
                // A single entry is padded with an empty label and a zero point
                String[] hmsArray = new String[]{dataSet.get(0).getDate(),""};
                // With only one real entry, the padding adds a second point at x = 1 with value 0
                // to every series, giving the chart two x positions; createLines also receives
                // false, so no segment joins the real point to the zero.
                int[] maxArray = new int[]{dataSet.get(0).getMax(), 0};
                int[] avgArray = new int[]{dataSet.get(0).getAvg(), 0};
                int[] minArray = new int[]{dataSet.get(0).getMin(), 0};
                for (int idx=0;idx<hmsArray.length;idx++){
                    axisValues.add(new AxisValue(idx).setLabel(hmsArray[idx]));
                }
                // The index is a float because PointValue takes a float x, and it is cast back to
                // int to read the arrays.
                for(float idx=0;idx<minArray.length;idx++){
                    minPoints.add(new PointValue(idx, minArray[(int) idx]));
                    avgPoints.add(new PointValue(idx, avgArray[(int) idx]));
                    maxPoints.add(new PointValue(idx, maxArray[(int) idx]));
                }
            }else {
                String[] hmsArray = new String[dataSet.size()];
                int[] maxArray = new int[dataSet.size()];
                int[] avgArray = new int[dataSet.size()];
                int[] minArray = new int[dataSet.size()];
                for (int idx = 0; idx < dataSet.size(); idx++) {
                    hmsArray[idx] = dataSet.get(idx).getDate();
                    maxArray[idx] = dataSet.get(idx).getMax();
                    avgArray[idx] = dataSet.get(idx).getAvg();
                    minArray[idx] = dataSet.get(idx).getMin();
                }
                for (int idx = 0; idx < dataSet.size(); idx++) {
                    axisValues.add(new AxisValue(idx).setLabel(hmsArray[idx]));
                }
                for (float idx = 0; idx < dataSet.size(); idx++) {
                    minPoints.add(new PointValue(idx, minArray[(int) idx]));
                    avgPoints.add(new PointValue(idx, avgArray[(int) idx]));
                    maxPoints.add(new PointValue(idx, maxArray[(int) idx]));
                }
            }
            List<AxisValue> axisTickValues = new ArrayList<>();
            // Example: axisMinVal 28, axisMaxVal 136, stepSize 16 gives ticks 28, 44, … 124; the
            // next value, 140, exceeds the maximum, so the top tick is 124 rather than the axis
            // maximum.
            for (int idx=axisMinVal; idx<=axisMaxVal;idx+=stepSize){
                axisTickValues.add(new AxisValue(idx).setLabel(""+idx));
            }
           chartData = new LineChartData();
           chartData.setLines(createLines(dataSet.size() > 1,lineCount,minPoints,avgPoints,maxPoints));
           chartData.setValueLabelTextSize(8);
           chartData.setValueLabelsTextColor(0xFF737373);
           chartData.setValueLabelBackgroundEnabled(false);
           Axis bottomAxis = new Axis();
           bottomAxis.setHasSeparationLine(false);
           bottomAxis.setTextColor(0xFF737373);
           bottomAxis.setTextSize(10);
           bottomAxis.setHasLines(false);
           bottomAxis.setLineColor(0xFFEBEBEB);
           bottomAxis.setValues(axisValues);
           chartData.setAxisXBottom(bottomAxis);
           Axis leftAxis = new Axis();
           leftAxis.setHasLines(true);
           leftAxis.setTextSize(10);
           leftAxis.setTextColor(0xFF737373);
           leftAxis.setLineColor(0xFFEBEBEB);
           leftAxis.setValues(axisTickValues);
           chartData.setAxisYLeft(leftAxis);
        }  
        catch (Exception e){
            // The exception is only printed, so chartData keeps whatever was assigned to it before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * Reduces raw readings to one DailyStats per formatted hour-minute label and hands them to
     * computeAxisRange and buildHeartRateChart. Null or empty input ends up with an empty list and
     * returns before either call, leaving chartData as it was.
     */
    public final synchronized void processHeartRateData(List<HeartRateBean> rawData) {
        ArrayList<DailyStats> aggregatedData = new ArrayList<>();
        if (rawData != null && rawData.size() >= 1) {
            List<HeartRateBean> uniqueData = new ArrayList<>();
            long currentTimestamp = 0;
            // Walks the input from last to first, so uniqueData holds readings in reverse input
            // order. currentTimestamp skips runs of equal consecutive timestamps cheaply; the scan
            // below catches repeats that are not adjacent, so each watchDate is kept once, from
            // the reading nearest the end.
            for (int idx = rawData.size() - 1; idx >= 0; idx--) {
                if (rawData.get(idx).getWatchDate() != currentTimestamp) {
                    currentTimestamp = rawData.get(idx).getWatchDate();
                    if (uniqueData.size() <= 0) {
                        uniqueData.add(rawData.get(idx));
                    } else {
                        boolean isDuplicate = false;
                        Iterator<HeartRateBean> uniqueIterator = uniqueData.iterator();
                        while (true) {
                            if (!uniqueIterator.hasNext()) {
                                break;
                            } else if (uniqueIterator.next().getWatchDate() == rawData.get(idx).getWatchDate()) {
                                isDuplicate = true;
                                break;
                            }
                        }
                        if (!isDuplicate) {
                            uniqueData.add(rawData.get(idx));
                        }
                    }
                }
            }
            long lastHourMinuteStamp = 0;
            for (int i = 0; i < uniqueData.size(); i++) {
                HeartRateBean currentData = uniqueData.get(i);
                List<HeartRateBean> sameTimeGroup = new ArrayList<>();
                if (currentData.getWatchDate() != lastHourMinuteStamp) {
                    lastHourMinuteStamp = currentData.getWatchDate();
                    sameTimeGroup.add(currentData);
                    // Each entry gathers every other entry with the same hour-minute text. An
                    // entry in a group of n therefore produces its own DailyStats with the same
                    // label, n times in all; the label pass further down keeps only the first of
                    // them.
                    for (HeartRateBean otherData : uniqueData) {
                        if (currentData.getWatchDate() != otherData.getWatchDate() &&
                            DateUtils.formatHourMinute(currentData.getWatchDate()).equals(DateUtils.formatHourMinute(otherData.getWatchDate()))) {
                            sameTimeGroup.add(otherData);
                        }
                    }
                }
                if (sameTimeGroup.size() < 2) {
                    DailyStats single = new DailyStats();
                    single.date = DateUtils.formatHourMinute(sameTimeGroup.get(0).getWatchDate());
                    single.max = sameTimeGroup.get(0).getWatchHeartRate();
                    single.min = sameTimeGroup.get(0).getWatchHeartRate();
                    single.avg = sameTimeGroup.get(0).getWatchHeartRate();
                    aggregatedData.add(single);
                } else {
                    DailyStats stats = new DailyStats();
                    stats.date = DateUtils.formatHourMinute(sameTimeGroup.get(0).getWatchDate());
                    // Example: readings 70, 82 and 76 in one minute give max 82, min 70 and avg
                    // 228 / 3 = 76; the integer division drops any remainder.
                    int maxHr = 0, minHr = 11110, totalHr = 0;
                    for (int j = 0; j < sameTimeGroup.size(); j++) {
                        maxHr = Math.max(sameTimeGroup.get(j).getWatchHeartRate(), maxHr);
                        minHr = Math.min(sameTimeGroup.get(j).getWatchHeartRate(), minHr);
                        totalHr += sameTimeGroup.get(j).getWatchHeartRate();
                    }
                    int avgHr = totalHr / sameTimeGroup.size();
                    stats.max = maxHr;
                    stats.min = minHr;
                    stats.avg = avgHr;
                    aggregatedData.add(stats);
                }
            }
        }
        // Keeps the first DailyStats for each label in list order. lastHms skips adjacent repeats
        // and the inner scan skips earlier ones, so any entries whose label strings are equal
        // collapse to one.
        String lastHms = "";
        ArrayList<DailyStats> finalStats = new ArrayList<>();
        for (int i = 0; i < aggregatedData.size(); i++) {
            if (!aggregatedData.get(i).getDate().equals(lastHms)) {
                lastHms = aggregatedData.get(i).getDate();
                if (finalStats.size() > 0) {
                    boolean exists = false;
                    for (DailyStats stats : finalStats) {
                        if (stats.getDate().equals(aggregatedData.get(i).getDate())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        finalStats.add(aggregatedData.get(i));
                    }
                } else {
                    finalStats.add(aggregatedData.get(i));
                }
            }
        }
        if (finalStats.isEmpty()) {
            return;
        }
        computeAxisRange(finalStats);
        // A line count of 3 draws min, average and max; axisMin, axisMax and axisStep were just
        // set by computeAxisRange.
        buildHeartRateChart(axisMin, axisMax, finalStats, 3, axisStep);
    }

    /**
     * Builds lineCount lines styled alike except for color and labels. Index 0 uses points1 with
     * colorFirst and value labels, index 1 uses points2 with colorSecond, and every index from 2
     * upward reuses points3 with colorThird. The boolean turns the connecting segments on or off;
     * points are always drawn as small circles.
     */
    public final List<Line> createLines(
            boolean showPointLabels,
            int lineCount,
            List<PointValue> points1,
            List<PointValue> points2,
            List<PointValue> points3
    ) {
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            Line line;
            if (i == 0) {
                line = new Line(points1).setColor(colorFirst);
                line.setHasLabels(true);
            } else if (1 == i) {
                line = new Line(points2).setColor(colorSecond);
                line.setHasLabels(false);
            } else {
                line = new Line(points3).setColor(colorThird);
                line.setHasLabels(false);
            }
            line.setHasLines(showPointLabels);
            line.setCubic(false);
            line.setHasLabelsOnlyForSelected(false);
            line.setShape(ValueShape.CIRCLE);
            line.setHasPoints(true);
            line.setStrokeWidth(1);
            line.setPointRadius(2);
            line.setFilled(false);
            lines.add(line);
        }
        return lines;
    }

    /**
     * Derives the y range and tick spacing from the largest max and the smallest min across
     * statsList, and records the entry count. statsList needs at least one entry, since the else
     * branch reads index 0.
     */
    public final void computeAxisRange(ArrayList<DailyStats> statsList) {
        LinkedList<Integer> maxList = new LinkedList<>();
        LinkedList<Integer> minList = new LinkedList<>();
        if (statsList.size() >= 2) {
            for (int i = 0; i < statsList.size(); i++) {
                maxList.add(statsList.get(i).getMax());
                minList.add(statsList.get(i).getMin());
            }
        } else {
            maxList.add(statsList.get(0).getMax());
            minList.add(statsList.get(0).getMin());
        }
        int maxValue = Integer.parseInt("" + Collections.max(maxList));
        int minValue = Integer.parseInt("" + Collections.min(minList));
        // The span is split into about seven steps and then widened. A step of 0 becomes 1;
        // because the int step is compared with 2.5, a step of 3 or more is doubled; steps 1 and 2
        // are quadrupled to 4 and 8. Example: max 120 and min 60 give 60 / 7 = 8, doubled to 16,
        // so axisMin = 60 - 32 = 28 and axisMax = 120 + 16 = 136.
        int step = (maxValue - minValue) / 7;
        axisStep = step;
        if (step == 0) {
            axisStep = 1;
        } else if (step >= 2.5) {
            axisStep = step * 2;
        } else {
            axisStep = step * 4;
        }
        // Leaves two steps of room below the minimum, clamped at 0; for example, min 5 with step 4
        // gives -3, which is stored as 0.
        int calcMin = minValue - (axisStep * 2);
        axisMin = calcMin;
        if (calcMin <= 0) {
            axisMin = 0;
        }
        int calcMax = maxValue + axisStep;
        axisMax = calcMax;
        // With a step of 1 the top gets one extra unit; for example, max 75 and min 70 give step
        // 1, axisMin 68 and axisMax 77.
        if (axisStep == 1) {
            axisMax = calcMax + 1;
        }
        // Counts only real entries, so a single entry counts as 1 even though the chart receives a
        // padded second point.
        pointCount = statsList.size();
    }

    /**
     * Applies chartData and the computed range to the view, reading the fields set by the last
     * completed load.
     */
    public void renderHeartRateChart() {
        if (chartData == null) {
            return;
        }
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(4.0f);
        chartView.setZoomEnabled(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(chartData);
        chartView.setVisibility(View.VISIBLE);
        // The maximum viewport is read after setLineChartData, so its horizontal extent comes from
        // the new data; only its bottom and top are replaced by the computed axis range.
        Viewport currentViewport = new Viewport(chartView.getMaximumViewport());
        currentViewport.bottom = axisMin;
        currentViewport.top = axisMax;
        chartView.setMaximumViewport(currentViewport);
        // With more than seven points, the visible window covers the last seven x indices; for
        // example, 10 points give left 3 and right 9, and horizontal scrolling reaches the rest.
        // With seven or fewer, the whole maximum viewport stays visible.
        if (pointCount > 7) {
            currentViewport.left = pointCount - 7;
            currentViewport.right = pointCount - 1;
        }
        chartView.setCurrentViewport(currentViewport);
        chartView.postInvalidate();
    }

    /**
     * Null or empty input is ignored, so earlier chart state survives. This method only prepares
     * chartData; renderHeartRateChart must be called afterwards to show it.
     */
    public void loadHeartRates(List<HeartRateBean> data) {
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        processHeartRateData(data);
    }

    /**
     * The arguments are color resource ids resolved through the context, in reverse line order:
     * color1 goes to the max line, color2 to the average line and color3 to the min line.
     */
    public void setLineColors(int color1, int color2, int color3) {
        colorThird = ContextCompat.getColor(context, color1);
        colorSecond = ContextCompat.getColor(context, color2);
        colorFirst = ContextCompat.getColor(context, color3);
    }
}
