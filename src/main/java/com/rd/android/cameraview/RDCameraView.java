package com.rd.android.cameraview;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.OutputStream;

/**
 * The camera view of the remote-shutter screen: follows its activity's lifecycle once started
 * and saves each picture into the phone's photo album.
 */
public class RDCameraView extends CameraView implements DefaultLifecycleObserver {

    public RDCameraView(Context context) {
        super(context);
    }

    public RDCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the camera now and again on each resume of the owner; stops it on each pause. */
    public void synchLifeStart(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        owner.getLifecycle().addObserver(this);
        start();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        start();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stop();
    }

    public void onDestroy() {
        stop();
        callbacks.clear();
    }

    /** Writes the JPEG into MediaStore's images; returns its uri, or null when it fails. */
    public Uri savePhotoAlbum(byte[] data) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (data == null) return null;
        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
            out.write(data);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            getContext().getContentResolver().delete(uri, null, null);
            return null;
        }
    }
}
