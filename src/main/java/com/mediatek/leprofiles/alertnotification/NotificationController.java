package com.mediatek.leprofiles.alertnotification;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * The notification controller to maintain alert category, status .etc
 */
class NotificationController {

    /**
     * Sorted and free of duplicates. Only ids in this set can get a status or show up in the
     * supported bitmask.
     */
    public TreeSet<Byte> mCategoryIds = new TreeSet<Byte>();
    /**
     * Supported categories as a little-endian bitmask, at least two bytes long
     */
    public byte[] mSupportedCategory = null;

    public BluetoothManager mBluetoothManager = null;
    
    /**
     * Status bits keyed by category id. An id with no entry reads as 0.
     */
    public SparseArray<Integer> mCategoryStatus = new SparseArray<Integer>();
    public int mClientConfigPrimary = 0x0000;
    public int mClientConfigSecondary = 0x0000;

    /**
     * Constructor of NotificationController
     * @param context Context
     */
    public NotificationController(Context context) {
        mBluetoothManager = (BluetoothManager) 
                context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Get the integer of client config value, which indicate to enable/disable some function for 
     * remote device (connected with local device)
     * @param connId channel id, 1 for primary, 2 for secondary
     * @return client config value, non-zero means enabled, zero means disabled
     */
    public int getClientConfigValue(int connId) {
        return getClientConfig(connId);
    }

    /**
     * Get the integer of client config value, which indicate to enable/disable some function for 
     * remote device (connected with local device)
     * @param connId channel id, 1 for primary, 2 for secondary
     * @return client config value, non-zero means enabled, zero means disabled
     */
    public int getClientConfig(int connId) {
        switch (connId) {
        case 1:
            return mClientConfigPrimary;
        case 2:
            return mClientConfigSecondary;
        default:
            return 0x0000;
        }
    }
    /**
     * Update remoter category status
     * @param alertType alert type bits
     * @param categoryId category ID
     * @param enable enable status, enable or disable
     */
    public final void updateRemoteCategoryBits(int alertType, byte categoryId, boolean enable) {
        int currentAlert = getRemoteCategoryStatus(categoryId);
        // Enabling ORs the alertType bits in; disabling clears only those bits. E.g. current
        // 0b0110, alertType 0b0010, disable gives 0b0100.
        int newAlert = enable ? alertType | currentAlert : ~alertType & currentAlert;
        // Dropped without notice when categoryId is not in mCategoryIds.
        setRemoteCategoryStatus(categoryId, newAlert);
    }

    /**
     * Add supported category Ids
     * @param categoryIds category Ids
     */
    public void addSupportedCategories(Set<Byte> categoryIds) {
        if (categoryIds != null) {
            mCategoryIds.addAll(categoryIds);
        }
    }
    
    /**
     * Clear category status
     */
    public void clearRemoteCategoryStatus() {
        mClientConfigPrimary = 0x0000;
        mClientConfigSecondary = 0x0000;
        for (Byte id : mCategoryIds) {
            // Overwrites every known category with 0. Ascending TreeSet order gives append its
            // fast path.
            mCategoryStatus.append(id, 0);
        }
    }

    /**
     * Update supported category from the known category Ids
     */
    public void buildSupportedCategory() {
        if (null != mCategoryIds) {
            long category = 0;
            for (Byte id : mCategoryIds) {
                // Sets the bit at position id. With no duplicate ids this equals OR. E.g. ids
                // {0,1,3} give 0b1011 = 11.
                category += 1L << id;
            }
            ArrayList<Byte> bytes = new ArrayList<Byte>();
            // Splits into bytes, least significant first. An empty set yields no bytes at all.
            while (category > 0) {
                int b = (int) (category & 0x000000FF);
                bytes.add((byte)b);
                category >>= 8;
            }
            int length = bytes.size();
            // Padded to two bytes: {0,1,3} gives [0x0B, 0x00], id 9 gives [0x00, 0x02], and no ids
            // gives [0x00, 0x00].
            if (length < 2) {
                mSupportedCategory = new byte[2];
            } else {
                mSupportedCategory = new byte[length];
            }
            for (int i = 0; i < length; i++) {
                mSupportedCategory[i] = bytes.get(i);
            }
        } else {
            mSupportedCategory = null;
        }
    }

    /**
     * Get the supported category.
     * @return category in array of byte
     */
    public byte[] getSupportedCategory() {
        if (null != mSupportedCategory) {
            return mSupportedCategory;
        }
        Log.e("[BluetoothAns]NotificationController",
                "mSupportedCategory is null!!!");
        // Fallback is a fresh zeroed two-byte array. Otherwise callers get the field itself, not a
        // copy.
        return new byte[2];
    }

    /**
     * Get remote device's category status
     * @param categoryId category Id
     * @return status bits of category, 0 if unknown
     */
    public int getRemoteCategoryStatus(byte categoryId) {
        // SparseArray.get returns null for an absent key.
        Integer status = mCategoryStatus.get(categoryId);
        if (null != status) {
            return status;
        } else {
            Log.e("[BluetoothAns]NotificationController",
                    "getRemoteCategoryStatus: status = null");
        }
        return 0;
    }

    /**
     * Set alert notification enabled or disabled
     * @param alertType alert type bits
     * @param categoryId category Id, or -1 to enable/disable all categories
     * @param enable enable/disable the alert
     */
    public void setAlertEnabled(int alertType, byte categoryId, boolean enable) {
        // -1 applies the change to every known category. Any other unknown id is only logged.
        if (categoryId == -1) {
            for (byte id : mCategoryIds) {
                updateRemoteCategoryBits(alertType, id, enable);
            }
        } else if (mCategoryIds.contains(categoryId)) {
            updateRemoteCategoryBits(alertType, categoryId, enable);
        } else {
            Log.w("[BluetoothAns]NotificationController",
                    "setAlertEnabled undefined categoryId = " + categoryId);
        }
    }

    /**
     * Set client config value for some function, which indicate to
     * enable/disable some function for remote device (connected with local device)
     * @param connId channel id, 1 for primary, 2 for secondary
     * @param config client config value, non-zero means enabled, zero means disabled
     */
    public void setClientConfigValue(int connId, int config) {
        setClientConfig(connId, config);
    }
    
    /**
     * Set client config value for some function, which indicate to
     * enable/disable some function for remote device (connected with local device)
     * @param connId channel id, 1 for primary, 2 for secondary
     * @param config client config value, non-zero means enabled, zero means disabled
     */
    public void setClientConfig(int connId, int config) {
        // Any id other than 1 or 2 is ignored.
        switch (connId) {
        case 1:
            mClientConfigPrimary = config;
            break;
        case 2:
            mClientConfigSecondary = config;
            break;
        default:
            break;
        }
    }

    /**
     * Check if a new category alert can be sent; it is never sent while a
     * headset is connected
     * @param categoryId Category Id
     * @param alertType Alert type bits
     * @return true - can send notification, false - cannot send notification
     */
    public boolean isNotifyAllowed(byte categoryId, int alertType) {
        // A connected headset blocks every alert. With no adapter, the category check decides
        // alone.
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        if (adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                == BluetoothProfile.STATE_CONNECTED) {
            Log.d("[BluetoothAns]NotificationController",
                    "getAllowNotify() is null, donot notify");
            return false;
        } else {
            return isNotifyEnabled(categoryId, alertType);
        }
    }

    public final boolean isNotifyEnabled(byte categoryId, int alertType) {
        int remoteStatus = getRemoteCategoryStatus(categoryId);
        // The alertType value picks the config slot: 1 is primary, 2 is secondary. Any other value
        // reads 0, so the result is false.
        int config = getClientConfig(alertType);
        Log.d("[BluetoothAns]NotificationController",
                "isNotifyEnabled(), clientConfig:" + config + ", " +
                        "remoteStatus:" + remoteStatus + ", type:" + alertType);
        // Allowed only if that config is non-zero and the category has one of the alertType bits
        // set.
        return config != 0 && (remoteStatus & alertType) != 0;
    }

    /**
     * Set remote category status, on receive a Bluetooth change request
     * @param categoryId the category ID
     * @param newStatus new status 
     */
    public void setRemoteCategoryStatus(byte categoryId, int newStatus) {
        if (mCategoryIds.contains(categoryId)) {
            Log.d("[BluetoothAns]NotificationController",
                    "setRemoteCategoryStatus: " + categoryId + " : " + newStatus);
            mCategoryStatus.put(categoryId, newStatus);
        }
    }
}
