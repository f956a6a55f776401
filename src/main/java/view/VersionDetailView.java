package view;

import app.mvp.BaseView;

/**
 * The developer page's view: nothing beyond BaseView.
 */
public interface VersionDetailView extends BaseView {
}
