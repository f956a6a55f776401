/*
 * Reacts to telephony call-state callbacks by re-reading the current state from the detector's
 * TelephonyManager and updating the detector. When the phone rings, it resolves the number, sets
 * the detector's mCallState to 1, stores the number and sends an alert. When the phone goes
 * off-hook, it resets mCallState to 0 and clears the number. Other states, including idle, leave
 * the detector unchanged.
 */
package com.mediatek.leprofiles.alertnotification;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Used to listen Call state
 */
public class IncomingCallStateListener extends PhoneStateListener {
    public final IncomingCallAlertDetector detector;

    public IncomingCallStateListener(IncomingCallAlertDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Log.i("[BluetoothAns]IncommingCallAlertDetector",
                "PhoneStateListener,new state=" + state);
        // If the detector has no TelephonyManager, the callback does nothing beyond logging.
        if (null != IncomingCallAlertDetector.getTelephonyManager(detector)) {
            // The decision uses the state read here, not the state argument passed to the
            // callback.
            int callState = IncomingCallAlertDetector.getTelephonyManager(detector).getCallState();
            if (callState == TelephonyManager.CALL_STATE_RINGING) {
                // A null or empty number skips resolution and is passed to the detector as it is.
                if (null != incomingNumber && !incomingNumber.isEmpty()) {
                    incomingNumber = PhoneNumberResolver.resolve(detector.mContext, incomingNumber);
                }
                Log.i("[BluetoothAns]IncommingCallAlertDetector",
                        "onCallStateChanged, number = " + incomingNumber);
                detector.mCallState = 1;
                detector.updateIncomingNumber(incomingNumber);
                detector.sendAlert(null, 1);
            } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                detector.mCallState = 0;
                detector.updateIncomingNumber(null);
            }
        }
    }
}
