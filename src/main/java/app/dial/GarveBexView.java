/*
 * View callbacks for paged dial requests: announcing a request, showing a page with a load-more
 * flag, taking the raw page result, and reporting failures.
 */
package app.dial;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;

import app.mvp.BaseView;

public interface GarveBexView extends BaseView {
    void onDialPageRequest(GarveBexPageReq req);

    void showDialPage(ArrayList<DialData> item, boolean isLoadmore);

    void showDialPageResult(GarveBexPageRes garveBexList);

    void onFailure(FailBean failBean);
}
