/*
 * View contract that receives a list of SportBean records.
 */
package app.sport.view;

import app.mvp.BaseView;

import com.rd.rdlitepal.bean.table.SportBean;

import java.util.List;

public interface SportListCallback extends BaseView {
    void showSportList(List<SportBean> list);
}
