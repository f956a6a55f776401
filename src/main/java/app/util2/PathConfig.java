package app.util2;

import android.content.Context;

import app.support.BaseContextHelper;

import java.io.File;

/** Where the app keeps files that the user may export (the log folder). */
public class PathConfig {
    private static final PathConfig INSTANCE = new PathConfig();

    public static PathConfig getInstance() {
        return INSTANCE;
    }

    /** The folder of the app's log files, or "" before the application exists. */
    public String getLogPath() {
        Context app = BaseContextHelper.getContext();
        if (app == null) {
            return "";
        }
        File dir = new File(FileUtils.getStorageRoot(app), "logs");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
