/*
 * Runs one certificate session with the agent SDK, routes its traffic through ZaltaVoTransport and
 * reports the outcome to a ZaltaVoStateListener. init builds the handler, SDK, agent and
 * transport, arms a 15 second deadline and starts an FGS check whose success calls connectLp.
 * sendTransCode passes device bytes to the SDK and rearms a 5 second deadline, which the
 * transport's onResponse cancels. parseFgsStatus sets needCertificate when the device reports
 * needfetch. That flag decides whether FGS success asks the listener to fetch and whether a
 * failure is reported. Certificate results from the transport end the session through
 * onCertificateOk or onCertificateFail.
 */
package app.zaltavo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.aliagentsdk.AliAgentSdk;
import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

import app.util2.Logger;

import nordic.command.NordicCommandSender;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Drives the agent SDK over ZaltaVoTransport. A what-2 message on the handler is the no-response
 * deadline, and any failure tears the session down through release(). Here connected means a
 * session is in progress, not that the link is up.
 */
public class ZaltaVoManager implements ZaltaVoTransport.ZaltaVoResponseListener {
    public AliAgentSdk sdk;
    public IAliAgent agent;
    public TimeoutHandler handler;
    public ZaltaVoTransport transport;
    public ZaltaVoStateListener stateListener;
    public int failureCount = 0;
    public boolean connected = false;
    public static volatile ZaltaVoManager instance;
    public boolean fgsChecking;

