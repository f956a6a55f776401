/*
 * Empty view contract whose members all come from BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface SettingsCallback extends BaseView {

}
