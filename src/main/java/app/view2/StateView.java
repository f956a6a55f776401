/*
 * View contract extending BaseView with a go-to-start callback and an int-coded language-change
 * callback.
 */
package app.view2;

import app.mvp.BaseView;

public interface StateView extends BaseView {
    void goToStart();

    void onLanguageChanged(final int state);

}
