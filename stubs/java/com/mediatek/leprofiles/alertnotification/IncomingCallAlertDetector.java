// Stand-in for the MediaTek LE profiles' incoming-call alert detector (Alert Notification
// profile; the vendor jar is not served): not the real SDK; called members only. It keeps the call
// state and the incoming number that IncomingCallStateListener reports, and counts the alerts it
// is asked to send; there is no alert notification server here to pass them to.
package com.mediatek.leprofiles.alertnotification;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCallAlertDetector {
    public final Context mContext;
    public final TelephonyManager mTelephonyManager;
    public int mCallState;
    public String mIncomingNumber;
    public int mAlertCount;
    public int mLastAlertCategory;

    public IncomingCallAlertDetector(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(IncomingCallAlertDetector detector) {
        return detector.mTelephonyManager;
    }

    public void updateIncomingNumber(String number) {
        mIncomingNumber = number;
    }

    /**
     * @param device the device to alert, or null for every connected one
     */
    public void sendAlert(BluetoothDevice device, int categoryId) {
        mAlertCount++;
        mLastAlertCategory = categoryId;
        Log.i("IncomingCallAlertDetector", "alert " + categoryId + " for " + mIncomingNumber);
    }
}
