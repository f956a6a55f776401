/*
 * Singleton controller, built on the d_2 base with the name "EXCDController" and the value 9, that
 * links raw device bytes to a DataAnalysisUtils parser. Bytes reaching h go first to the base
 * class, then are parsed and handed to the SyncListener if one is set. Outgoing writes through i
 * are logged and forwarded, with any exception printed instead of thrown. setDataCallback and
 * release attach and clear the parser's own DataListener, which is separate from the SyncListener.
 */
package mtk.excd;

import android.content.Context;

import com.rd.rdmtk.main.DataAnalysisUtils;

import app.util2.Logger;
import event.listener.DataListener;
import event.listener.SyncListener;

public class ExcdController extends com.mediatek.wearable.d_2 {
    public volatile static ExcdController instance;
    public final DataAnalysisUtils analysisUtils;

    public SyncListener listener;

    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    public void setDataCallback(DataListener dataCallback) {
        if (analysisUtils != null) {
            analysisUtils.setListener(dataCallback);
        }
    }

    public ExcdController(Context context) {
        super("EXCDController", 9);
        analysisUtils = new DataAnalysisUtils(context);
    }

    /**
     * Double-checked locking on the volatile instance: only the first call's context builds the
     * controller, and later contexts are ignored.
     */
    public static ExcdController getInstance(Context context) {
        if (instance == null) {
            synchronized (ExcdController.class) {
                if (instance == null) {
                    instance = new ExcdController(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void f(int i) {
        super.f(i);
    }

    @Override
    public void h(byte[] bArr) {
        super.h(bArr);
        //回复的原数据
        if (listener != null) {
            listener.onResult(analysisUtils.parseReceived(bArr));
        }
    }

    @Override
    public void i(String uuid, byte[] data, boolean dataTrueOrUUidFalse, boolean removeZero, int sleep) {
        try {
            Logger.log("oo- mtk\u53d1\u6570\u636e ->EXCD : " + uuid + " " + new String(data));
            super.i(uuid, data, dataTrueOrUUidFalse, removeZero, sleep);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (analysisUtils != null) analysisUtils.clearListener();
    }


}
