/*
 * Defines display callbacks for chart screens, one per data kind: steps, sleep day, breathing,
 * menstrual cycle, sport, heart rate, blood pressure, temperature, BO and ECG. Each method takes a
 * single bean and returns nothing, and the interface sets no order of calls.
 */
package app.device.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdpresenter.bean.BOChartBean;
import com.rd.rdpresenter.bean.BPChartBean;
import com.rd.rdpresenter.bean.EcgChartBean;
import com.rd.rdpresenter.bean.HeartRateChartBean;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdpresenter.bean.TempChartBean;

public interface ChartView extends BaseView {

    /**
     * Steps, sleep day and breathing arrive as rdlitepal beans and menstrual data as an
     * rdbluetooth bean, while the chart methods take rdpresenter chart beans.
     */
    void showStep(StepBean stepBean);

    void showSleepDay(SleepDayBean sleepDayBean);

    void showBreathe(BreatheBean breatheBean);

    void showMenstrual(MenstrualBean menstrualBean);

    void showSportParent(SportParentBean sportParentBean);

    void showHeartRateChart(HeartRateChartBean hrChartBean);

    void showBpChart(BPChartBean bpChartBean);

    void showTempChart(TempChartBean tempChartBean);

    void showBoChart(BOChartBean boChartBean);

    void showEcgChart(EcgChartBean ecgChartBean);

}
