package download;

import com.rd.rdhttp.download.IDownloadInfo;

import oh.c_2;

public interface DownloadCallback {
    void onUpdate(IDownloadInfo info);
    void onSubscribe(c_2 d);
}
