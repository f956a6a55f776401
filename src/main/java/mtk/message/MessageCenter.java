package mtk.message;

import android.content.Context;

import app.util2.Logger;

/**
 * MTK wearable controller that forwards phone notifications (Message2) to the watch.
 */
public class MessageCenter extends com.mediatek.wearable.d_2 {
    private static MessageCenter instance;

    private MessageCenter() {
        super("MessageCenter", 9);
    }

    public static synchronized MessageCenter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    /**
     * Sends the notification as "NOTI <app> <id> <package> <text...>"; dropped while no MTK watch
     * is connected.
     */
    public void send(Message2 message) {
        StringBuilder text = new StringBuilder();
        if (message.getTextList() != null) {
            for (String line : message.getTextList()) {
                text.append(line).append('\n');
            }
        }
        byte[] payload = text.toString().getBytes();
        try {
            i("NOTI " + message.getAppID() + " " + message.getMsgId() + " " + message.getPackageName() + " "
                    + payload.length + " ", payload, true, false, 0);
        } catch (Exception e) {
            Logger.e("MessageCenter send " + e.getMessage());
        }
    }
}
