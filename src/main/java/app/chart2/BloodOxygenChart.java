/*
 * Turns blood-oxygen records into a one-line hellocharts chart of readings by hour and minute.
 * loadRecords passes non-empty input to buildFromRecords, which merges records sharing an
 * hour-minute label and keeps one entry per label. It then calls computeAxis to fill stepSize,
 * minValue, maxValue and pointCount, and showSeries to build chartData. render must come after
 * that, since it pushes chartData into the view and reads those fields for the viewport; before
 * any build it does nothing.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rd.rdlitepal.bean.table.BOBean;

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
 * 日图表
 */
public class BloodOxygenChart {

    /**
     * Null until showSeries first assigns it; render returns early while it is null.
     */
    public LineChartData chartData;

    public final LineChartView chartView;

    public final Context context;

    // 线条颜色
    public int lineColor;

    public int stepSize;  //步长，可调整
    /**
     * Set by computeAxis; showSeries starts the y ticks here and render uses it as the viewport
     * bottom, with maxValue as the top.
     */
    public int minValue;
    public int maxValue;
    /**
     * render shows only the last seven x positions when this is above seven.
     */
    public int pointCount;//记录数量

    /**
     * Everything but the line colour stays zero or null until a build runs.
     */
    public BloodOxygenChart(LineChartView chartView, Context context) {
        chartData = null;
        lineColor = Color.parseColor("#FFF56248");

        stepSize = 0;
        minValue = 0;
        maxValue = 0;
        pointCount = 0;

        this.chartView = chartView;
        this.context = context;
    }

