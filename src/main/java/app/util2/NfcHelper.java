package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.provider.Settings;

import com.rd.maxtop.mtwear.R;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * The phone's NFC for the access-card screens: tags go to the foreground screen while it is
 * resumed; a card is its tag UID (upper-case hex) and its data (the tag's first NDEF text).
 */
public class NfcHelper {
    public NfcAdapter adapter;

    public static boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /** A random 4-byte UID for a blank card, e.g. "1A2B3C4D". */
    public static String createCardUid() {
        byte[] uid = new byte[4];
        new SecureRandom().nextBytes(uid);
        return toHex(uid);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format(Locale.ENGLISH, "%02X", b));
        return sb.toString();
    }

    public void init(Activity activity) {
        adapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public boolean isEnabled(Context context) {
        return adapter != null && adapter.isEnabled();
    }

    public void enable(Activity activity) {
        if (adapter == null) return;
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        adapter.enableForegroundDispatch(activity, pending, null, null);
    }

    public void disable(Activity activity) {
        if (adapter != null) adapter.disableForegroundDispatch(activity);
    }

    /** Asks to turn NFC on; the positive button opens the NFC settings, both buttons call listener. */
    public void showEnableDialog(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.nfc_cards)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    listener.onClick(dialog, which);
                })
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false)
                .show();
    }

    public static Tag getTag(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    public String readCardUid(Intent intent) {
        Tag tag = getTag(intent);
        return tag == null ? "" : toHex(tag.getId());
    }

    /** The text of the tag's first NDEF record, or "" when there is none. */
    public String readCardData(Intent intent) {
        Tag tag = getTag(intent);
        Ndef ndef = tag == null ? null : Ndef.get(tag);
        if (ndef == null) return "";
        try {
            ndef.connect();
            NdefMessage message = ndef.getNdefMessage();
            ndef.close();
            if (message == null || message.getRecords().length == 0) return "";
            byte[] payload = message.getRecords()[0].getPayload();
            int langLength = payload[0] & 0x3F;
            return new String(payload, 1 + langLength, payload.length - 1 - langLength, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error("NfcHelper read: " + e);
            return "";
        } finally {
            closeQuietly(ndef);
        }
    }

    /** Writes data as one NDEF text record; false when the tag is missing or refuses it. */
    public boolean writeTag(String data, Intent intent) {
        Tag tag = getTag(intent);
        Ndef ndef = tag == null ? null : Ndef.get(tag);
        if (ndef == null) return false;
        try {
            ndef.connect();
            ndef.writeNdefMessage(new NdefMessage(NdefRecord.createTextRecord("en", data == null ? "" : data)));
            ndef.close();
            return true;
        } catch (Exception e) {
            Logger.error("NfcHelper write: " + e);
            return false;
        } finally {
            closeQuietly(ndef);
        }
    }

    private static void closeQuietly(Ndef ndef) {
        try {
            if (ndef.isConnected()) ndef.close();
        } catch (Exception ignored) {
        }
    }
}
