/*
 * Reads SOS contact data from the watch over a byte protocol. Requests are framed as a tag, a
 * label, a two-byte little-endian length and a body, and are sent through i. Replies arrive in h,
 * which strips a four-token text header, checks the length and dispatches on the tag. An
 * indication (18) lists each key's contact slots and issues one read per used slot, read responses
 * (19) fill contacts, indexes and flags, and a key report (17) with phase 4 issues a bulk read.
 * The maps and pendingCount are state shared by these handlers, and one static listener receives
 * the results.
 */
package app.sos;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SosController extends com.mediatek.wearable.d_2 {
    public static int labelCounter = 255;
    public static SosController instance;
    public static SosListener listener;

    /**
     * Labels count down from 255 to 0 and then wrap: a call with labelCounter 0 returns 0 and
     * leaves -1, so the next call returns 255 again. The value is cast to a byte when packed, and
     * h reads it back with "& 255".
     */
    public static int nextLabel() {
        int counter = labelCounter < 0 ? 255 : labelCounter;
        labelCounter = counter - 1;
        return counter;
    }

    /**
     * Maps a key index to a map from contact index to entry; both parsers create the inner maps
     * and entries on demand.
     */
    public HashMap<Integer, HashMap<Integer, ContactEntry>> contacts = new HashMap<>();
    /**
     * Per key index, this holds the byte after the contact slots of an indication or the value of
     * a type-3 group in a read response.
     */
    public HashMap<Integer, Integer> indexes = new HashMap<>();
    /**
     * Filled like indexes, but from the byte after it in an indication and from type-4 groups.
     */
    public HashMap<Integer, Integer> flags = new HashMap<>();
    /**
     * Starts at 1, goes up for each read request an indication issues, and goes down when an
     * indication or a successful read response is handled.
     */
    public int pendingCount = 1;

    public SosController() {
        super("SOSController", 9);
        // The set holding the service name is passed to l.
        HashSet<String> supportServices = new HashSet<>();
        supportServices.add("mtk_onekeysos");
        l(supportServices);
    }

    public static SosController getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new SosController();
        return instance;
    }

    public static SosListener getListener() {
        return listener;
    }

    public ContactEntry newContactEntry() {
        return new ContactEntry();
    }

    @Override
    public void i(String cmd, byte[] payload, boolean waitForResponse, boolean useConfirmResponse, int timeout) {
        // Any exception from the base send is printed and swallowed, so callers never see a send
        // failure.
        try {
            super.i(cmd, payload, waitForResponse, useConfirmResponse, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendReadContact(int keyIndex, int contactIndex) {
        int cmdLabel = nextLabel();
        // The body length 4 is written as the bytes 4, 0. The last two bytes, 1 and 2, are the
        // values parseReadResponse decodes as the name and number groups.
        byte[] dataPackage = {3, (byte) cmdLabel, 4, 0, (byte) keyIndex, (byte) contactIndex, 1, 2};
        Log.i("AppManager/SOSController", "sendReadContact, data = " + Arrays.toString(dataPackage) + ", key = " + keyIndex + ", index = " + contactIndex + ", label = " + cmdLabel);
        i("onekeysos mtk_onekeysos 0 0 " + dataPackage.length + " ", dataPackage, true, false, 0);
    }

    public final void sendReadAll(int keyIndex, int count) {
        int cmdLabel = nextLabel();
        // Same framing with a six-byte body: key, count, then 1 to 4, matching the four group
        // types parseReadResponse accepts.
        byte[] dataPackage = {3, (byte) cmdLabel, 6, 0, (byte) keyIndex, (byte) count, 1, 2, 3, 4};
        Log.i("AppManager/SOSController", "sendReadAll, data = " + Arrays.toString(dataPackage) + ", key = " + keyIndex + ", index = " + count + ", label = " + cmdLabel);
        i("onekeysos mtk_onekeysos 0 0 " + dataPackage.length + " ", dataPackage, true, false, 0);
    }


    @Override
    public void f(int connectionState) {
        // The listener is told after the base handling, and only if one is set.
        super.f(connectionState);
        if (getListener() != null) {
            getListener().onStateChanged(connectionState);
        }
    }

    @Override
    public void h(byte[] raw) {
        // Base handling runs first. The bytes are then decoded as text only to check the second
        // space-separated token against d() before any binary parsing.
        super.h(raw);
        String payloadHeaders = new String(raw);
        String[] parts = payloadHeaders.split(" ");
        if (parts.length < 2 || !d().contains(parts[1])) {
            return;
        }
        // the payload starts after the fourth space of the text header
        byte[] dataWithoutHeades = null;
        int spaceCount = 0;
        // The count is tested before the space check, so copying starts at the byte right after
        // the fourth space; if that space is the last byte nothing is copied and the frame is
        // dropped.
        for (int i = 0; i < raw.length; i++) {
            if (spaceCount == 4) {
                dataWithoutHeades = new byte[raw.length - i];
                System.arraycopy(raw, i, dataWithoutHeades, 0, raw.length - i);
                break;
            } else if (raw[i] == 32) {
                spaceCount++;
            }
        }
        // At least the four framing bytes (tag, label and two length bytes) are required.
        if (dataWithoutHeades == null || dataWithoutHeades.length < 4) {
            return;
        }
        int commandTag = dataWithoutHeades[0];
        int cmdLabel = dataWithoutHeades[1] & 255;
        Log.i("AppManager/SOSController", "onReceive(), datas :" + Arrays.toString(dataWithoutHeades) + ", cmdLabel = " + cmdLabel);
        // The length is little-endian, e.g. bytes 5 and 1 give 5 + 256 = 261, and a length larger
        // than the bytes after the framing drops the reply.
        int responseLength = ((dataWithoutHeades[3] & 0xff) << 8) | (dataWithoutHeades[2] & 0xff);
        if (responseLength > dataWithoutHeades.length - 4) {
            Log.i("AppManager/SOSController", "onReceive(), response length " + responseLength + " exceeds data length " + dataWithoutHeades.length);
            return;
        }
        byte[] responseData = new byte[responseLength];
        System.arraycopy(dataWithoutHeades, 4, responseData, 0, responseLength);
        SosListener currentListener = getListener();
        switch (commandTag) {
            // Tag 3 is the request tag the send methods use; replies with tags 3 and 4 are only
            // logged.
            case 3:
                Log.i("AppManager/SOSController", "onReceive(), error happend, received a read request command.");
                return;
            case 4:
                Log.i("AppManager/SOSController", "onReceive(), error happend, received a write request command.");
                return;
            case 17:
                // The fourth byte is the key for the follow-up bulk read, while the listener
                // receives keyIndex and phase, not count.
                int keyIndex = responseData[0];
                int phase = responseData[1];
                int count = responseData[2];
                byte readKey = responseData[3];
                if (phase == 4) {
                    sendReadAll(readKey, count);
                }
                if (currentListener != null) {
                    currentListener.onKeyIndexReceived(keyIndex, phase);
                    return;
                }
                return;
            case 18:
                parseIndication(responseData);
                // parseIndication has already added one per read request, so one indication
                // changes pendingCount by the number of nonzero slots minus one.
                this.pendingCount--;
                return;
            case 19:
                try {
                    // pendingCount drops and onReadComplete fires only when parsing succeeds. A
                    // malformed body reports the whole raw frame instead, and groups parsed before
                    // the failure stay stored in the maps.
                    parseReadResponse(responseData);
                    this.pendingCount--;
                    if (currentListener != null) {
                        currentListener.onReadComplete();
                    }
                    return;
                } catch (ProtocolException e) {
                    Log.i("AppManager/SOSController", "unknown command found while parse read pesponse");
                    if (currentListener != null) {
                        currentListener.onUnknownData(raw);
                        return;
                    }
                    return;
                }
            case 20:
                try {
                    // A valid write response triggers no callback; only malformed ones reach
                    // onUnknownData.
                    parseWriteResponse(responseData);
                    return;
                } catch (ProtocolException e2) {
                    Log.i("AppManager/SOSController", "unknown command found while parse write pesponse");
                    if (currentListener != null) {
                        currentListener.onUnknownData(raw);
                        return;
                    }
                    return;
                }
            default:
                if (currentListener != null) {
                    currentListener.onUnknownData(raw);
                    return;
                }
                return;
        }
    }

    /**
     * Byte 0 is the number of key blocks and byte 1 the contact slots per block. The blocks
     * follow, each slots+3 bytes long: key, one byte per slot, index, flag. With 3 slots the
     * second block starts at 2 + 6 = 8.
     */
    public final void parseIndication(byte[] data) {
        Log.i("AppManager/SOSController", "parseIndication, data = " + Arrays.toString(data));
        int keyIndex = 0;
        int phoneCount = data[0];
        int contactCount = data[1];
        while (keyIndex < phoneCount) {
            int contactOffset = (contactCount + 3) * keyIndex;
            int start = contactOffset + 2;
            byte keyIE = data[start];
            int i = 1;
            while (i <= contactCount) {
                byte valueIE = data[start + i];
                Integer key = Integer.valueOf(keyIE);
                HashMap<Integer, ContactEntry> mapping = this.contacts.get(key);
                if (mapping == null) {
                    mapping = new HashMap<>();
                    this.contacts.put(key, mapping);
                }
                // A nonzero slot value issues a read and bumps pendingCount; a zero slot stores
                // null under its 1-based position i.
                if (mapping.get(Integer.valueOf(valueIE)) == null) {
                    ContactEntry entry = newContactEntry();
                    mapping.put(Integer.valueOf(valueIE), entry);
                }
                if (valueIE != 0) {
                    this.pendingCount++;
                    sendReadContact(keyIE, valueIE);
                } else {
                    mapping.put(Integer.valueOf(i), null);
                }
                i++;
            }
            int end = start + contactCount;
            this.indexes.put(Integer.valueOf(keyIE), Integer.valueOf(data[end + 1]));
            this.flags.put(Integer.valueOf(keyIE), Integer.valueOf(data[end + 2]));
            keyIndex++;
        }
    }

    /**
     * The body is the key index, the contact index, then groups until the end. Types 1 and 2 carry
     * a two-byte little-endian length and that many bytes, decoded with the platform default
     * charset into the name or the number. Types 3 and 4 carry one value byte stored in indexes or
     * flags. Any other type, or a length that runs past the data, throws.
     */
    public final void parseReadResponse(byte[] data) throws ProtocolException {
        Log.i("AppManager/SOSController", "parseReadResponse, data = " + Arrays.toString(data));
        byte keyIndex = data[0];
        byte phoneIndex = data[1];
        int currentIndex = 2;
        while (currentIndex < data.length) {
            byte groupType = data[currentIndex];
            if (groupType == 1 || groupType == 2) {
                // Both length bytes must be present before they are read.
                if (currentIndex + 2 >= data.length) {
                    throw new ProtocolException(this);
                }
                int valueLength = (data[currentIndex + 1] & 0xff) | ((data[currentIndex + 2] & 0xff) << 8);
                int offset = currentIndex + 2 + 1;
                if (valueLength > data.length - offset) {
                    throw new ProtocolException(this);
                }
                byte[] valueBytes = new byte[valueLength];
                System.arraycopy(data, offset, valueBytes, 0, valueLength);
                Integer key = Integer.valueOf(keyIndex);
                HashMap<Integer, ContactEntry> mapping = this.contacts.get(key);
                if (mapping == null) {
                    mapping = new HashMap<>();
                    this.contacts.put(key, mapping);
                }
                ContactEntry entry = mapping.get(Integer.valueOf(phoneIndex));
                if (entry == null) {
                    entry = newContactEntry();
                    mapping.put(Integer.valueOf(phoneIndex), entry);
                }
                if (groupType == 1) {
                    entry.name = new String(valueBytes);
                } else {
                    entry.number = new String(valueBytes);
                }
                // Moves past the type, the two length bytes and the value, e.g. a 5-byte name at
                // index 2 moves currentIndex to 10.
                currentIndex = offset + valueLength;
            } else if (groupType == 3 || groupType == 4) {
                if (groupType == 3) {
                    this.indexes.put(Integer.valueOf(keyIndex), Integer.valueOf(data[currentIndex + 1]));
                } else {
                    this.flags.put(Integer.valueOf(keyIndex), Integer.valueOf(data[currentIndex + 1]));
                }
                currentIndex += 2;
            } else {
                throw new ProtocolException(this);
            }
        }
    }

    /**
     * Only validates: after the key, the contact index and the error code, every remaining byte
     * must be a group type from 1 to 4 or it throws, and nothing read here is stored.
     */
    public final void parseWriteResponse(byte[] data) throws ProtocolException {
        Log.i("AppManager/SOSController", "parseWriteResponse, data = " + Arrays.toString(data));
        int keyIndex = data[0];
        int phoneIndex = data[1];
        int errorCode = data[2];
        for (int i = 3; i < data.length; i++) {
            if (data[i] != 1 && data[i] != 2 && data[i] != 3 && data[i] != 4) {
                throw new ProtocolException(this);
            }
        }
    }
}
