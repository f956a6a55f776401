/*
 * Runs the proximity profile's queued work on the ProximityThread looper, sending each message
 * code to a ProximityService method through its static forwarders. It tracks connection
 * transitions to raise or clear a delayed status 1, runs link-lost and Tx power setup, issues RSSI
 * reads, hands RSSI values to the alert callback and processes collected samples. The codes posted
 * by ProximityGattCallback and ProximityService must match the constants here.
 */
package app.proximity;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ProximityHandler extends Handler {

    public final ProximityThread thread;

    public ProximityHandler(ProximityThread thread) {
        this.thread = thread;
    }


    private static final String TAG = "[BLE][PXP]ProximityProfileService";

    // handler messages
    /** Profile connection state changed */
    private static final int MSG_CONNECTION_STATE_CHANGED = 0x0;
    /** Set link lost property */
    private static final int MSG_SET_LINK_LOST = 0x1;
    /** Update link lost level, then read RSSI */
    private static final int MSG_SET_TX_POWER = 0x2;
    /** Read remote RSSI */
    private static final int MSG_SET_ALERT = 0x3;
    /** Deliver an RSSI reading */
    private static final int MSG_STOP_ALERT = 0x4;
    /** Update profile state */
    private static final int MSG_UPDATE_STATUS = 0xa;
    /** Process collected RSSI samples */
    private static final int MSG_START_HANDLER_THREAD = 0xb;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_CONNECTION_STATE_CHANGED:
            // arg1 carries the new BluetoothProfile state. A drop from connected with link-lost
            // alerts on broadcasts state 1 after one second, and reconnecting before then cancels it.
            if (ProximityService.getConnectionState(ProximityThread.getService(thread)) == BluetoothProfile.STATE_CONNECTED && msg.arg1 == BluetoothProfile.STATE_DISCONNECTED) {
                if (ProximityService.getAlertConfig(ProximityThread.getService(thread)).isAlertEnabled
                        && ProximityService.getAlertConfig(ProximityThread.getService(thread)).isLinkLostEnable) {
                    Message statusMsg = ProximityService.getHandler(ProximityThread.getService(thread)).obtainMessage(MSG_UPDATE_STATUS);
                    ProximityService.getHandler(ProximityThread.getService(thread)).sendMessageDelayed(statusMsg, 1000L);
                }
            } else if (msg.arg1 == BluetoothProfile.STATE_CONNECTED) {
                if (ProximityService.getHandler(ProximityThread.getService(thread)).hasMessages(MSG_UPDATE_STATUS)) {
                    ProximityService.getHandler(ProximityThread.getService(thread)).removeMessages(MSG_UPDATE_STATUS);
                }
                // If status 1 has already been broadcast, reconnecting resets it to 0.
                if (ProximityService.getState(ProximityThread.getService(thread)) == 1) {
                    ProximityService.callBroadcastStatusChange(ProximityThread.getService(thread), 0);
                }
            }
            // Stored only after the checks above, so the first condition compares against the
            // previous state.
            ProximityService.setConnectionState(ProximityThread.getService(thread), msg.arg1);
            break;
        case MSG_SET_LINK_LOST:
            ProximityService.callProcessInitLinkLostAndTxPower(ProximityThread.getService(thread));
            break;
        // There is no break, so after updating the link-lost level this case falls through and
        // also reads RSSI.
        case MSG_SET_TX_POWER:
            ProximityService.callUpdateLinkLostLevel(ProximityThread.getService(thread));
        case MSG_SET_ALERT:
            ProximityService.callReadRssi(ProximityThread.getService(thread));
            break;
        case MSG_STOP_ALERT:
            // The callback installed by the ProximityService constructor is a ServiceRssiCallback,
            // so arg1, an RSSI reading, ends up in handleRssi.
            if(ProximityService.getProximityCallback(ProximityThread.getService(thread)) != null)
            {
            	ProximityService.getProximityCallback(ProximityThread.getService(thread)).onAlertStart(msg.arg1);
            }
            break;
        case MSG_UPDATE_STATUS:
            // update state.
            ProximityService.callBroadcastStatusChange(ProximityThread.getService(thread), 1);
            break;
        case MSG_START_HANDLER_THREAD:
            ProximityService.callProcessRssiSamples(ProximityThread.getService(thread));
            break;

        default:
            Log.e(TAG, "mHanderThread, unknown message type");
        }
    }
}
