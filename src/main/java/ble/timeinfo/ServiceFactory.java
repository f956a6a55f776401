/*
 * Returns the GATT server provider that CurrentTimeServer.createProvider builds for the given
 * context.
 */
package ble.timeinfo;

import android.content.Context;
import ble.gatt.GattServerProvider;

public class ServiceFactory {

    public static final GattServerProvider createService(Context context) {
        return CurrentTimeServer.createProvider(context);
    }
}