    /**
     * Double-checked lazy singleton; the volatile field makes the published instance visible to
     * other threads.
     */
    public static ZaltaVoManager getInstance() {
        if (instance == null) {
            synchronized (ZaltaVoManager.class) {
                if (instance == null) {
                    instance = new ZaltaVoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set when an FGS message reports needfetch and cleared by each fresh init. While it is set,
     * parseFgsStatus skips parsing and handleFailure notifies the listener.
     */
    public boolean needCertificate = false;

    /**
     * Holds the manager weakly and maps message codes to reconnect and handleFailure. The
     * no-argument Handler constructor binds it to the looper of the thread that first calls init.
     */
    public class TimeoutHandler extends Handler {
        public WeakReference<ZaltaVoManager> owner;

        public TimeoutHandler(ZaltaVoManager manager) {
            this.owner = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZaltaVoManager manager = owner.get();
            if (manager == null) {
                return;
            }
            // 0: reconnect, 2: no response in time
            switch (msg.what) {
                case 0:
                    manager.reconnect();
                    break;
                case 2:
                    manager.handleFailure();
                    break;
            }
        }
    }

    /**
     * Drops every reference so that the next init builds fresh objects. Only the agent is asked to
     * disconnect before it is dropped.
     */
    public void release() {
        connected = false;
        if (handler != null) {
            handler = null;
        }
        if (sdk != null) {
            sdk = null;
        }
        if (agent != null) {
            agent.disconnectLp();
            agent = null;
        }
        if (transport != null) {
            transport = null;
        }
    }

    public void reconnect() {
        if (agent != null) {
            agent.connectLp();
        }
    }

    /**
     * Returns early while a session is in progress with an SDK, so repeated calls do not restart
     * it. Otherwise it resets the counters and needCertificate and reuses any handler, SDK or
     * transport still held. It then installs the transport as the agent's Bluetooth implementation
     * before arming the deadline.
     */
    public void init(Context context) {
        if (connected && sdk != null) {
            return;
        }
        failureCount = 0;
        connected = true;
        needCertificate = false;
        if (handler == null) {
            handler = new TimeoutHandler(this);
        }
        if (sdk == null) {
            sdk = AliAgentSdk.getInstance();
        }
        if (transport == null) {
            transport = new ZaltaVoTransport();
            transport.setOnZaltaVoResponseListener(this);
        }
        sdk.init(context, false);
        agent = sdk.getAgent();
        agent.customBtImpl(transport);
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        // If neither onResponse nor sendTransCode touches this deadline within 15 seconds, message
        // 2 runs handleFailure.
        handler.sendEmptyMessageDelayed(2, 15000);

        Logger.log("ZaltaVoManager init");
        agent.setLpConnectedCallback(new IConnectCallback() {
            @Override
            public void onIotDisconnected() {
                Logger.log("ZaltaVoManager onIotDisconnected");
                connected = false;
            }

            @Override
            public void onIotConnected() {
                Logger.log("ZaltaVoManager onIotConnected");
            }

            @Override
            public void onIotConnectFailure(String errCode, int errCodeNum) {
                Logger.log("ZaltaVoManager onIotConnectFailure msg:" + errCode + " code:" + errCodeNum);
                handleFailure();
                failureCount++;
                connected = false;
            }
        });
        agent.checkFgsState(new IFgsStateCheckCallback() {
            @Override
            public void onFgsCheckSuccess() {
                if (agent == null || handler == null) {
                    return;
                }
                // The FGS check passed, so the link is connected. Without a pending fetch the
                // session counts as finished: connected drops to false, so a later init can start
                // again.
                agent.connectLp();
                Logger.log("ZaltaVoManager onFgsCheckSuccess needCertificate:" + needCertificate);
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                failureCount = 0;
                fgsChecking = false;
                if (needCertificate) {
                    if (stateListener != null) {
                        stateListener.onNeedFetch();
                    }
                } else {
                    connected = false;
                }
            }

            @Override
            public void onFgsCheckError(String errCode, int errCodeNum) {
                Logger.log("ZaltaVoManager onFgsCheckError msg:" + errCode + " code:" + errCodeNum);
                handleFailure();
                failureCount++;
                connected = false;
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Cancels the deadline and releases everything first. The setScreenTimeout(1) command and the
     * listener's onFailure happen only when a certificate fetch was requested.
     */
    public void handleFailure() {
        connected = false;
        if (handler != null && handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        release();
        if (!needCertificate) {
            return;
        }
        NordicCommandSender.setScreenTimeout(1);
        if (stateListener != null) {
            stateListener.onFailure();
        }
    }

    /**
     * Each incoming block restarts the deadline at 5 seconds. It is checked for FGS status before
     * it reaches the SDK, so needCertificate is already set when the SDK reacts.
     */
    public void sendTransCode(byte[] transCode) {
        if (handler != null) {
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
            handler.sendEmptyMessageDelayed(2, 5000);
        }
        if (transport != null) {
            parseFgsStatus(transCode);
            transport.sendToLp(transCode);
        } else {
            Logger.log("ZaltaVoManager sendTransCodeToLp null");
        }
    }

    public final void parseFgsStatus(byte[] datas) {
        if (needCertificate) {
            return;
        }
        // Example: {"sid":"FGS","data":"{\"tripplestatus\":\"needfetch\"}"} becomes
        // {"sid":"FGS","data":{"tripplestatus":"needfetch"}}, so data can be read as an object.
        try {
            // Strip escaping so nested JSON strings parse as objects
            String dataStr = new String(datas, "utf-8").replace("\\", "").replace("\"{", "{").replace("}\"", "}");
            try {
                // Malformed text or a value of the wrong type throws here and is only printed,
                // which leaves needCertificate unchanged.
                JSONObject rootObj = new JSONObject(dataStr);
                if (!rootObj.has("sid")) {
                    return;
                }
                String sId = rootObj.getString("sid");
                if (sId == null || !sId.equalsIgnoreCase("FGS")) {
                    return;
                }

                if (!rootObj.has("data")) {
                    return;
                }
                JSONObject dataObj = rootObj.getJSONObject("data");
                if (dataObj == null || !dataObj.has("tripplestatus")) {
                    return;
                }
                String trippleStatus = dataObj.getString("tripplestatus");
                if (trippleStatus == null) {
                    return;
                }
                Logger.log("ZaltaVoManager trippleStatus:" + trippleStatus);
                if (!TextUtils.equals(trippleStatus, "needfetch")) {
                    return;
                }
                needCertificate = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a pending message 1 only when forceCertificate is true; passing false does nothing.
     */
    public void cancelPendingFetch(boolean forceCertificate) {
        if (forceCertificate) {
            if (handler != null && handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }
    }

    @Override
    public void onCertificateOk() {
        connected = false;
        if (stateListener != null) {
            stateListener.onSuccess();
        }
    }

    @Override
    public void onCertificateFail() {
        connected = false;
        if (stateListener != null) {
            stateListener.onFailure();
        }
    }

    @Override
    public void onResponse() {
        Logger.log("ZaltaVoManager onZaltaVoResponse");
        if (handler != null && handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
    }

    public void setStateListener(ZaltaVoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface ZaltaVoStateListener {
        void onSuccess();

        void onFailure();

        void onNeedFetch();

    }

}
