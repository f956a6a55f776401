package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** The app's storage folders and plain file helpers. */
public class FileUtils {

    /** The app's own external files folder, or its internal one when there is no external storage. */
    public static File getStorageRoot(Context context) {
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File dir(Context context, String name) {
        File dir = new File(getStorageRoot(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBaseDir(Context context) { return dir(context, "base"); }
    public static File getWatchDir(Context context) { return dir(context, "watch"); }
    public static File getCustomWatchDir(Context context) { return dir(context, "custom_watch"); }
    public static File getConvertImageDir(Context context) { return dir(context, "convert"); }
    public static File getFirmwareDir(Context context) { return dir(context, "firmware"); }
    public static File getAvatarDir(Context context) { return dir(context, "avatar"); }
    public static File getCameraDir(Context context) { return dir(context, "camera"); }
    public static File getLogDir(Context context) { return dir(context, "log"); }

    /** The downloaded dial archive "<dialId>.zip" in the watch folder. */
    public static File getZipFile(Context context, Object dialId) {
        return new File(getWatchDir(context), dialId + ".zip");
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Logger.error("saveBitmap " + path, e);
            return false;
        }
    }

    public static boolean writeBytes(String path, byte[] bytes) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.error("writeBytes " + path, e);
            return false;
        }
    }

    /** The file's bytes; an empty array when it can't be read. */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            Logger.error("readFileBytes " + path, e);
            return new byte[0];
        }
    }

    /** Renames the file within its folder and returns the new path (the old one if that fails). */
    public static String renameFile(String path, String newName) {
        File file = new File(path);
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target.getAbsolutePath() : path;
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Copies the input to the output and closes the output; the input stays open (zip entries). */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
