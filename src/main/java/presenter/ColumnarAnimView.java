/*
 * View contract for showing MoreColumnarData with a step count, step type and float value, plus
 * string title formatting.
 */
package presenter;

import com.rd.rdpresenter.bean.MoreColumnarData;

import app.mvp.BaseView;

import java.util.List;

public interface ColumnarAnimView extends BaseView {
    void showColumnarDataAnimated(List<MoreColumnarData> list, int countStep, int stepType,float value);
    String formatTitle(String timeTitle);
}
