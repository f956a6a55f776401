/*
 * View contract for showing MoreColumnarData with two float values and an int maxValue, plus
 * string title formatting.
 */
package presenter;

import com.rd.rdpresenter.bean.MoreColumnarData;

import app.mvp.BaseView;

import java.util.List;

public interface ColumnarChartView  extends BaseView {
    void showColumnarChart(List<MoreColumnarData> arrayList, float xDaTa, float yDaTa, int maxValue);
    String formatTitle(String timeTitle);
}
