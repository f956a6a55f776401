/*
 * View contract that reports a single boolean state change through onSwitchChanged.
 */
package app.view;

import app.mvp.BaseView;

public interface SwitchCallback extends BaseView {
    void onSwitchChanged(boolean b);
}
