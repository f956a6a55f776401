/*
 * Like ColumnarAnimView without its float argument: it shows MoreColumnarData with a step count
 * and step type, and formats titles.
 */
package presenter;

import com.rd.rdpresenter.bean.MoreColumnarData;

import app.mvp.BaseView;

import java.util.List;

public interface MoreColumnarView  extends BaseView {
    void showColumnarData(List<MoreColumnarData> list, int countStep, int stepType);
    String formatTitle(String timeTitle);
}
