/*
 * Declares a view interface that adds no methods to BaseView.
 */
package app.device.view;

import app.mvp.BaseView;

public interface BaseDetailView extends BaseView {

}
