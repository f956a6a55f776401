/*
 * Single-method callback that receives one DialDownloadInfo through onData.
 */
package event.listener;

import app.bean.DialDownloadInfo;

public interface DataListener {

    void onData(DialDownloadInfo dialBean);
}
