package ble.gatt;

import app.proximity.AlertHandler;

import java.util.List;

/**
 * Holds what the MTK LE servers share: the alerter that plays the anti-lost (proximity) alert.
 */
public class BleServerRegistry {
    private static final BleServerRegistry instance = new BleServerRegistry();
    private AlertHandler alerter;

    public static BleServerRegistry getInstance() {
        return instance;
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
