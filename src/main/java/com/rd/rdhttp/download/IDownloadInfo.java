/*
 * Tracks the state of one download: its url, file name, target path, status text, and progress
 * against a total. The url must be passed to the constructor. Each String setter rejects null
 * through Kotlin's Intrinsics.checkNotNullParameter, and every String field starts as "", so these
 * fields stay non-null; the two long fields have no such check.
 */
package com.rd.rdhttp.download;

import kotlin.jvm.internal.Intrinsics;

public final class IDownloadInfo {
    /**
     * progress and total start at 0 and are set independently, so nothing keeps progress at or
     * below total. A caller computing a percentage must guard against a total of 0; for example,
     * progress 50 with total 200 gives 25%.
     */
    private long progress;
    private long total;
    private String url = "";
    private String fileName = "";
    private String downloadStatus = "";
    private String path = "";


    public IDownloadInfo(String urls) {
        // The argument goes through Intrinsics.checkNotNullParameter first; if that call throws, url is never assigned.
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.url = urls;
    }

    public final String getDownloadStatus() {
        return this.downloadStatus;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getProgress() {
        return this.progress;
    }

    public final long getTotal() {
        return this.total;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDownloadStatus(String downloadStatus) {
        // Same order in every String setter: if Intrinsics.checkNotNullParameter throws, the field keeps its old value.
        Intrinsics.checkNotNullParameter(downloadStatus, "<set-?>");
        this.downloadStatus = downloadStatus;
    }

    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
