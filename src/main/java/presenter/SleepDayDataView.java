/*
 * View contract with one callback that receives a single SleepDayBean.
 */
package presenter;

import com.rd.rdlitepal.bean.history.SleepDayBean;

import app.mvp.BaseView;

public interface   SleepDayDataView  extends BaseView {
    void  showSleepDayData(SleepDayBean sleepDayBean);

}
