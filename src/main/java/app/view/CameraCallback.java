/*
 * Empty view contract whose whole behaviour is whatever BaseView already declares.
 */
package app.view;

import app.mvp.BaseView;

public interface CameraCallback extends BaseView {
}
