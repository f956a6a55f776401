/*
 * View contract with no members of its own; it only extends BaseView.
 */
package app.view;

import app.mvp.BaseView;

public interface LocationCallback extends BaseView {

}
