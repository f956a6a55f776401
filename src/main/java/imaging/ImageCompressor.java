/*
 * Compresses an image file in place and reports the resulting path to a listener. Callers set
 * limits with setSize and setMaxBytes, then call compress, which stores the listener and runs
 * compressFile. compressFile gives a LookupCallback to RxAsyncHelper.getLookupData: lookup decodes
 * the bitmap, writes it to a temporary file that replaces the original, then writes it again at
 * lower quality until it fits maxBytes, and onComplete passes a path to the listener. Any failure
 * inside lookup gives an empty path.
 */
package imaging;

import android.graphics.Bitmap;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.util2.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具
 */
public class ImageCompressor {

    // 压缩后的最大字节数
    public int maxBytes = 3 * 1024;

    // 压缩后的宽
    public int width = 0;

    // 压缩后的高
    public int height = 0;

    /**
     * A null listener means the result is dropped; the field is read when onComplete runs, not
     * when compress is called.
     */
    public CompressListener listener;

    public final void compressFile(String file) {
        RxAsyncHelper.getLookupData(new LookupCallback<String>() {
            @Override
            public String lookup(String file) {
                try {
                    Bitmap bitmap;
                    if (hasValidSize()) {
                        bitmap = BitmapUtils.decodeScaledBitmap(file, width, height);
                        // The scaled decode can differ from the requested size, so a resize makes
                        // the output exactly width by height.
                        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                            bitmap = BitmapUtils.resizeBitmap(bitmap, width, height);
                        }
                    } else {
                        bitmap = BitmapUtils.decodeBitmap(file, 1);
                    }
                    if (bitmap == null) {
                        return "";
                    }
                    // The bitmap is already in memory, so the first save goes to a temporary
                    // file, which then replaces the original file.
                    File compressedFile = new File(file);
                    File tempFile = new File(file + ".tmp");
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    // Only a lowercase .png suffix selects PNG; every other name is written as
                    // JPEG. Bitmap.compress ignores quality for PNG.
                    if (compressedFile.getName().endsWith(".png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                    int quality = 100;
                    saveBitmap(tempFile, bitmap, compressFormat, quality);
                    if (compressedFile.exists()) {
                        compressedFile.delete();
                    }
                    // A failed rename throws, which the catch below turns into an empty result.
                    if (!tempFile.renameTo(compressedFile)) {
                        throw new IOException("rename failed");
                    }
                    // lower the quality step by step until the file fits into maxBytes
                    while (compressedFile.length() > maxBytes && quality > 0) {
                        if (compressedFile.exists() && compressedFile.length() > maxBytes) {
                            compressedFile.delete();
                            if (quality > 5)
                                quality -= 5;
                            else
                                quality -= 1;
                            saveBitmap(compressedFile, bitmap, compressFormat, quality);
                        } else {
                            // Leaves the loop if the file has disappeared, returning its path
                            // without further rewrites.
                            break;
                        }
                    }
                    return compressedFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String filePath) {
                if (listener != null) {
                    listener.onComplete(filePath);
                }
            }
        }, file);
    }

    public final boolean hasValidSize() {
        return width > 0 && height > 0;
    }

    /**
     * Overwrites the target file, and an IOException passes up to the catch in lookup.
     */
    public final void saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        bitmap.compress(compressFormat, quality, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    public ImageCompressor setMaxBytes(int maxBytes) {
        // Values below 3 * 1024 are raised to it; for example setMaxBytes(1000) stores 3072.
        this.maxBytes = maxBytes < 3 * 1024 ? 3 * 1024 : maxBytes;
        return this;
    }

    /**
     * Scaling applies only when both values are positive; zero or a negative value in either gives
     * a full decode with sample size 1.
     */
    public ImageCompressor setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * The listener is a shared field, so a second call made before the first one finishes sends
     * the first result to the new listener as well.
     */
    public void compress(String file, CompressListener listener) {
        this.listener = listener;
        compressFile(file);
    }
}
