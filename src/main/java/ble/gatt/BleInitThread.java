/*
 * Gathers the LE server objects held by a BleServerRegistry and hands them to a transport wrapper
 * on a dedicated looper thread. run() prepares a Looper and adds each non-null server in a fixed
 * order: main, OTA, MTK, vendor, then the customer list. It stores the wrapper from BleUtils in
 * the registry, and only when that wrapper is non-null does it set the list on it and call
 * initialize() before looping.
 */
package ble.gatt;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class BleInitThread extends Thread {
    public final BleServerRegistry registry;
    public final Context context;

    public BleInitThread(BleServerRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public void run() {
        // Must come before Looper.loop(); any Handler created on this thread during the calls
        // below needs this Looper.
        Looper.prepare();

        ArrayList servers = new ArrayList<>();

        if (BleServerRegistry.getMainLeServer(registry) != null) {
            servers.add(BleServerRegistry.getMainLeServer(registry));
        }
        if (BleServerRegistry.getOtaleServer(registry) != null) {
            servers.add(BleServerRegistry.getOtaleServer(registry));
        }
        if (BleServerRegistry.getMtkleServer(registry) != null) {
            servers.add(BleServerRegistry.getMtkleServer(registry));
        }
        if (BleServerRegistry.getVendorLeServer(registry) != null){
            servers.add(BleServerRegistry.getVendorLeServer(registry));
        }
        //厂商定制的服务
        if (BleServerRegistry.getCustomerLeServers(registry) != null && !BleServerRegistry.getCustomerLeServers(registry).isEmpty()){
            Log.d("[refactorPxp][LocalBluetoothLEManager]","mCustomerLeServers size = "+BleServerRegistry.getCustomerLeServers(registry).size());
            servers.addAll(BleServerRegistry.getCustomerLeServers(registry));
        }
        // The wrapper is fetched again on every run and stored in the registry before the null
        // check below reads it back.
        BleServerRegistry.setmBleTransportWrapper(registry, BleUtils.getTransportWrapper(context));

        if (BleServerRegistry.getmBleTransportWrapper(registry) != null) {
            // 把所有管理类初始化好并保存到集合之后，添加到BleTransportWrapper中
            BleServerRegistry.getmBleTransportWrapper(registry).setLeServers(servers);
            BleServerRegistry.getmBleTransportWrapper(registry).initialize();
        }

        // Blocks for the thread's life until its Looper is quit; if the wrapper was null the loop
        // still runs with nothing handed over.
        Looper.loop();
    }
}
