/*
 * Turns temperature readings into a single-line hellocharts chart shown in a LineChartView,
 * optionally converting them to Fahrenheit. loadTemps records the unit and passes non-empty input
 * to processTempData. That method drops repeated timestamps while converting each kept reading,
 * merges readings that share a formatted minute, keeps the first entry per hour-minute label, then
 * calls computeTempAxisRange and buildTempChart. Those two share axisMin, axisMax, axisStep and
 * pointCount and leave their result in chartData, which renderTempChart applies to the view after
 * a load.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rd.rdlitepal.bean.table.TempBean;

import com.rd.rdbluetooth.utils.UnitType;

import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import androidx.core.content.ContextCompat;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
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

public class TempChart {
    public final LineChartView chartView;
    public final Context context;
    public LineChartData chartData = null;

    /**
     * Read by convertTemp during processing; loadTemps sets it before checking its input, so the
     * unit changes even when the data is empty.
     */
    public UnitType unit = UnitType.Celsius;

    public int lineColor = Color.parseColor("#FFFF44");
    public int axisStep = 0;
    public int axisMin = 0;
    public int axisMax = 0;
    public int pointCount = 0;

    public TempChart(LineChartView chartView, Context context) {
        this.chartView = chartView;
        this.context = context;
    }

    /**
     * For Fahrenheit, returns a new bean carrying only the address, watchDate and converted
     * temperature. For any other unit the same instance comes back, so changes to the result would
     * reach the caller's object.
     */
    public final TempBean convertTemp(TempBean temp) {
        if (unit == UnitType.Fahrenheit) {
            TempBean tempBean = new TempBean();
            tempBean.setAddress(temp.getAddress());
            tempBean.setWatchDate(temp.getWatchDate());
            tempBean.setWatchTemp(DensityUtils.celsiusToFahrenheit(temp.getWatchTemp()));
            return tempBean;
        }
        return temp;
    }

    /**
     * Builds chartData from label/value pairs. Each x position is a list index labeled with that
     * pair's label, and y-axis ticks run from axisMinVal to axisMaxVal by stepVal. A stepVal below
     * 1 truncates back to the same tick and the loop never finishes; computeTempAxisRange supplies
     * at least 1.
     */
    public final synchronized void buildTempChart(float axisMinVal, float axisMaxVal, ArrayList<LabelValue> data, float stepVal) {
        try {
            List<PointValue> points = new ArrayList<>();
            List<AxisValue> axisLabels = new ArrayList<>();
            if(data.size() == 1){
                // A single entry is padded with an empty label and a zero point
                String[] hmsArray = new String[]{data.get(0).getLabel(),""};
                // The padding adds a zero point at x = 1 with an empty label; since data.size() is
                // 1, the line gets no connecting segment.
                float[] finalTempsStemp = new float[]{data.get(0).getValue(),0};
                for (int idx=0;idx<hmsArray.length;idx++){
                    axisLabels.add(new AxisValue(idx).setLabel(hmsArray[idx]));
                }
                for(float idx=0;idx<finalTempsStemp.length;idx++){
                    points.add(new PointValue(idx,finalTempsStemp[(int) idx]));
                }
            }else {
                String[] hmsArray = new String[data.size()];
                float[] finalTempsStemp = new float[data.size()];
                for (int idx = 0; idx < data.size(); idx++) {
                    hmsArray[idx] = data.get(idx).getLabel();
                    finalTempsStemp[idx] = data.get(idx).getValue();
                }
                for (int idx = 0; idx < data.size(); idx++) {
                    axisLabels.add(new AxisValue(idx).setLabel(hmsArray[idx]));
                }
                for (float idx = 0; idx < data.size(); idx++) {
                    points.add(new PointValue(idx, finalTempsStemp[(int) idx]));
                }
            }
            List<AxisValue> yAxisValues = new ArrayList<>();
            for (int tick = (int) axisMinVal; tick <= (int) axisMaxVal; tick = (int) (tick + stepVal)) {
                yAxisValues.add(new AxisValue(tick).setLabel(""+tick));
            }
           chartData = new LineChartData();
           // Connecting segments are enabled only when there is more than one real entry.
           chartData.setLines(createTempLines(data.size() > 1,points));
           chartData.setValueLabelTextSize(8);
           chartData.setValueLabelsTextColor(0xFF737373);
           chartData.setValueLabelBackgroundEnabled(false);
           Axis xAxis = new Axis();
           xAxis.setHasSeparationLine(false);
           xAxis.setTextColor(0xFF737373);
           xAxis.setTextSize(10);
           // Unlike the y-axis ticks, these vertical grid lines follow the x labels, one per
           // entry.
           xAxis.setHasLines(true);
           xAxis.setLineColor(0xFFEBEBEB);
           xAxis.setValues(axisLabels);
           chartData.setAxisXBottom(xAxis);
           Axis yAxis = new Axis();
           yAxis.setHasLines(true);
           yAxis.setTextSize(10);
           yAxis.setTextColor(0xFF737373);
           yAxis.setLineColor(0xFFEBEBEB);
           yAxis.setValues(yAxisValues);
           chartData.setAxisYLeft(yAxis);
        }  
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input returns at once; otherwise the readings are reduced to one LabelValue
     * per hour-minute label and plotted.
     */
    public final synchronized void processTempData(List<TempBean> rawData) {
        if (rawData == null) {
            return;
        }
        if (rawData.isEmpty()) {
            return;
        }
        ArrayList<LabelValue> labelValues = new ArrayList<>();
        List<TempBean> uniqueData = new ArrayList<>();
        long currentTimestamp = 0;
        long lastHourMinuteStamp = 0;
        // Walks from last to first, keeping one converted bean per watchDate, so uniqueData is in
        // reverse input order and each kept reading is converted only once.
        int idx = rawData.size() - 1;
        while (idx >= 0) {
            if (currentTimestamp != rawData.get(idx).getWatchDate()) {
                currentTimestamp = rawData.get(idx).getWatchDate();
                if (uniqueData.size() <= 0) {
                   uniqueData.add(convertTemp(rawData.get(idx)));
                } else {
                    boolean exists = false;
                    for(TempBean temp : uniqueData){
                        if(temp.getWatchDate() == rawData.get(idx).getWatchDate()){
                            exists = true;
                            break;
                        }
                    }
                    if(!exists){
                       uniqueData.add(convertTemp(rawData.get(idx)));
                    }
                }
            }
            idx--;
        }
        int dataSize = uniqueData.size();
        for(int i = 0; i < dataSize; i++){
            TempBean current = uniqueData.get(i);
            List<TempBean> sameTimeGroup = new ArrayList<>();
            // Groups entries by formatDateMinute, while labels use formatHourMinute; the i != j
            // check and the watchDate check both keep the current entry from being added a second
            // time.
            if(current.getWatchDate() != lastHourMinuteStamp){
                lastHourMinuteStamp = current.getWatchDate();
                sameTimeGroup.add(current);
                for(int j = 0; j < dataSize; j++){
                    if(i != j){
                        TempBean other = uniqueData.get(j);
                        if(current.getWatchDate() != other.getWatchDate() &&
                            DateUtils.formatDateMinute(current.getWatchDate()).equals(DateUtils.formatDateMinute(other.getWatchDate()))){
                            sameTimeGroup.add(other);
                        }
                    }
                }
            }
            if(sameTimeGroup.size() < 2){
                LabelValue lv = new LabelValue();
                lv.label = DateUtils.formatHourMinute(sameTimeGroup.get(0).getWatchDate());
                lv.value = sameTimeGroup.get(0).getWatchTemp();
                labelValues.add(lv);
            }else{
                LabelValue lv = new LabelValue();
                lv.label = DateUtils.formatHourMinute(sameTimeGroup.get(0).getWatchDate());
                // Averaging happens only when the group size plus the current index stays below
                // dataSize; otherwise the current entry's own value is used. Example: dataSize 5,
                // i = 3 and a group of 2 give 5 >= 5, so the reading at index 3 is used; at i = 0
                // the same group is averaged, so 36.4 and 36.8 give 36.6.
                if((sameTimeGroup.size() + i >= dataSize) || (i == dataSize - 1)){
                    lv.value = sameTimeGroup.get(0).getWatchTemp();
                    labelValues.add(lv);
                }else{
                    float total = 0;
                    for(int j = 0; j < sameTimeGroup.size(); j++){
                        total += sameTimeGroup.get(j).getWatchTemp();
                    }
                    lv.value = total / sameTimeGroup.size();
                    labelValues.add(lv);
                }
            }
        }
        // Keeps the first LabelValue for each label string; later entries with an equal label are
        // dropped even when they are not adjacent.
        String lastDate = "";
        ArrayList<LabelValue> finalLabels = new ArrayList<>();
        for(int i = 0; i < labelValues.size(); i++){
            if(!labelValues.get(i).getLabel().equals(lastDate)){
                lastDate = labelValues.get(i).getLabel();
                if(finalLabels.size() > 0){
                    boolean dateExists = false;
                    for(LabelValue existing : finalLabels){
                        if(existing.getLabel().equals(labelValues.get(i).getLabel())){
                            dateExists = true;
                            break;
                        }
                    }
                    if(!dateExists){
                        finalLabels.add(labelValues.get(i));
                    }
                }else{
                    finalLabels.add(labelValues.get(i));
                }
            }
        }
        if(finalLabels.isEmpty()){
            return;
        }
        // axisMin, axisMax and axisStep set here are what buildTempChart and renderTempChart read.
        computeTempAxisRange(finalLabels);
        buildTempChart(axisMin, axisMax, finalLabels, axisStep);
    }

    /**
     * Builds one line in lineColor with value labels on every point, formatted to one digit after
     * the decimal point; the boolean toggles the connecting segments.
     */
    public final List<Line> createTempLines(boolean showLabels, List<PointValue> points) {
        List<Line> lines = new ArrayList<>();
        Line line = new Line(points).setColor(lineColor);
        line.setHasLines(showLabels);
        line.setHasLabels(true);
        line.setCubic(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setShape(ValueShape.CIRCLE);
        line.setHasPoints(true);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        line.setFilled(false);
        line.setFormatter(new SimpleLineChartValueFormatter(1));
        lines.add(line);
        return lines;
    }

    /**
     * Rounds the largest value up and the smallest down, then derives the axis step and bounds.
     * data must hold at least one entry, since the else branch reads index 0.
     */
    public final void computeTempAxisRange(ArrayList<LabelValue> data) {
        LinkedList<Float> allValues = new LinkedList<>();
        if (data.size() >= 2) {
            for (int idx = 0; idx < data.size(); idx++) {
                allValues.add(data.get(idx).getValue());
            }
        } else {
            allValues.add(data.get(0).getValue());
        }
        int maxVal = (int) Math.ceil(ValueUtils.parseFloatSafe("" + Collections.max(allValues)));
        int minVal = (int) Math.floor(ValueUtils.parseFloatSafe("" + Collections.min(allValues)));
        // Example: values 36.2 to 37.8 round out to 36 and 38, and (38 - 36) / 7 = 0 gives step 1,
        // axisMin 34 and axisMax 38 + 1 + 1 = 40. Values 97.2 to 110.1 give 97 and 111, and 14 / 7
        // = 2 is doubled to 4, giving axisMin 89 and axisMax 115.
        axisStep = (maxVal - minVal) / 7;
        if (axisStep <= 1) {
            axisStep = 1;
        } else {
            axisStep *= 2;
        }
        int calcMin = minVal - (axisStep * 2);
        axisMin = calcMin;
        // A minimum within two steps of zero or below it starts the axis at 0.
        if (calcMin <= 0) {
            axisMin = 0;
        }
        int calcMax = maxVal + axisStep;
        axisMax = calcMax;
        if (axisStep == 1) {
            axisMax = calcMax + 1;
        }
        // Counts real entries only; a single entry counts as 1 despite the padded second point.
        pointCount = data.size();
    }

    public void renderTempChart() {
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
        // Read after setLineChartData, so the horizontal extent follows the new points; only
        // bottom and top are overridden.
        Viewport currentViewport = new Viewport(chartView.getMaximumViewport());
        currentViewport.bottom = axisMin;
        currentViewport.top = axisMax;
        chartView.setMaximumViewport(currentViewport);
        // Shows the last seven x indices when there are more than seven points; for example, 12
        // points give left 5 and right 11.
        if (pointCount > 7) {
            currentViewport.left = pointCount - 7;
            currentViewport.right = pointCount - 1;
        }
        chartView.setCurrentViewport(currentViewport);
        chartView.postInvalidate();
    }

    /**
     * The unit is stored first so that convertTemp sees it during processing; this method only
     * prepares chartData, and renderTempChart has to be called afterwards.
     */
    public void loadTemps(List<TempBean> tempData, UnitType unitType) {
        unit = unitType;
        if (tempData == null) {
            return;
        }
        if (tempData.isEmpty()) {
            return;
        }
        processTempData(tempData);
    }

    public void setLineColor(int color) {
        // color is a resource id resolved through the context, and it affects only lines built
        // after this call.
        lineColor = ContextCompat.getColor(context, color);
    }
}
