/*
 * Sends text messages through the platform SmsManager and turns a successful send result into an
 * event. register must run first: it keeps the context and creates the sent and delivered
 * PendingIntents and their receivers once. sendSms checks permissions, requires both intents and a
 * non-empty number, then sends the content in parts.
 */
package app.sms;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.text.TextUtils;

import app.util2.Logger;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;

import androidx.core.content.ContextCompat;

import java.util.List;

public class SmsSender {

    public final static String TAG = "a";
    public static volatile SmsSender instance;
    /**
     * Created once by register; sendSms returns without sending while either is null.
     */
    public PendingIntent sentIntent, deliveredIntent;
    public Context context;

    public static SmsSender getInstance() {
        if (instance == null) {
            synchronized (SmsSender.class) {
                if (instance == null) {
                    instance = new SmsSender();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        // Later calls replace context, but the intents and receivers made on the first call stay
        // in place.
        this.context = context;
        if (sentIntent == null) {
            Intent sendIntent = new Intent("SENT_SMS_ACTION");
            // Request code 0 is shared with deliveredIntent, and the different actions keep the
            // two PendingIntents distinct.
            sentIntent = PendingIntent.getBroadcast(context, 0, sendIntent,
                    PendingIntent.FLAG_IMMUTABLE);//SMS send status
            //register the send result receiver
            context.registerReceiver(new BroadcastReceiver() {//short message send result
                @Override
                public void onReceive(Context context, Intent intent) {
                    // getResultCode holds the SmsManager result for this broadcast.
                    int resultType = getResultCode();
                    // Any failure code posts nothing.
                    if (resultType == Activity.RESULT_OK) {
                        //sent successfully
                        EventUtils.post(new OtherEvent(OtherEvent.STATE_SMS_SEND_SUCCESS));
                    }
                }
            }, new IntentFilter("SENT_SMS_ACTION"));
        }

        if (deliveredIntent == null) {
            Intent delintent = new Intent("DELIVERED_SMS_ACTION");
            deliveredIntent = PendingIntent.getBroadcast(context, 0, delintent, PendingIntent.FLAG_IMMUTABLE);//SMS delivery status
            //register the delivery receiver
            context.registerReceiver(new BroadcastReceiver() {//short message delivery result
                @Override
                public void onReceive(Context context, Intent intent) {
                    //delivery reports are ignored
                }
            }, new IntentFilter("DELIVERED_SMS_ACTION"));
        }

    }

    public void sendSms(String phoneNumber, String content) {
        // Both READ_SMS and SEND_SMS must be granted; otherwise a permission-request event is
        // posted and nothing is sent. context must already have been set by register.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            EventUtils.post(new OtherEvent(OtherEvent.STATE_QUEST_SMS_PERMISSION));
            return;
        }
        if (sentIntent == null) {
            Logger.log(TAG + " sendIntent null");
            return;
        }

        if (deliveredIntent == null) {
            Logger.log(TAG + " backIntent null");
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            Logger.log(TAG + " phoneNumber null");
            return;
        }

        SmsManager smsManager = SmsManager.getDefault();
        List<String> msg = smsManager.divideMessage(content);
        // long messages are split into parts and sent one by one
        for (String text : msg) {
            // Every part uses the same sentIntent, so a message split into three parts can post up
            // to three success events.
            smsManager.sendTextMessage(phoneNumber, null, text, sentIntent, deliveredIntent);
        }
    }
}
