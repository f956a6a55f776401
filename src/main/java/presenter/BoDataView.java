/*
 * View contract for showing a BODetailBean and returning an int computed from a list of BOBean
 * records.
 */
package presenter;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdpresenter.bean.BODetailBean;

import app.mvp.BaseView;

import java.util.List;

public interface BoDataView extends BaseView {
    void showBoDetail(BODetailBean boDetailBean);
    int countBoData(List<BOBean> boPre);
}
