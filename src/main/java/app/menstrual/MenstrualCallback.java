/*
 * View callback that receives menstrual data as a MenstrualBean.
 */
package app.menstrual;

import com.rd.rdbluetooth.bean.MenstrualBean;

import app.mvp.BaseView;

public interface MenstrualCallback extends BaseView {
    void onMenstrualData(MenstrualBean bean);
}
