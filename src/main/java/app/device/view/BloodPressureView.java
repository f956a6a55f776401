/*
 * Defines the two blood-pressure display callbacks an implementing screen must provide, taking
 * stored BPBean rows and a BPDetailBean.
 */
package app.device.view;

import app.mvp.BaseView;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdpresenter.bean.BPDetailBean;

import java.util.List;

public interface BloodPressureView extends BaseView {

    //显示原始数据列表
    void showBpList(List<BPBean> bpList);

    //显示血压详情
    void showBpDetail(BPDetailBean bpDetail);

}
