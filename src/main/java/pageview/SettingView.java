package pageview;

import app.mvp.BaseView;

/**
 * View of the settings menu; everything it needs comes from BaseView.
 */
public interface SettingView extends BaseView {
}
