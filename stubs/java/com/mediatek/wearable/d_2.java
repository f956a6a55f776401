// Stand-in for the MediaTek wearable SDK's controller base class (obfuscated name d_2): not the
// real SDK; called members only. A controller has a tag, a type and the command tags it receives;
// x_2 hands it connection-state changes (f) and received bytes (h); i sends a command to the watch
// through x_2's link.
package com.mediatek.wearable;

import java.util.HashSet;

public class d_2 {
    private final String tag;
    private final int type;
    private HashSet<String> receiveTags = new HashSet<>();

    public d_2(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public int b() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public HashSet<String> d() {
        return receiveTags;
    }

    public void l(HashSet<String> tags) {
        receiveTags = tags == null ? new HashSet<>() : tags;
    }

    /** Connection state of the MTK link changed. */
    public void f(int state) {
    }

    /** Bytes received from the watch. */
    public void h(byte[] data) {
    }

    /** Sends a command: header text then payload; only while a watch is connected. */
    public void i(String header, byte[] data, boolean withData, boolean removeZero, int delay) {
        byte[] head = header.getBytes();
        byte[] body = withData && data != null ? data : new byte[0];
        byte[] all = new byte[head.length + body.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(body, 0, all, head.length, body.length);
        x_2.u().send(all);
    }
}
