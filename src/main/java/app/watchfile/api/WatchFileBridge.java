package app.watchfile.api;

import java.util.List;

import app.mvp.BaseView;

/**
 * View side of watch file sync. Every payload, including file data, crosses this interface as a
 * String.
 */
public interface WatchFileBridge extends BaseView {
    /**
     * Handle result.
     *
     * @param code    The result code.
     * @param files   A list of file names.
     * @param message The result message.
     */
    void showResult(String code, List<String> files, String message);

    /**
     * Send file info before uploading a file.
     *
     * @param appHash The app's hash value.
     * @param widget  The widget's name.
     * @param name    The file name of the file to be sent.
     * @param type    The type of the file.
     * @param data    The file info to be sent.
     */
    void sendFileInfo(String appHash, String widget, String name, String type, String data);

    /**
     * Send file data.
     *
     * @param name The file name.
     * @param data The data to be sent.
     */
    void sendFileData(String name, String data);

    /**
     * Request a file.
     *
     * @param fileIndex The file index.
     */
    void requestFile(String fileIndex);

    /**
     * Get the current sync state.
     *
     * @return Current sync state.
     */
    int getSyncState();
}
