/*
 * View contract with one callback that receives a single BreatheBean.
 */
package presenter;

import com.rd.rdlitepal.bean.table.BreatheBean;

import app.mvp.BaseView;

public interface  BreatheDataView extends BaseView {
    void showBreathe(BreatheBean breatheBean);
}
