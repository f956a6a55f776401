package app.bluetooth.uuid;

import java.util.UUID;

/**
 * A utility class for the uuid of Descriptor.
 */
public final class DescriptorUuids {

    /**
     * GATT Client Characteristic Configuration
     * <br>
     * Descriptor: org.bluetooth.descriptor.gatt.client_characteristic_configuration
     * <br>
     * UUID: 0x2902
     */
    public static final UUID CLIENT_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
