/*
 * Body data view type that adds no methods beyond BaseView.
 */
package presenter;

import app.mvp.BaseView;

public interface BodyDataView  extends BaseView {
}
