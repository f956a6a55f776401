/*
 * Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's fork): not the real library; called
 * members only. It has no crop screen: start() crops the source picture at once to the largest
 * centred area of the asked aspect ratio, writes it to the destination (PNG for a .png
 * destination, else JPEG) and hands the result to the fragment's onActivityResult as the crop
 * screen would (output Uri, size and offsets under uCrop's extra names; RESULT_CROP_ERROR with
 * the error when the picture cannot be read or written).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The crop happens synchronously inside start(), with no crop screen being launched.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /**
     * The engine is dropped: the stub decodes the picture itself with BitmapFactory instead of
     * loading it through the engine as the crop screen does.
     */
    public UCrop setImageEngine(UCropImageEngine engine) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int code;
        try {
            crop(context, result);
            code = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_ERROR, e);
            code = RESULT_ERROR;
        }
        int resultCode = code;
        // The result is posted to the main looper, so it reaches the fragment only after start()
        // returns. It is delivered straight to the fragment's onActivityResult rather than through
        // a launched activity.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    private void crop(Context context, Intent result) throws IOException {
        Bitmap src;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            src = BitmapFactory.decodeStream(in);
        }
        if (src == null) {
            throw new IOException("cannot decode " + source);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) {
                cw = Math.max(1, Math.round(h * aspectX / aspectY));
            } else {
                ch = Math.max(1, Math.round(w * aspectY / aspectX));
            }
        }
        int x = (w - cw) / 2;
        int y = (h - ch) / 2;
        Bitmap out = Bitmap.createBitmap(src, x, y, cw, ch);
        boolean png = destination.toString().toLowerCase().endsWith(".png");
        try (OutputStream os = context.getContentResolver().openOutputStream(destination)) {
            if (os == null || !out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("cannot write " + destination);
            }
        }
        result.putExtra(EXTRA_OUTPUT_URI, destination);
        result.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, cw / (float) ch);
        result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cw);
        result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, ch);
        result.putExtra(EXTRA_OUTPUT_OFFSET_X, x);
        result.putExtra(EXTRA_OUTPUT_OFFSET_Y, y);
    }

    /** Crop-screen settings; without a crop screen only the aspect ratio matters. */
    public static class Options {
        private boolean circleDimmedLayer;

        public void setCircleDimmedLayer(boolean circle) {
            this.circleDimmedLayer = circle;
        }

        public void setCircleStrokeColor(int color) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setCropFrameColor(int color) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
