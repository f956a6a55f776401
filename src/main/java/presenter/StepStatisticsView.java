/*
 * View contract with one callback that receives a single StepStatisticsBean.
 */
package presenter;

import com.rd.rdpresenter.bean.StepStatisticsBean;

import app.mvp.BaseView;

public interface StepStatisticsView extends BaseView {
    void showStepStatistics(StepStatisticsBean stepStatisticsBean);

}
