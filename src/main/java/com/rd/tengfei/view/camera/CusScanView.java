/*
 * Scanner view built on NBZxingView that keeps the base scanning behaviour, passes every decoded
 * Result on to an optional ScanListener once the base handling is done, and gives the base view a
 * fixed 16:9 AspectRatio.
 */
package com.rd.tengfei.view.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style2.NBZxingView;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.rd.android.cameraview.AspectRatio;

import scan.ScanListener;

public class CusScanView extends NBZxingView {

    public ScanListener listener;

    @Override
    public int provideFloorView() {
        return super.provideFloorView();
    }

    public CusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ScanTypeConfig getScanType() {
        return super.getScanType();
    }

    @Override
    public void resultBack(Result result) {
        super.resultBack(result);
        // The listener is optional; with none set, a result only gets the base class handling.
        if(null != listener){
            listener.onResult(result);
        }
    }

    @Override
    public void resultBackFile(String data) {
        super.resultBackFile(data);
    }


    @Override
    public AspectRatio provideAspectRatio() {
        return AspectRatio.of(16, 9);
    }

    /**
     * Setting a new listener replaces the old one, and passing null stops forwarding.
     */
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }
}
