// Stand-in for the NBZxing QR scanner library (com.ailiwean): not the real library; called members only, decoding and encoding with ZXing core.
package com.ailiwean.core.view.style2;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;
import com.ailiwean.core.helper.QRCodeImageHelper;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.rd.android.cameraview.AspectRatio;
import com.rd.android.cameraview.CameraView;

/**
 * Scan view: a camera preview whose frames are read for a QR code; the first code read goes to
 * resultBack once.
 */
public class NBZxingView extends CameraView implements Camera.PreviewCallback {
    public boolean done;

    public NBZxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int provideFloorView() {
        return 0;
    }

    public ScanTypeConfig getScanType() {
        return ScanTypeConfig.ONLY_QR_CODE;
    }

    public AspectRatio provideAspectRatio() {
        return AspectRatio.of(4, 3);
    }

    public void resultBack(Result result) {
    }

    public void resultBackFile(String data) {
    }

    /** Starts the preview and reads its frames until a code is found. */
    public void synchLifeStart(LifecycleOwner owner) {
        start();
        if (camera != null) camera.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (done || data == null) return;
        // The frame's first plane (NV21 and YV12 alike) is its grey levels, which the code is read from.
        Camera.Size size = cam.getParameters().getPreviewSize();
        com.ailiwean.core.zxing.core.Result r = QRCodeImageHelper.decode(
                new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (r != null) {
            done = true;
            resultBack(new Result(r.getText()));
        }
    }
}
