/*
 * View contract that adds no methods beyond those inherited from BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface AlarmCallback extends BaseView {

}
