/*
 * View contract with two callbacks, showTempList and showTempHistory, each taking a TempBean list
 * with a UnitType.
 */
package presenter;

import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdbluetooth.utils.UnitType;

import app.mvp.BaseView;

import java.util.List;

public interface TempDataView  extends BaseView {

    void  showTempList(List<TempBean> list, UnitType unitType);
    void  showTempHistory(List<TempBean> list, UnitType unitType);

}
