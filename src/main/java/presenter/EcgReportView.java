/*
 * View contract with one callback that receives a single EcgReportBean.
 */
package presenter;

import com.rd.rdpresenter.bean.EcgReportBean;

import app.mvp.BaseView;

public interface EcgReportView  extends BaseView {

    void showEcgReport(EcgReportBean ecgReportBean);

}
