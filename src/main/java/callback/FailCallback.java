/*
 * View callback for a failure bean, an error code or no data.
 */
package callback;

import com.rd.rdhttp.bean.FailBean;

import app.mvp.BaseView;

public interface FailCallback extends BaseView{

    void onFailure(FailBean failBean);

    void onCodeError(int code);

    void onNoData();
}
