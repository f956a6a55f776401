/*
 * Empty view contract that declares nothing beyond what BaseView already provides.
 */
package app.view;

import app.mvp.BaseView;

public interface FindDeviceCallback extends BaseView {
}
