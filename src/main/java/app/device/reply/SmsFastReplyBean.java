/*
 * Parses a quick SMS reply: byte 1 gives the message length, the UTF-16LE message follows from
 * byte 2, then a length byte and a UTF-8 phone number.
 */
package app.device.reply;

import java.nio.charset.StandardCharsets;

import app.util2.ByteUtils;
import device.WatchCommand;

public class SmsFastReplyBean extends DeviceResponse {
    public String sms = "";
    public String phoneNumber = "";

    public SmsFastReplyBean(byte[] data) {
        super(WatchCommand.SmsFastReply);
        if (data.length <= 2) {
            return;
        }

        int smsLenth = data[1] & 0xff;
        byte[] smsData = new byte[smsLenth];
        app.util2.Logger.debug(" SmsFastReplyBean dataLength:" + data.length);
        app.util2.Logger.debug(" SmsFastReplyBean smsLength:" + smsLenth);
        // The message is decoded only when all its bytes are present, otherwise sms stays empty.
        if (data.length >= (2 + smsLenth)) {
            System.arraycopy(data, 2, smsData, 0, smsLenth);
            sms = ByteUtils.decodeString(smsData, StandardCharsets.UTF_16LE);
            app.util2.Logger.debug(" SmsFastReplyBean sms:" + sms);
        }

        // With a six-byte message the phone length sits at byte 8, and three phone bytes need a
        // total length of at least 12.
        if (data.length > (2 + smsLenth)) {
            int pLength = data[2 + smsLenth] & 0xff;
            app.util2.Logger.debug(" SmsFastReplyBean phoneLenth:" + pLength);
            if (data.length >= (3 + smsLenth + pLength)) {
                byte[] pData = new byte[pLength];
                System.arraycopy(data, 3 + smsLenth, pData, 0, pLength);
                app.util2.Logger.debug(" SmsFastReplyBean phoneNume hex:" + ByteUtils.bytesToHexSpaced(pData));
                phoneNumber = ByteUtils.decodeString(pData, StandardCharsets.UTF_8);
                app.util2.Logger.debug(" SmsFastReplyBean phoneNume:" + phoneNumber);
            }
        }
    }

    public String getSms() {
        return sms;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
