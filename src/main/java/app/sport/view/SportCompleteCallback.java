/*
 * View contract with one no-argument callback, onComplete, returning nothing.
 */
package app.sport.view;

import app.mvp.BaseView;

public interface SportCompleteCallback extends BaseView {
    void onComplete();
}
