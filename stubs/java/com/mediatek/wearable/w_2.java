// Stand-in for the MediaTek wearable SDK's connection callback (obfuscated name w_2): not the real
// SDK; called members only.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

public abstract class w_2 {
    /** Connection state went from pre to cur. */
    public abstract void a(int pre, int cur);

    /** The remote device changed (null when cleared). */
    public abstract void b(BluetoothDevice device);

    public abstract void c(BluetoothDevice device);

    /** The watch's mode changed. */
    public abstract void d(int mode);
}
