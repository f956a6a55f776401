package app.view;

import app.mvp.GarveBexPushView;

public interface DataSyncCallback extends GarveBexPushView {
    /**
     * Builds on GarveBexPushView and adds a single argument-free onSyncDone hook.
     */
    void onSyncDone();
}
