/*
 * Holds the service and characteristic UUIDs of one BLE target, with ready and started flags and a
 * retry counter. isValid gates use of the UUIDs, and isRetry both checks and advances the counter,
 * so every call to it has a side effect.
 */
package app.ble3;

import app.util2.ValueUtils;

import java.util.UUID;

public class BleBean {
    public UUID serviceUUID;
    public UUID characteristicUUID;
    public boolean isReady = false;
    public int retryCount = 0;
    public boolean isStart = false;

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    /**
     * @return 是否uuid对其，即继续操作
     */
    public boolean isValid() {
        // False whenever either UUID is null; otherwise the answer rests on
        // ValueUtils.isEmptyString of the lowercased text.
        if (serviceUUID != null && characteristicUUID != null) {
            String serviceUUID = this.serviceUUID.toString().toLowerCase();
            String characteristicUUID = this.characteristicUUID.toString().toLowerCase();
            return !ValueUtils.isEmptyString(serviceUUID)
                    && !ValueUtils.isEmptyString(characteristicUUID);
        }
        return false;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isRetry() {
        // Calls one to three return false and raise retryCount to 1, 2 and 3. From the fourth call
        // on it returns true and stays at 3, since this class never resets it.
        if (retryCount >= 3) {
            return true;
        }
        retryCount++;
        return false;
    }

    public void setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
    }
}
