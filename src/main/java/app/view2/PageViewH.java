/*
 * View contract that declares no methods of its own beyond BaseView.
 */
package app.view2;

import app.mvp.BaseView;

public interface PageViewH extends BaseView {
}
