/*
 * Empty view contract that inherits only what BaseView declares.
 */
package app.sport.view;

import app.mvp.BaseView;

public interface SportMarkerCallback extends BaseView {
}
