// Stand-in for the MediaTek wearable SDK's built-in controller (obfuscated name u_2): not the real
// SDK; called members only.
package com.mediatek.wearable;

public class u_2 extends d_2 {
    private static final u_2 instance = new u_2();

    private u_2() {
        super("SDKController", 0);
    }

    public static u_2 q() {
        return instance;
    }
}
