package app.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rd.rdbluetooth.main.BluetoothLeService;

import java.util.concurrent.TimeUnit;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import stubs.watch.WatchStandIn;

/** Time for the tests that run the app's BLE service: the system's part in handing it its starts. */
public final class BleServiceTime {

    private BleServiceTime() {
    }

    /** Hands every queued start of the BLE service (the test's and those the app sent) to the service. */
    public static void deliverStarts(Application app, ServiceController<BluetoothLeService> service) {
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (start.getComponent().getClassName().equals(BluetoothLeService.class.getName())) {
                service.withIntent(start).startCommand(0, 1);
            }
        }
    }

    /** Lets time pass a second at a time with the watch advertising, delivering the service's starts. */
    public static void run(Application app, ServiceController<BluetoothLeService> service, WatchStandIn watch, int seconds) {
        for (int i = 0; i < seconds; i++) {
            deliverStarts(app, service);
            watch.advertise();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
