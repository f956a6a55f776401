/*
 * View interface that adds no methods to BaseView.
 */
package app.menstrual;

import app.mvp.BaseView;

public interface MenstrualCallbackBase extends BaseView{
}
