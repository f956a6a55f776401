/*
 * Serves as the agent SDK's Bluetooth data path. Bytes the SDK sends go out through
 * NordicCommandSender.sendRawData, and device bytes go back into the SDK through the upload
 * callback it registered. Each outbound block also signals activity to the listener and is scanned
 * for a certificate result, which is reported as onCertificateOk or onCertificateFail.
 */
package app.zaltavo;

import android.text.TextUtils;

import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

import app.util2.Logger;

import nordic.command.NordicCommandSender;

import org.json.JSONObject;

public class ZaltaVoTransport extends IJustDataTransportAliBt {
    /**
     * The SDK sets this through setBtDataUploadCallback. Until then sendToLp only logs the data
     * and drops it.
     */
    public IBtDataUploadCallback uploadCallback;
    public ZaltaVoResponseListener listener;

    public ZaltaVoTransport() {
    }

    public void sendToLp(byte[] data) {
        if (uploadCallback != null) {
            Logger.log("ZaltaVoManager RDDataTransport sendTransCodeToLp data");
            uploadCallback.onDataUpload(data);
        } else {
            Logger.log("ZaltaVoManager RDDataTransport sendTransCodeToLp null");
        }
    }

    @Override
    public void sendData(byte[] bytes, ISend2BtCallback iSend2BtCallback) {
        if (listener != null) {
            listener.onResponse();
        }
        NordicCommandSender.sendRawData(bytes);
        parseCertStatus(bytes);
    }

    @Override
    public void setBtDataUploadCallback(IBtDataUploadCallback iBtDataUploadCallback) {
        this.uploadCallback = iBtDataUploadCallback;
    }

    public void setOnZaltaVoResponseListener(ZaltaVoResponseListener listener) {
        this.listener = listener;
    }

    public final void parseCertStatus(byte[] datas) {
        // Reports only a reply shaped like
        // {"data":{"msg":{"code":200,"message":"success","data":{"success":...}}}}. Any other code
        // or message, a missing key or a parse error returns silently. Example: code 200, message
        // success and success false gives onCertificateFail, while code 500 gives nothing.
        try {
            // Strip escaping so nested JSON strings parse as objects
            String dataStr = new String(datas, "utf-8").replace("\\", "").replace("\"{", "{").replace("}\"", "}");
            try {
                JSONObject rootObj = new JSONObject(dataStr);
                if (!rootObj.has("data")) {
                    return;
                }
                JSONObject dataObj = rootObj.getJSONObject("data");
                if (dataObj == null || !dataObj.has("msg")) {
                    return;
                }
                JSONObject msgObj = dataObj.getJSONObject("msg");
                if (msgObj == null || !msgObj.has("code")) {
                    return;
                }
                int errorCode = msgObj.getInt("code");
                Logger.log("ZaltaVoManager RDDataTransport aliCertStatus code:" + errorCode);
                if (!msgObj.has("message")) {
                    return;
                }
                String message = msgObj.getString("message");
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // The message comparison is case-sensitive, so "Success" does not count.
                if (errorCode != 200 ||
                        !TextUtils.equals(message, "success")) {
                    return;
                }
                if (!msgObj.has("data")) {
                    return;
                }
                JSONObject dataObj2 = msgObj.getJSONObject("data");
                if (dataObj2 == null || !dataObj2.has("success")) {
                    return;
                }
                boolean success = dataObj2.getBoolean("success");
                Logger.log("ZaltaVoManager RDDataTransport aliCertStatus:" + (!success ? "fail" : "success"));
                if (listener != null) {
                    if (success) {
                        listener.onCertificateOk();
                    } else {
                        listener.onCertificateFail();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ZaltaVoResponseListener {
        void onCertificateOk();

        void onCertificateFail();

        void onResponse();
    }
}
