/* Stand-in for the Jieli SDKs (com.jieli.*): not the real SDK; called members only. */
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Converts a picture into the watch's bitmap: "JLBM", type, width and height (2 bytes each),
 * then RGB565 pixels, big endian, row by row.
 */
public class BmpConvert {

    /**
     * Converts on a thread of its own, as the SDK does: the app's callers wait on a lock for the
     * result, which comes once the calling thread waits (or after a second).
     */
    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            for (int i = 0; i < 1000 && caller.getState() == Thread.State.RUNNABLE; i++) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    break;
                }
            }
            convert(type, inPath, outPath, listener);
        }, "BmpConvert").start();
    }

    private void convert(int type, String inPath, String outPath, OnConvertListener listener) {
        if (listener != null) {
            listener.onStart(inPath);
        }
        boolean ok = false;
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(outPath))) {
                out.writeBytes("JLBM");
                out.writeByte(type);
                out.writeShort(w);
                out.writeShort(h);
                int[] row = new int[w];
                for (int y = 0; y < h; y++) {
                    bitmap.getPixels(row, 0, w, 0, y, w, 1);
                    for (int c : row) {
                        out.writeShort(((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F));
                    }
                }
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
        }
        if (listener != null) {
            listener.onStop(ok, ok ? outPath : null);
        }
    }

    public void release() {
    }
}
