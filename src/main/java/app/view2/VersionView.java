/*
 * View contract extending BaseView that receives either an AppVersionResBean result or a FailBean
 * failure.
 */
package app.view2;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

import app.mvp.BaseView;

public interface VersionView extends BaseView {
    void onVersionResult(AppVersionResBean data);

    void onVersionFailed(FailBean data);
}
