/*
 * Defines the two heart-rate display callbacks, taking stored HeartRateBean rows and an
 * HrDetailBean.
 */
package app.device.view;

import app.mvp.BaseView;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdpresenter.bean.HrDetailBean;

import java.util.List;

public interface HeartRateView extends BaseView {

    //显示原始数据列表
    void showHrList(List<HeartRateBean> hrList);

    //显示心率详情
    void showHrDetail(HrDetailBean detailBean);

}
