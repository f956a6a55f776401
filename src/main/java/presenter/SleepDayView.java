/*
 * Same shape as SleepDayDataView, but its callback is named showSleepDay.
 */
package presenter;

import com.rd.rdlitepal.bean.history.SleepDayBean;

import app.mvp.BaseView;

public interface SleepDayView  extends BaseView {
    void  showSleepDay(SleepDayBean sleepDayBean);

}
