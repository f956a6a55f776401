/*
 * View contract that passes a DrinkingBean to its implementer through onDrinkingUpdate.
 */
package app.view;

import app.mvp.BaseView;

import com.rd.rdbluetooth.bean.DrinkingBean;

public interface DrinkingCallback extends BaseView {

    void onDrinkingUpdate(DrinkingBean drinkingBean);
}
