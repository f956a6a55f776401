package com.rd.rdnordic.bean.other;

/**
 * The watch's answer during a file push: bytes 2-3 the index (0xFFFF/0xFFFE status), bytes 4-5
 * the frame it has received (big-endian).
 */
public class NordicWatchPushBean {

    private int index;
    private int receivedIndex;

    public NordicWatchPushBean(int[] data) {
        if (data == null || data.length < 6) {
            return;
        }
        index = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        receivedIndex = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
    }

    public int getIndex() {
        return index;
    }

    public int getReceivedIndex() {
        return receivedIndex;
    }
}
