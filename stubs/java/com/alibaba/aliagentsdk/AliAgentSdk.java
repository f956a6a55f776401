/*
 * Stand-in for the Alibaba agent SDK (com.alibaba.aliagentsdk), a cloud certification service:
 * not the real SDK; called members only. No cloud is reached. The FGS state check waits for the
 * watch's FGS frame ({"sid":"FGS",...}) to come up the transport and then succeeds; FGS frames
 * get no answer. Only after that the agent "connects" (connectLp), and then answers each
 * other JSON request the watch uploads with a certification reply built from it
 * ({"data":{"msg":{"code","message","data":{"success"}},"id":<the request's id>}}); a request
 * that is not a JSON object is answered with code 400 and success false. Uploads before the
 * link is connected stay unanswered.
 */
package com.alibaba.aliagentsdk;

import android.content.Context;

import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AliAgentSdk {
    private static final AliAgentSdk INSTANCE = new AliAgentSdk();
    private final Agent agent = new Agent();
    private Context context;

    public static AliAgentSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public IAliAgent getAgent() {
        return agent;
    }

    private final class Agent implements IAliAgent {
        private IJustDataTransportAliBt transport;
        private IConnectCallback connectCallback;
        private IFgsStateCheckCallback fgsCallback;
        private boolean connected;

        @Override
        public void customBtImpl(IJustDataTransportAliBt transport) {
            this.transport = transport;
            transport.setBtDataUploadCallback(this::onUpload);
        }

        @Override
        public void setLpConnectedCallback(IConnectCallback callback) {
            this.connectCallback = callback;
        }

        @Override
        public void checkFgsState(IFgsStateCheckCallback callback) {
            if (context == null || transport == null) {
                callback.onFgsCheckError("not initialised", -1);
            } else {
                fgsCallback = callback;
            }
        }

        @Override
        public void connectLp() {
            if (transport == null) {
                if (connectCallback != null) {
                    connectCallback.onIotConnectFailure("no transport", -2);
                }
                return;
            }
            connected = true;
            if (connectCallback != null) {
                connectCallback.onIotConnected();
            }
        }

        @Override
        public void disconnectLp() {
            if (connected && connectCallback != null) {
                connectCallback.onIotDisconnected();
            }
            connected = false;
            fgsCallback = null;
        }

        private void onUpload(byte[] data) {
            if ("FGS".equalsIgnoreCase(sid(data))) {
                IFgsStateCheckCallback callback = fgsCallback;
                fgsCallback = null;
                if (callback != null) {
                    callback.onFgsCheckSuccess();
                }
                return;
            }
            if (!connected || transport == null) {
                return;
            }
            JSONObject reply = new JSONObject();
            try {
                JSONObject msg = new JSONObject();
                JSONObject result = new JSONObject();
                try {
                    JSONObject request = new JSONObject(new String(data, StandardCharsets.UTF_8));
                    msg.put("code", 200).put("message", "success");
                    result.put("success", true);
                    reply.put("id", request.opt("id"));
                } catch (JSONException e) {
                    msg.put("code", 400).put("message", "bad request");
                    result.put("success", false);
                }
                msg.put("data", result);
                reply.put("data", new JSONObject().put("msg", msg));
            } catch (JSONException e) {
                return;
            }
            transport.sendData(reply.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        /** The "sid" of a JSON frame, or null. */
        private String sid(byte[] data) {
            try {
                return new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("sid", null);
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
