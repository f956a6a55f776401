/*
 * Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp): not the real SDK; called members only.
 * The frame format the stand-ins use between the phone and the watch stand-in
 * (stubs/watch/JieliWatchSide): FE DC BA | op | sn | len (2, big endian) | payload | EF.
 * A reply from the watch carries the request's op with the high bit set.
 */
package com.jieli.jl_rcsp.impl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RcspFrame {
    public static final int OP_INIT = 0x01;
    public static final int OP_LIST = 0x02;
    public static final int OP_FILE_START = 0x03;
    public static final int OP_FILE_DATA = 0x04;
    public static final int OP_FILE_END = 0x05;
    public static final int OP_SET_CURRENT = 0x06;
    public static final int OP_CUSTOM = 0x07;
    public static final int OP_RECORD = 0x08;
    public static final int OP_STOP_RECORD = 0x09;
    public static final int OP_TARGET_INFO = 0x11;
    public static final int OP_OTA_START = 0x12;
    public static final int OP_OTA_DATA = 0x13;
    public static final int OP_OTA_END = 0x14;
    public static final int REPLY = 0x80;
    public static final int CHUNK = 180;

    public final int op;
    public final int sn;
    public final byte[] payload;

    public RcspFrame(int op, int sn, byte[] payload) {
        this.op = op & 0xFF;
        this.sn = sn & 0xFF;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFE);
        out.write(0xDC);
        out.write(0xBA);
        out.write(op);
        out.write(sn);
        out.write((payload.length >> 8) & 0xFF);
        out.write(payload.length & 0xFF);
        out.write(payload, 0, payload.length);
        out.write(0xEF);
        return out.toByteArray();
    }

    public String text() {
        return new String(payload, StandardCharsets.UTF_8);
    }

    public int status() {
        return payload.length > 0 ? payload[0] & 0xFF : -1;
    }

    public static int readInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    public static byte[] intBytes(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** Collects bytes as they arrive and returns every complete frame; broken bytes are dropped. */
    public static final class Parser {
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        public synchronized List<RcspFrame> feed(byte[] data) {
            List<RcspFrame> frames = new ArrayList<>();
            if (data != null) {
                buf.write(data, 0, data.length);
            }
            byte[] b = buf.toByteArray();
            int i = 0;
            while (b.length - i >= 8) {
                if ((b[i] & 0xFF) != 0xFE || (b[i + 1] & 0xFF) != 0xDC || (b[i + 2] & 0xFF) != 0xBA) {
                    i++;
                    continue;
                }
                int len = ((b[i + 5] & 0xFF) << 8) | (b[i + 6] & 0xFF);
                if (b.length - i < len + 8) {
                    break;
                }
                if ((b[i + 7 + len] & 0xFF) == 0xEF) {
                    byte[] p = new byte[len];
                    System.arraycopy(b, i + 7, p, 0, len);
                    frames.add(new RcspFrame(b[i + 3], b[i + 4], p));
                    i += len + 8;
                } else {
                    i++;
                }
            }
            buf.reset();
            buf.write(b, i, b.length - i);
            return frames;
        }
    }
}
