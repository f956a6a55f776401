/*
 * Background action that compresses the log directory into a zip named after the current formatted
 * date-time under dirPath. It then deletes the log files and, on completion, opens a share dialog
 * for that zip. execute stores the zip path in the activity before compressing, and onComplete
 * reads it back from there.
 */
package com.rd.tengfei.ui.setting;

import app.async.ActionCallback;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import app.util2.ZipUtils;

import java.io.File;

import share.ShareDialog;

public class ZipTask implements ActionCallback {

    private final VersionDetailActivity activity;
    private final String dirPath;
    private final String srcPath;
    private final File srcDir;


    public ZipTask(VersionDetailActivity activity, String dirPath, String srcPath, File srcDir) {
        this.activity = activity;
        this.dirPath = dirPath;
        this.srcPath = srcPath;
        this.srcDir = srcDir;
    }

    @Override
    public void execute() {
        String name = DateUtils.formatDateTime(System.currentTimeMillis());
        // The path is recorded before compressing, so onComplete can find the file through the
        // activity.
        VersionDetailActivity.setZipPath(activity, dirPath + File.separator + name + ".zip");
        ZipUtils.INSTANCE.compress(srcPath, VersionDetailActivity.getZipPath(activity));

        // Only direct entries of srcDir are deleted, and only after compressing. By File.delete's
        // rules a subdirectory that still has contents is not removed.
        File[] files = srcDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // Sharing is skipped when the stored path is empty.
        if (!ValueUtils.isEmptyString(VersionDetailActivity.getZipPath(activity))) {
            ShareDialog.shareFile(activity, new File(VersionDetailActivity.getZipPath(activity)));
        }
    }

}
