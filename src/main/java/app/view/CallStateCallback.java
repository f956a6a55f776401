/*
 * Marker view contract that declares nothing of its own, only what BaseView provides.
 */
package app.view;

import app.mvp.BaseView;

public interface CallStateCallback extends BaseView {
}
