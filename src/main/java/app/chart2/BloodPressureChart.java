/*
 * Turns blood-pressure records into a two-line hellocharts chart, high and low readings at each
 * hour-minute label. loadRecords ignores null or empty input, otherwise calls buildFromRecords,
 * which drops repeated timestamps, merges records sharing an hour-minute label into integer
 * averages and keeps one entry per label. It then runs computeAxis to set stepSize, minValue,
 * maxValue and pointCount, and showSeries to build chartData. render must follow, reading
 * chartData and those fields for the viewport; before any build it does nothing.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rd.rdlitepal.bean.table.BPBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import androidx.core.content.ContextCompat;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import app.util2.DateUtils;

/**
 * 血压图表
 */
public class BloodPressureChart {
    /**
     * Null until showSeries first assigns it; render returns early while it is null.
     */
    public LineChartData chartData;

    public final LineChartView chartView;

    public final Context context;

    public int highColor; // 高压线颜色
    public int lowColor; // 低压线颜色

    public  int stepSize;  //步长，可调整
    /**
     * Filled by computeAxis; render uses minValue and maxValue as the viewport's y bounds and
     * pointCount to limit the visible x range.
     */
    public  int minValue;
    public  int maxValue;
    public  int pointCount;//记录数量

    public BloodPressureChart(LineChartView chartView, Context context) {
        chartData = null;
        highColor = Color.parseColor("#ff5269");
        lowColor = Color.parseColor("#52c0ff");
        stepSize = 0;
        minValue = 0;
        maxValue = 0;
        pointCount = 0;

        this.chartView = chartView;
        this.context = context;
    }

