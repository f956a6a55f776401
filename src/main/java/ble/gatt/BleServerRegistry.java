package ble.gatt;

import android.content.Context;

import app.proximity.AlertHandler;
import app.proximity.GattServerController;
import app.timeformat.TimeFormatFacade;
import ble.timeinfo.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the MTK LE servers share: the alerter that plays the anti-lost (proximity) alert.
 */
public class BleServerRegistry {
    public static BleServerRegistry instance;
    private AlertHandler alerter;

    public static BleServerRegistry getInstance() {
        if (instance == null) {
            instance = new BleServerRegistry();
        }
        return instance;
    }

    /**
     * Opens the phone's GATT servers for MTK watches once: the Find Me (immediate alert) server,
     * the 12/24 h time-format server and the Current Time server, on a BleInitThread.
     */
    public void init(Context context) {
        if (mainLeServer != null) {
            return;
        }
        Context app = context.getApplicationContext();
        mainLeServer = GattServerController.getInstance(app);
        vendorLeServer = TimeFormatFacade.getTimeFormatServer(app);
        customerLeServers = new ArrayList<>();
        customerLeServers.add(ServiceFactory.createService(app));
        new BleInitThread(this, app).start();
    }

    public void setAlerter(AlertHandler alerter) {
        this.alerter = alerter;
    }

    public AlertHandler getAlerter() {
        return alerter;
    }

    /**
     * The LE servers that BleInitThread hands to the transport wrapper; null ones are skipped.
     */
    public GattServerProvider mainLeServer;
    public GattServerProvider otaleServer;
    public GattServerProvider mtkleServer;
    public GattServerProvider vendorLeServer;
    public List<GattServerProvider> customerLeServers;
    public BleTransportWrapper bleTransportWrapper;

    public static GattServerProvider getMainLeServer(BleServerRegistry registry) {
        return registry.mainLeServer;
    }

    public static GattServerProvider getOtaleServer(BleServerRegistry registry) {
        return registry.otaleServer;
    }

    public static GattServerProvider getMtkleServer(BleServerRegistry registry) {
        return registry.mtkleServer;
    }

    public static GattServerProvider getVendorLeServer(BleServerRegistry registry) {
        return registry.vendorLeServer;
    }

    public static List<GattServerProvider> getCustomerLeServers(BleServerRegistry registry) {
        return registry.customerLeServers;
    }

    public static BleTransportWrapper getmBleTransportWrapper(BleServerRegistry registry) {
        return registry.bleTransportWrapper;
    }

    public static void setmBleTransportWrapper(BleServerRegistry registry, BleTransportWrapper wrapper) {
        registry.bleTransportWrapper = wrapper;
    }
}
