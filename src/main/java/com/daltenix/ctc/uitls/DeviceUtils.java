package com.daltenix.ctc.uitls;

import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.support.BaseContextHelper;

public class DeviceUtils {

    /**
     * An id of this phone that needs no permission and stays the same across starts: made from
     * the phone's ANDROID_ID and the build's fixed fields.
     */
    public static String getUniqueDeviceId() {
        String fields = Settings.Secure.getString(BaseContextHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
