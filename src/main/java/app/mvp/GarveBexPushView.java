package app.mvp;

public interface GarveBexPushView extends BaseView {
    /**
     * 下载完成
     */
    void onDownloadComplete();

    /**
     * 下载错误
     */
    void onDownloadError();

    /**
     * 开始推送
     */
    void onPushStart();

    /**
     * 推送完成
     */
    void onPushFinish();

    /**
     * 推送进度
     *
     * @param position 当下推送位置
     * @param len      推送总长
     */
    void onPushProgress(int position, int len);

    void onPushList(Object list);

}