    /**
     * X positions are list indices labelled with the date strings; y ticks run from start to end
     * by stepSize, which computeAxis never sets below 1, so the loop ends. Any exception is
     * printed and swallowed, and a failure before the new LineChartData is assigned leaves the
     * previous chartData in place.
     */
    public final synchronized void showSeries(int start, int end, ArrayList<DateValue> list, int stepSize) {

        try {
            List<PointValue> pinV = new ArrayList<>();
            List<AxisValue> mAxisValuesX = new ArrayList<>();
            // A single reading is padded with an unlabelled second x position holding 0;
            // createLines then turns segments off, so it is a lone point, and at 0 it lies below
            // the minValue of at least 1 that render uses as the viewport bottom.
            if (list.size() == 1) {
                String[] date1 = new String[2];
                int[] score1 = new int[2];

                date1[0] = list.get(0).getDate();
                date1[1] = "";
                score1[0] = list.get(0).getValue();

                //X轴
                for (int i = 0; i < date1.length; i++) {
                    AxisValue value = new AxisValue(i);
                    value.setLabel(date1[i]);
                    mAxisValuesX.add(value);
                }

                //y轴
                for (int i = 0; i < date1.length; i++) {
                    PointValue value = new PointValue(i, score1[i]);
                    pinV.add(value);
                }
            } else {
                String[] date = new String[list.size()];
                int[] score = new int[list.size()];
                //获取数据
                for (int i = 0; i < list.size(); i++) {
                    date[i] = list.get(i).getDate();
                    score[i] = list.get(i).getValue();
                }

                //X轴
                for (int i = 0; i < date.length; i++) {
                    AxisValue value = new AxisValue(i);
                    value.setLabel(date[i]);
                    mAxisValuesX.add(value);
                }

                //y轴
                for (int i = 0; i < score.length; i++) {
                    PointValue value = new PointValue(i, score[i]);
                    pinV.add(value);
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

            List<Line> lines = createLines(list.size() > 1, pinV);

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

    /**
     * Walks the records from last to first, grouping each with the others whose timestamps differ
     * but format to the same hour and minute. A lone record keeps its own reading. A group takes
     * the reading of index 0 when group size minus the index is at least 1 or the index is 0,
     * otherwise the integer average, e.g. index 5 with readings 96 and 97 gives 96. The index 0
     * pass always sets todayBo, so non-empty input returns that record's reading.
     */
    public final synchronized int buildFromRecords(List<BOBean> bos) {
        int todayBo = 0;

        ArrayList<DateValue> dailyBo = new ArrayList<>();

        int ii = 0;
        int index = 0;
        int size = bos.size();
        if (size >= 1) {
            ii = size - 1;

            for (int i = ii; i >= 0; i--) {
                BOBean apiTem = bos.get(i);

                List<BOBean> tem = new ArrayList<>();
                tem.add(apiTem);

                for (int j = ii; j >= 0; j--) {
                    if (i != j) {
                        BOBean todayTem = bos.get(j);

                        // Records with an identical timestamp are not grouped together, so exact
                        // duplicates each yield an entry with the same label, which the pass below
                        // reduces to one.
                        if (apiTem.getWatchDate() != todayTem.getWatchDate()) {
                            String a = DateUtils.formatHourMinute(apiTem.getWatchDate());
                            String b = DateUtils.formatHourMinute(todayTem.getWatchDate());
                            if (a.equals(b)) {
                                tem.add(todayTem);
                            }
                        }
                    }
                }

                if (tem.size() == 1) {
                    DateValue dayData = new DateValue();
                    dayData.date = DateUtils.formatHourMinute(tem.get(0).getWatchDate());
                    dayData.value = tem.get(0).getWatchBO();
                    if (i == 0) {
                        todayBo = dayData.value;
                    }
                    dailyBo.add(dayData);
                } else {
                    DateValue dayData = new DateValue();
                    dayData.date = DateUtils.formatHourMinute(tem.get(0).getWatchDate());
                    if (tem.size() - i >= 1 || i == 0) {
                        todayBo = bos.get(0).getWatchBO();
                        dayData.value = todayBo;
                        dailyBo.add(dayData);
                    } else {
                        int sumBo = 0;
                        for (int j = 0; j < tem.size(); j++) {
                            sumBo += tem.get(j).getWatchBO();
                        }
                        dayData.value = (sumBo / tem.size());
                        dailyBo.add(dayData);
                    }
                }
            }
        }

        // Keeps the first entry for each label in walk order, the one from the record latest in
        // the input; the lastDate check skips adjacent repeats and the inner scan skips labels
        // already kept.
        String lastDate = "";
        ArrayList<DateValue> daily1 = new ArrayList<>();
        for (int i = 0; i < dailyBo.size(); i++) {
            if (!dailyBo.get(i).getDate().equals(lastDate)) {
                lastDate = dailyBo.get(i).getDate();
                if (daily1.size() > 0) {
                    boolean flag = false;
                    for (DateValue item : daily1) {
                        if (item.getDate().equals(dailyBo.get(i).getDate())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        daily1.add(dailyBo.get(i));
                    }
                } else {
                    daily1.add(dailyBo.get(i));
                }
            }
        }

        // Guards computeAxis, which reads index 0 and would throw on an empty list.
        if (daily1.isEmpty()) {
            return 0;
        }

        // computeAxis must run first: it sets minValue and maxValue passed next and returns the y
        // tick step.
        index = computeAxis(daily1);
        showSeries(minValue, maxValue, daily1, index);

        return todayBo;
    }

    /**
     * Returns one straight, unfilled line in lineColor with circular points and value labels;
     * isCubic only decides whether points are joined, since setCubic is always false.
     */
    public final List<Line> createLines(boolean isCubic, List<PointValue> yValue) {
        List<Line> lines = new ArrayList<>();

        //显示线
        Line line = new Line(yValue).setColor(lineColor);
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
        return lines;
    }

    //计算Y轴范围与步长
    public final int computeAxis(ArrayList<DateValue> tem) {
        // Requires a non-empty list. The spread max minus min is divided by 7 with integer
        // division: 0 gives a step of 1, 1 or 2 give four times that, more gives twice. minValue
        // is min minus the step but at least 1; maxValue is max plus the step capped at 100, then
        // one more for a step of 1, added after the cap so it can reach 101. Readings 90 to 99
        // give 9/7 = 1, step 4, range 86 to 100; readings 95 and 97 give step 1, range 94 to 99.
        int index = 0;
        LinkedList<Integer> values;
        values = new LinkedList<>();

        if (tem.size() >= 2) {
            for (int i = 0; i < tem.size(); i++) {
                values.add(tem.get(i).getValue());
            }
        } else {
            values.add(tem.get(0).getValue());
        }

        int min = Integer.parseInt("" + Collections.min(values));
        int max = Integer.parseInt("" + Collections.max(values));

        //步长
        index = (max - min) / 7;
        if (index == 0) {
            stepSize = 1;
        } else if (index < 2.5) { //步长值
            stepSize = index * 4;
        } else {
            stepSize = index * 2;
        }
        minValue = min - stepSize;
        if (minValue <= 1) {
            minValue = 1;
        }

        maxValue = max + stepSize;
        if (maxValue > 100) {
            maxValue = 100;
        }

        pointCount = tem.size();

        if (stepSize == 1) {
            maxValue += 1;
        }

        return stepSize;
    }

    //绘制折线图
    public void render() {
        // Horizontal container scrolling is on but zoom is off. The y range is fixed on a copy of
        // the maximum viewport, which keeps the data's x extent; with more than seven points the
        // current viewport shows only the last seven, e.g. 10 points give x 3 to 9.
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
     * Null or empty input returns 0 and leaves chartData unchanged.
     */
    public int loadRecords(List<BOBean> data) {
        if (data == null) {
           return 0;
        }

        if (data.isEmpty()) {
            return 0;
        }

        return buildFromRecords(data);
    }

    /**
     * Takes a colour that ContextCompat resolves. It affects only lines built afterwards, because
     * createLines reads lineColor at that time.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = ContextCompat.getColor(context, lineColor);
    }
}
