/*
 * Marker view contract that declares nothing of its own beyond BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface SportCallback extends BaseView {
}
