/*
 * Holds the client characteristic configuration descriptor UUID as a constant, parsed once at
 * class load.
 */
package ble.gatt;

import java.util.UUID;

public final class ClientConfigDescriptorUuid {

    /** The Constant clientconfigdescriptor. */
    public static final UUID clientconfigdescriptor;

    static {
        clientconfigdescriptor = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}
