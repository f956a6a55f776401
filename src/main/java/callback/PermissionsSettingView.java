package callback;

import app.mvp.BaseView;

/**
 * The permission centre's view: nothing beyond BaseView.
 */
public interface PermissionsSettingView extends BaseView {
}