    /**
     * One x position per entry, labelled with its date string, carries a high and a low point;
     * size is how many lines createLines builds. The stepSize parameter hides the field of the
     * same name, and y ticks run from start to end by it, never below 1 from computeAxis.
     * Exceptions are printed and swallowed.
     */
    public final synchronized void showSeries(int start, int end, ArrayList<DailyRange> temList, int size, int stepSize) {

        try {
            List<PointValue> highList = new ArrayList<>();
            List<PointValue> lowList = new ArrayList<>();
            List<AxisValue> mAxisValuesX = new ArrayList<>();
            // One entry is padded with an unlabelled second x position whose high and low are 0;
            // createLines then turns segments off, so these show as separate points.
            if (temList.size() == 1) {
                String[] date1 = new String[2];
                int[] high = new int[2];
                int[] low = new int[2];

                date1[0] = temList.get(0).getDate();
                date1[1] = "";
                high[0] = temList.get(0).getHigh();
                low[0] = temList.get(0).getLow();

                //X轴
                for (int i = 0; i < date1.length; i++) {
                    AxisValue value = new AxisValue(i);
                    value.setLabel(date1[i]);
                    mAxisValuesX.add(value);
                }

                //y轴
                for (int i = 0; i < date1.length; i++) {
                    PointValue value = new PointValue(i, high[i]);
                    highList.add(value);

                    PointValue value2 = new PointValue(i, low[i]);
                    lowList.add(value2);
                }
            } else {
                String[] date = new String[temList.size()];
                int[] tHigh = new int[temList.size()];
                int[] tLow = new int[temList.size()];
                //获取数据
                for (int i = 0; i < temList.size(); i++) {
                    date[i] = temList.get(i).getDate();
                    tHigh[i] = temList.get(i).getHigh();
                    tLow[i] = temList.get(i).getLow();
                }

                //X轴
                for (int i = 0; i < date.length; i++) {
                    AxisValue value = new AxisValue(i);
                    value.setLabel(date[i]);
                    mAxisValuesX.add(value);
                }

                //y轴
                for (int i = 0; i < tHigh.length; i++) {
                    PointValue value = new PointValue(i, tHigh[i]);
                    highList.add(value);

                    PointValue value2 = new PointValue(i, tLow[i]);
                    lowList.add(value2);
                }
            }

            //y轴刻度
            List<AxisValue> axisValuesLeft = new ArrayList<>();
            for (int i = start; i <= end; i += stepSize) {
                AxisValue value = new AxisValue(i);
                value.setLabel(i + "");
                axisValuesLeft.add(value);
            }

            chartData = new LineChartData();

            List<Line> lines = createLines(temList.size() > 1, size, highList, lowList);

            chartData.setLines(lines);

            chartData.setValueLabelTextSize(8);
            chartData.setValueLabelsTextColor(0xFF737373);

            chartData.setValueLabelBackgroundEnabled(false);

            //x坐标
            Axis axisX = new Axis();
            axisX.setHasSeparationLine(false);
            axisX.setTextColor(0xFF737373);
            axisX.setTextSize(10);//设置字体大小
            axisX.setHasLines(true);
            axisX.setLineColor(0xFFEBEBEB);//line颜色
            axisX.setValues(mAxisValuesX);
            chartData.setAxisXBottom(axisX);

            //y轴
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextSize(10);
            axisY.setTextColor(0xFF737373);
            axisY.setLineColor(0xFFEBEBEB);//背景line
            axisY.setValues(axisValuesLeft);
            chartData.setAxisYLeft(axisY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按时分分组，计算各组的平均值
    public final synchronized void buildFromRecords(List<BPBean> bps) {

        // First pass, last record to first: tempSingleDay2 receives each timestamp once, the
        // adjacent check skipping runs and the scan skipping earlier repeats.
        ArrayList<DailyRange> daily = new ArrayList<>();

        int size = bps.size();
        if (size >= 1) {
            List<BPBean> tempSingleDay2 = new ArrayList<>();
            long sameTemp = 0;

            int ii;
            ii = bps.size() - 1;
            long tempTemp = 0;

            for (int i = ii; i >= 0; i--) {
                if (bps.get(i).getWatchDate() != tempTemp) {
                    tempTemp = bps.get(i).getWatchDate();
                    if (tempSingleDay2.size() > 0) {

                        boolean flag = false;
                        for (BPBean item : tempSingleDay2) {
                            if (item.getWatchDate() == bps.get(i).getWatchDate()) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            tempSingleDay2.add(bps.get(i));
                        }
                    } else {
                        tempSingleDay2.add(bps.get(i));
                    }
                }
            }

            // Second pass groups each kept record with the others whose timestamps differ but
            // format to the same hour and minute. Timestamps are distinct after the first pass, so
            // the comparison with the previous one always holds and tempSingleDay is never empty
            // below.
            size = tempSingleDay2.size();
            for (int i = 0; i < size; i++) {
                BPBean apiTem = tempSingleDay2.get(i);
                List<BPBean> tempSingleDay = new ArrayList<>();

                long sameTemp2 = apiTem.getWatchDate();
                if (sameTemp2 != sameTemp) {
                    tempSingleDay.add(apiTem);

                    for (int j = 0; j < size; j++) {

                        if (i != j) {
                            BPBean bloodTem = tempSingleDay2.get(j);

                            if (apiTem.getWatchDate() != bloodTem.getWatchDate()) {
                                String temp1 = DateUtils.formatHourMinute(apiTem.getWatchDate());
                                String temp2 = DateUtils.formatHourMinute(bloodTem.getWatchDate());
                                if (temp1.equals(temp2)) {
                                    tempSingleDay.add(bloodTem);

                                }
                            }
                        }
                    }
                    sameTemp = sameTemp2;
                }

                // A group of one keeps its own high and low. Larger groups get integer averages of
                // both, and the two branches compute them the same way, e.g. highs 120 and 131
                // give 125.
                if (tempSingleDay.size() < 2) {
                    DailyRange dayData = new DailyRange();
                    dayData.date = DateUtils.formatHourMinute(tempSingleDay.get(0).getWatchDate());
                    dayData.high = tempSingleDay.get(0).getWatchHp();
                    dayData.low = tempSingleDay.get(0).getWatchLp();
                    daily.add(dayData);
                } else {
                    DailyRange dayData = new DailyRange();
                    dayData.date = DateUtils.formatHourMinute(tempSingleDay.get(0).getWatchDate());

                    if (tempSingleDay.size() + i < size && i != size - 1) { //求组内的平均值
                        int high = 0, low = 0;
                        for (int j = 0; j < tempSingleDay.size(); j++) {
                            high += tempSingleDay.get(j).getWatchHp();
                            low += tempSingleDay.get(j).getWatchLp();
                        }
                        dayData.high = (high / tempSingleDay.size());
                        dayData.low = (low / tempSingleDay.size());
                        daily.add(dayData);
                    } else {

                        int high = 0, low = 0;
                        for (BPBean item : tempSingleDay) {
                            high += item.getWatchHp();
                            low += item.getWatchLp();
                        }
                        dayData.high = (high / tempSingleDay.size());
                        dayData.low = (low / tempSingleDay.size());
                        daily.add(dayData);
                    }
                }
            }
        }

        // Keeps the first entry per hour-minute label in the order built above; the adjacent check
        // skips runs and the scan skips labels already kept.
        String lastDate = "";
        ArrayList<DailyRange> daily1 = new ArrayList<>();
        for (int i = 0; i < daily.size(); i++) {
            if (!daily.get(i).getDate().equals(lastDate)) {
                lastDate = daily.get(i).getDate();
                if (daily1.size() > 0) {
                    boolean flag = false;
                    for (DailyRange item : daily1) {
                        if (item.getDate().equals(daily.get(i).getDate())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        daily1.add(daily.get(i));
                    }
                } else {
                    daily1.add(daily.get(i));
                }
            }
        }

        // Guards computeAxis, which reads index 0 and would throw on an empty list.
        if (daily1.isEmpty()) {
            return;
        }

        computeAxis(daily1);

        // Two lines: createLines takes index 0 as high and the rest as low.
        int lineSize = 2;
        showSeries(minValue, maxValue, daily1, lineSize, stepSize);
    }

    /**
     * The first line uses highList in highColor and each later one lowList in lowColor, all
     * straight and unfilled with circular points and value labels; isCubic only switches segments
     * between points, since setCubic is always false.
     */
    public final List<Line> createLines(boolean isCubic, int size, List<PointValue> highList, List<PointValue> lowList) {
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            //高压
            Line line;
            if (i == 0) {
                line = new Line(highList).setColor(highColor);
            } else {
                line = new Line(lowList).setColor(lowColor);
            }
            line.setHasLines(isCubic);
            line.setHasLabels(true);
            line.setCubic(false);
            line.setHasLabelsOnlyForSelected(false);
            line.setShape(ValueShape.CIRCLE); //折线点设置为圆形
            line.setHasPoints(true);
            line.setStrokeWidth(1);
            line.setPointRadius(2);
            line.setFilled(false);

            lines.add(line);
        }
        return lines;
    }

    //计算Y轴范围与步长
    public final void computeAxis(ArrayList<DailyRange> tem) {

        // Requires a non-empty list. The spread is the highest high minus the lowest low, divided
        // by 7 with integer division; 0 or 1 gives a step of 1, more gives twice that. minValue is
        // the lowest low minus two steps but not below 0; maxValue is the highest high plus one
        // step, uncapped, plus one more for a step of 1. Highs up to 140 and lows down to 70 give
        // 70/7 = 10, step 20, range 30 to 160.
        LinkedList<Integer> values;
        LinkedList<Integer> values2;
        values = new LinkedList<>();
        values2 = new LinkedList<>();
        if (tem.size() >= 2) {
            for (int i = 0; i < tem.size(); i++) {
                values.add(tem.get(i).getHigh());
                values2.add(tem.get(i).getLow());
            }
        } else {
            values.add(tem.get(0).getHigh());
            values2.add(tem.get(0).getLow());
        }

        int max = Integer.parseInt("" + Collections.max(values));
        int min = Integer.parseInt("" + Collections.min(values2));

        stepSize = (max - min) / 7;
        if (stepSize <= 1) {
            stepSize = 1;
        } else {
            stepSize = stepSize * 2;
        }

        minValue = min - stepSize * 2;
        if (minValue <= 0) {
            minValue = 0;
        }

        maxValue = max + stepSize;
        if (stepSize == 1) {
            maxValue += 1;
        }

        pointCount = tem.size();
    }

    //绘制折线图
    public void render() {
        // Horizontal container scrolling is on and zoom off; the y range is set on a copy of the
        // maximum viewport, and with more than seven points the current viewport shows the last
        // seven, e.g. 12 points give x 5 to 11.
        if (chartData == null) {
            return;
        }

        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);

        chartView.setMaxZoom(4);//最大方法比例
        chartView.setZoomEnabled(false);

        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(chartData); //给图表设置数据

        chartView.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = minValue; //y坐标轴的最小值
        v.top = maxValue; //y坐标轴的最大值
        chartView.setMaximumViewport(v);//设置最大显示的坐标大小


        if (pointCount > 7) {
            v.left = pointCount - 7; // x坐标轴的最小值
            v.right = pointCount - 1; // x坐标轴的最大值
        }
        chartView.setCurrentViewport(v);

        chartView.postInvalidate();
    }

    /**
     * Null or empty input returns without changes, so any earlier chartData stays and render shows
     * it again.
     */
    public void loadRecords(List<BPBean> data) {
        if (data == null) {
           return;
        }

        if (data.isEmpty()) {
            return;
        }

        buildFromRecords(data);
    }

    /**
     * Both arguments are colour resources resolved through ContextCompat; createLines reads the
     * fields when it runs, so only charts built afterwards use them.
     */
    public void setLineColors(int highLineColor, int lowLineColor) {
        this.highColor = ContextCompat.getColor(context, highLineColor);
        this.lowColor = ContextCompat.getColor(context, lowLineColor);
    }

}
