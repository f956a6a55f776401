/*
 * Wraps an app's text lines in a Message2 with a fixed app ID and tag and sends it through
 * MessageCenter.
 */
package device.command;

import android.content.Context;

import app.util2.ValueUtils;
import app.util2.Logger;

import mtk.message.Message2;
import mtk.message.MessageCenter;

public class NotificationSender {

    public static void sendNotification(Context context, String packageName, String[] textList) {
        // Rejected package names are logged and nothing is sent.
        if (ValueUtils.isEmptyString(packageName)) {
            Logger.error("Error! MtkNotificationUtils packageName isEmpty.");
            return;
        }
        Message2 message = new Message2();
        message.setActionsList(null);
        message.setAppID("MtkNotification");
        // The int part of a value in [0, 1000000) plus 1 gives an ID from 1 to 1000000; IDs can
        // repeat.
        message.setMsgId((int) (Math.random() * 1000000.0d) + 1);
        message.setPackageName(packageName);
        message.setTag("MtkNotificationTag");
        message.setTextList(textList);
        message.setTickerText("");
        message.setWhen(System.currentTimeMillis());
        MessageCenter.getInstance(context).send(message);
    }
}
