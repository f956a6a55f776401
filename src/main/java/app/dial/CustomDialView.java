/*
 * Callback through which a custom dial data response reaches the view, adding to GarveBexPushView.
 */
package app.dial;

import com.rd.rdhttp.bean.http.garvebex.CustomDialDataRes;

import app.mvp.GarveBexPushView;

public interface CustomDialView extends GarveBexPushView {
    void showCustomDialData(CustomDialDataRes res);
}
