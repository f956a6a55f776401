/*
 * Logs phone call-state changes: on ACTION_PHONE_STATE_CHANGED it asks TelephonyManager for the
 * current call state and writes one verbose log line per state. It takes no other action.
 */
package com.rd.rdbluetooth.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.util2.Logger;

/**
 * 电话状态监听
 */

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("PhoneStateReceiver PhoneStateReceiver action: " + action);
        if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state comes from TelephonyManager at the moment of receipt, not from the
            // intent's state extra.
            int state = tm.getCallState();
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.verbose("PhoneStateReceiver CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // getStringExtra returns null when the extra is absent, and in that case the
                    // log shows "null" as the number.
                    String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    Logger.verbose("PhoneStateReceiver RINGING :" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.verbose("PhoneStateReceiver CALL_STATE_IDLE");
                    break;
            }
        }
    }
}
