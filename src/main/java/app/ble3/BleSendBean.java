/*
 * Describes one BLE write: the target service and characteristic UUIDs, the payload, and a resend
 * counter. isValid and hasData tell whether the write can be sent, isRetry counts failed attempts,
 * and toString prints the payload as spaced hex.
 */
package app.ble3;

import app.util2.ByteUtils;
import app.util2.ValueUtils;

import java.util.UUID;

public class BleSendBean {
    public int reSendIndex = 0; // 发送次数
    public UUID serviceUUID;    // service uuid
    public UUID characteristicUUID;  // characteristic uuid
    public byte[] data;        // byte 类型的数据

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public byte[] getData() {
        return data;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public boolean isValid() {
        // Same null rule as BleBean.isValid, but the UUID text is checked as is, without
        // lowercasing.
        if (serviceUUID != null && characteristicUUID != null) {
            String serviceUUID = this.serviceUUID.toString();
            String characteristicUUID = this.characteristicUUID.toString();
            return !ValueUtils.isEmptyString(serviceUUID)
                    && !ValueUtils.isEmptyString(characteristicUUID);
        }
        return false;
    }

    public boolean hasData() {
        // A null array and a zero-length array both count as no data.
        if (data == null) {
            return false;
        }
        return data.length != 0;
    }

    /**
     * @return 发送失败是否3次已失败，超过3次，取消，不超过3次，继续发送
     */
    public boolean isRetry() {
        // Trace: reSendIndex values 0, 1 and 2 each return false and step up by one; at 3 it
        // returns true and no longer increments.
        if (reSendIndex >= 3) {
            return true;
        }
        reSendIndex++;
        return false;
    }

    public void setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    @Override
    public String toString() {
        return "BLESendBean{" +
                "reSendIndex=" + reSendIndex +
                ", serviceUUID=" + serviceUUID +
                ", characteristicUUID=" + characteristicUUID +
                ", data=" + ByteUtils.bytesToHexSpaced(data) +
                '}';
    }
}
