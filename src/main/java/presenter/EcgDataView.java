/*
 * View contract with one callback that receives a list of EcgBean records.
 */
package presenter;

import com.rd.rdlitepal.bean.table.EcgBean;

import app.mvp.BaseView;

import java.util.List;

public interface EcgDataView extends BaseView {
    void showEcgList(List<EcgBean> list);
}
