/*
 * Static helpers around android.graphics for decoding, resizing, cropping, rounding, tinting,
 * overlaying and encoding bitmaps. Many methods are one-line aliases that forward unchanged to one
 * main method, so changing that method changes every alias.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Bitmap decoding, scaling, shaping, recolouring and saving. */
public class BitmapUtils {

    // ---- decoding ----

    public static Bitmap decodeBitmap(String path, int sampleSize) {
        // A null path, or a file that isn't there, gives null without decoding; decodeFile also
        // returns null for content it can't read.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample below 1 is raised to 1, a full-size decode; 2 keeps every second pixel in each
        // direction, a quarter of the pixels.
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeFile(String path, int sampleSize) { return decodeBitmap(path, sampleSize); }
    public static Bitmap decodeScaled(String path, int sampleSize) { return decodeBitmap(path, sampleSize); }
    public static Bitmap loadScaled(String path, int sampleSize) { return decodeBitmap(path, sampleSize); }

    /** Decodes with the largest power-of-two sample size that keeps the image at least maxWidth x maxHeight. */
    public static Bitmap decodeBounded(String path, int maxWidth, int maxHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Sample doubles while the next power of two still leaves both sides at least the bounds.
        // A 4000x3000 file with bounds 1000x700 passes at 2 (2000x1500) and at 4 (1000x750), then
        // stops before 8 (500x375), so it decodes at 1000x750. A zero or negative bound keeps
        // sample 1.
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return decodeBitmap(path, sample);
    }

    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        // The bounded decode is then stretched to exactly width x height, so the aspect ratio is
        // not kept.
        Bitmap bitmap = decodeBounded(path, width, height);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isImageFile(String path) {
        if (!fileExists(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A file that doesn't decode as an image leaves outWidth and outHeight at -1, which fails
        // the test below.
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** The preview image path beside an image: "a/b.jpg" gives "a/b_preview.jpg". */
    public static String getPreviewPath(String path) {
        int dot = path.lastIndexOf('.');
        // The dot counts only after the last separator, so "a.b/c" has no extension and gives
        // "a.b/c_preview".
        return dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) + "_preview" + path.substring(dot)
                : path + "_preview";
    }

    // ---- size ----

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive size returns the argument itself.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) { return scaleBitmap(bitmap, width, height); }
    public static Bitmap resize(Bitmap bitmap, int width, int height) { return scaleBitmap(bitmap, width, height); }
    public static Bitmap scale(Bitmap bitmap, int width, int height) { return scaleBitmap(bitmap, width, height); }

    /** Scales a picture down so that its longer side is at most 300 px (avatars). */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A 1200x800 picture gives scale 0.25 and becomes 300x200; one whose longer side is 300 or
        // less comes back as it is.
        if (max <= 300) {
            return bitmap;
        }
        float scale = 300f / max;
        return scaleBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    /** The centred width x height part of the bitmap (smaller if the bitmap is smaller). */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        // A 400x300 bitmap cropped to 200x200 starts at (100, 50).
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    /** Scales the bitmap to cover width x height, then cuts the centred part of that size. */
    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        // The larger ratio makes the scaled bitmap cover both sides: 400x300 to 100x100 uses 1/3,
        // giving 133x100. The crop then starts at (16, 0); Math.max below keeps rounding from
        // leaving a side short.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = scaleBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
                Math.max(height, Math.round(bitmap.getHeight() * scale)));
        return cropBitmap(scaled, width, height);
    }

    // ---- shape ----

    /** The bitmap with rounded corners of the given radius; outside the corners is bgColor. */
    public static Bitmap clipRound(Bitmap bitmap, int radius, int bgColor) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps the bitmap's pixels
        // only where the mask is, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (bgColor != Color.TRANSPARENT) {
            // DST_OVER paints the colour behind what is already drawn, filling only the
            // transparent corners.
            canvas.drawColor(bgColor, PorterDuff.Mode.DST_OVER);
        }
        return out;
    }

    public static Bitmap cropCircle(Bitmap bitmap, int radius, int bgColor) { return clipRound(bitmap, radius, bgColor); }
    public static Bitmap roundCorners(Bitmap bitmap, int radius) { return clipRound(bitmap, radius, Color.TRANSPARENT); }
    public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) { return clipRound(bitmap, radius, Color.TRANSPARENT); }
    public static Bitmap toRoundCornerBitmap(Bitmap bitmap, int radius) { return clipRound(bitmap, radius, Color.TRANSPARENT); }
    public static Bitmap resizeBitmap(Bitmap bitmap, int radius) { return clipRound(bitmap, radius, Color.TRANSPARENT); }

    /** The centred square of the bitmap cut to a circle. */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A radius of half the side makes the rounded corners meet as a circle; for 300x200 the
        // centred 200x200 square is clipped with radius 100.
        return clipRound(cropBitmap(bitmap, size, size), size / 2, Color.TRANSPARENT);
    }

    // ---- colour and composition ----

    /** Every visible pixel takes the colour; the alpha stays. */
    public static Bitmap changeColor(Bitmap bitmap, int color) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN takes the filter colour and keeps each source pixel's alpha, so fully transparent
        // pixels stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) { return changeColor(bitmap, color); }

    /** A copy of base with top drawn on it at (left, top). */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap overlay, int left, int top) {
        // Drawing happens on a mutable ARGB_8888 copy, so base itself is not drawn on.
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(overlay, left, top, null);
        return out;
    }

    /** Draws the view on a bitmap of its size over the background colour. */
    public static Bitmap captureView(View view, int bgColor, ViewGroup.LayoutParams params) {
        if (params != null && view.getLayoutParams() == null) {
            view.setLayoutParams(params);
        }
        // Before layout the view's size is 0; clamping to 1 keeps createBitmap from rejecting a
        // zero size and yields a 1x1 bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(bgColor);
        view.draw(canvas);
        return out;
    }

    // ---- bytes and files ----

    /** PNG bytes. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] toBytes(Bitmap bitmap) { return bitmapToBytes(bitmap); }

    /** JPEG bytes at the given quality. */
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Saves dir/name as JPEG (jpeg true) or PNG. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name, boolean jpeg) {
        // FileUtils.saveBitmap creates missing parent folders and returns false for a null bitmap
        // or a write error.
        return FileUtils.saveBitmap(bitmap, new File(dir, name).getAbsolutePath(),
                jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
    }

    public static boolean saveImage(Bitmap bitmap, String dir, String name, boolean jpeg) {
        return saveBitmap(bitmap, dir, name, jpeg);
    }
}
