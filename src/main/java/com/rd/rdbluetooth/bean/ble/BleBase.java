/*
 * Holds what the app knows about one scanned or bound BLE device: its name, address, signal
 * strength, firmware details, advertised service UUIDs and chip-family flags. The no-argument
 * constructor sets the defaults, and setters fill fields as data arrives. Getters derive values
 * such as a signal percentage and a keyed address string. The object can cross a Parcel, where
 * writeToParcel and the Parcel constructor must keep one field order, and clone gives a shallow
 * copy.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BleBase implements Cloneable, Parcelable {

    private String Name;

    private String Address;

    private int rssi;
    private String firmversion;

    private boolean isDual;//是否为双模设备

    private boolean mtkDevice;

    private boolean isRtkDevice;

    private boolean isJieLiDevice;

    private boolean isJieLiOtaInterruptDevice;
    private boolean isJlOtaReconnect ;

    /**
     * Raw advertisement bytes as given to setScanRecord; not parcelled, and a clone shares the
     * same array.
     */
    private byte[] scanRecord;

    /**
     * Non-null after either constructor; getUuidList recreates it if setUuidList(null) was called.
     */
    private List<UUID> uuidList;

    /**
     * 固件版本信息
     */
    private String firmwareVersionInfo;
    /**
     * 默认值为-1
     */
    private int firmwarePlatform;
    private boolean firmwareComplete;// 固件是否全铺
    /**
     * Static, so every instance interleaves the same eight characters in getAddressWithoutSymbol;
     * it must stay at least eight characters long or the loop there throws.
     */
    private static String CHANNEL_ID = "awseqwa3";

    /**
     * Name and address start as empty strings rather than null, so their getters return "" until
     * set; isDual stays false and scanRecord null.
     */
    public BleBase() {
        Name = "";
        Address = "";
        rssi = 0;
        firmversion = null;
        mtkDevice = false;
        isRtkDevice = false;
        isJieLiDevice = false;
        isJieLiOtaInterruptDevice = false;
        isJlOtaReconnect = false;
        uuidList = new ArrayList<>();
        firmwareVersionInfo = "";
        firmwarePlatform = -1;
        firmwareComplete = true;
    }

    /**
     * Maps a null address, possible through setAddress or the Parcel constructor, to an empty
     * string.
     */
    public String getAddress() {
        return Address == null ? "" : Address;
    }

    /**
     * Needs at least 12 characters once colons are removed, or charAt/substring throws
     * StringIndexOutOfBoundsException; only null returns "", and an empty address throws. Example:
     * "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", then a, CHANNEL_ID[0], a, CHANNEL_ID[1], b,
     * CHANNEL_ID[2] and so on up to d, CHANNEL_ID[7] gives 16 characters, and "eeff" is appended
     * for 20 in total. Characters after the twelfth are dropped.
     */
    public String getAddressWithoutSymbol() {
        if (Address == null)
            return "";
        // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
        String toLowerCaseAddress = Address.replace(":", "").toLowerCase(Locale.ENGLISH);
        StringBuffer stringBuffer = new StringBuffer();
        // 前 8 位与 CHANNEL_ID 交错拼接，后 4 位原样追加
        for (int i = 0; i < 8; i++) {
            stringBuffer.append(toLowerCaseAddress.charAt(i));
            stringBuffer.append(CHANNEL_ID.charAt(i));
        }
        stringBuffer.append(toLowerCaseAddress.substring(8, 12));
        Logger.log("getAddressWithoutSymbol address:" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    public String getFirmversion() {
        return firmversion;
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public String getName() {
        return Name;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Maps rssi linearly onto a percentage, where -127 gives 0 and 20 gives 100. For example, -60
     * gives 67*100/147 = 45.58, truncated to 45, and the default 0 gives 86. Values outside that
     * range are not clamped.
     */
    public int getRssiLevel() {
        return (int) ((rssi + 127f) * 100 / 147f);
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<UUID> getUuidList() {
        if (uuidList == null) {
            uuidList = new ArrayList<>();
        }
        return uuidList;
    }

    public boolean isDual() {
        return isDual;
    }

    public boolean isFirmwareComplete() {
        return firmwareComplete;
    }

    public boolean isJieLiDevice() {
        return isJieLiDevice;
    }

    public boolean isJieLiOtaInterruptDevice() {
        return isJieLiOtaInterruptDevice;
    }

    public boolean isJlOtaReconnect() {
        return isJlOtaReconnect;
    }

    /**
     * True when either the Rtk flag or the JieLi flag is set.
     */
    public boolean isMcuAgmDevice() {
        return isRtkDevice() || isJieLiDevice();
    }

    public boolean isMtkDevice() {
        return mtkDevice;
    }

    public boolean isRtkDevice() {
        return isRtkDevice;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDual(boolean anIsDual) {
        isDual = anIsDual;
    }

    public void setFirmversion(String firmversion) {
        this.firmversion = firmversion;
    }

    public void setFirmwareComplete(boolean firmwareComplete) {
        this.firmwareComplete = firmwareComplete;
    }

    public void setFirmwarePlatform(int firmwarePlatform) {
        this.firmwarePlatform = firmwarePlatform;
    }

    public void setFirmwareVersionInfo(String firmwareVersionInfo) {
        this.firmwareVersionInfo = firmwareVersionInfo;
    }

    public void setJieLiDevice(boolean jieLiDevice) {
        isJieLiDevice = jieLiDevice;
    }

    public void setJieLiOtaInterruptDevice(boolean jieLiOtaInterruptDevice) {
        isJieLiOtaInterruptDevice = jieLiOtaInterruptDevice;
    }

    /**
     * Sets the flag that isJlOtaReconnect returns.
     */
    public void setJlOtaSuspendReconnect(boolean jlOtaSuspendReconnect) {
        isJlOtaReconnect = jlOtaSuspendReconnect;
    }

    public void setMtkDevice(boolean anMtkDevice) {
        mtkDevice = anMtkDevice;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }


    public void setRtkDevice(boolean rtkDevice) {
        isRtkDevice = rtkDevice;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public void setUuidList(List<UUID> uuidList) {
        this.uuidList = uuidList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly: firmwareComplete goes as an int
     * and the four device flags go as bytes. isDual, isJlOtaReconnect and scanRecord are not
     * written, so an object rebuilt from the parcel has false, false and null for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeInt(rssi);
        dest.writeByte((byte) (mtkDevice ? 1 : 0));
        dest.writeByte((byte) (isRtkDevice ? 1 : 0));
        dest.writeByte((byte) (isJieLiDevice ? 1 : 0));
        dest.writeByte((byte) (isJieLiOtaInterruptDevice ? 1 : 0));
        dest.writeString(firmversion);
        dest.writeString(firmwareVersionInfo);
        dest.writeInt(firmwarePlatform);
        dest.writeInt(firmwareComplete ? 1 : 0);
        dest.writeList(uuidList);
    }

    public static final Creator<BleBase> CREATOR = new Creator<BleBase>() {
        @Override
        public BleBase createFromParcel(Parcel in) {
            return new BleBase(in);
        }

        @Override
        public BleBase[] newArray(int size) {
            return new BleBase[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel. uuidList is created first because Parcel.readList
     * appends into an existing list.
     */
    public BleBase(Parcel in) {
        Name = in.readString();
        Address = in.readString();
        rssi = in.readInt();
        mtkDevice = in.readByte() != 0;
        isRtkDevice = in.readByte() != 0;
        isJieLiDevice = in.readByte() != 0;
        isJieLiOtaInterruptDevice = in.readByte() != 0;
        firmversion = in.readString();
        firmwareVersionInfo = in.readString();
        firmwarePlatform = in.readInt();
        firmwareComplete = in.readInt() != 0;
        uuidList = new ArrayList<>();
        in.readList(uuidList, getClass().getClassLoader());
    }

    /**
     * Shallow copy: the copy shares uuidList and scanRecord with the original. The catch cannot
     * run because the class implements Cloneable.
     */
    @Override
    public BleBase clone() {
        BleBase base = null;
        try {
            base = (BleBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return base;
    }
}
