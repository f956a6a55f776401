/*
 * Shows the platform Camera in a full-size SurfaceView whose holder events come back to this view.
 * start opens and previews the camera for facing, and stop releases it. The camera field is the
 * open state every method checks. Callbacks hear opens, closes and JPEG pictures. setFacing
 * reopens an open camera, and takePicture restarts the preview after each shot.
 */
package com.rd.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview on the platform camera: start opens the camera of the chosen facing (0 = back,
 * 1 = front) into a SurfaceView, takePicture hands the JPEG bytes to every Callback.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Only ever iterated through a copy, so a callback may add or remove callbacks while being
     * notified.
     */
    public final List<Callback> callbacks = new ArrayList<>();
    public final SurfaceView surfaceView;
    public Camera camera;
    public int facing = 0;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Does nothing when already open or when no camera exists; if opening throws, camera stays
     * null and no callback fires, while a failed setPreviewDisplay is only logged.
     */
    public void start() {
        if (camera != null) return;
        int id = findCamera(facing);
        if (id < 0) return;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraOpened(this);
    }

    public void stop() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraClosed(this);
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        // A closed camera only records the choice for the next start; an open one fires
        // onCameraClosed, then onCameraOpened on the new side.
        if (this.facing == facing) return;
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    public void takePicture() {
        if (camera == null) return;
        // The platform stops the preview to shoot, so it is restarted here unless stop cleared
        // camera meanwhile.
        camera.takePicture(null, null, (data, cam) -> {
            for (Callback c : new ArrayList<>(callbacks)) c.onPictureTaken(this, data);
            if (camera != null) camera.startPreview();
        });
    }

    /**
     * Returns the first id facing the asked way (1 front, else back), else 0 if any camera exists,
     * else -1: only a back camera and facing 1 gives 0.
     */
    public static int findCamera(int facing) {
        int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) return i;
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the preview when start ran before the surface existed.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Camera events; override the ones needed.
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
