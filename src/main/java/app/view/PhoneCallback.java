/*
 * View contract that adds one argument-free onCallEvent hook on top of BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface PhoneCallback extends BaseView {

    void onCallEvent();

}
