/*
 * View contract that receives a single SportBean to show.
 */
package app.sport.view;

import app.mvp.BaseView;

import com.rd.rdlitepal.bean.table.SportBean;

public interface SportDetailCallback extends BaseView {
    void showSportDetail(SportBean bean);
}
