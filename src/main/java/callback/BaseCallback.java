/*
 * Marker interface that declares nothing beyond what BaseView brings.
 */
package callback;

import app.mvp.BaseView;

public interface BaseCallback extends BaseView {
}
