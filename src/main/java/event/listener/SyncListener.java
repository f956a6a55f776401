/*
 * Callback receiving a BaseBean result and progress against a total count.
 */
package event.listener;

import app.bean.BaseBean;

public interface SyncListener {

    void onResult(BaseBean bean);

    void onProgress(int progress, int total);
}
