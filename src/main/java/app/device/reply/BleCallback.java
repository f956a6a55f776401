/*
 * Decodes the watch information reply into a platform number, a bond flag, firmware version text
 * and a feature table whose entries follow FLAGS. The constructor fills everything once. Each isX
 * getter reads one fixed index of features. The isXSupported and isXEnabled methods only return
 * those same getters, so any change to the FLAGS order must be matched in the indexes.
 */
package app.device.reply;

import java.nio.charset.StandardCharsets;

import device.WatchCommand;

/**
 * oo- 手表信息回复 (payload 01 04): byte 2 firmware platform, byte 3 bond type (1: bond over
 * BLE on connect), bytes 4-11 feature bits (bit i of byte 4 + i / 8, in the order of FLAGS),
 * byte 12 length n of the firmware version text, then n ASCII bytes.
 */
public class BleCallback extends DeviceResponse {

    /** Feature bit order of the reply. */
    public static final String[] FLAGS = {
            "step", "sleep", "heart", "bp", "bo", "temp",
            "ecg", "breathe", "bs", "met", "autoHeart", "addressBook",
            "dial", "weather", "blePhoneCalls", "menstrualCycle", "takeMedicine", "phoneSport",
            "qrCode", "appActiveTest", "systemControl", "btInfo", "bleInfo", "nfc",
            "bleBond", "zaltaVo", "music", "game", "navi", "newVerWeather",
            "ebook", "photo", "chatGPT", "aiGarveBex", "record", "sos",
            "supportMoreContacts", "fileList", "spo2", "sportInfo"
    };

    /**
     * Stays -1 when the reply is shorter than 13 bytes, which marks a reply that was not parsed.
     */
    public int firmwarePlatform = -1;
    public boolean bondType = false;
    public String firmwareVersionInfo = "";
    /**
     * Sized from FLAGS, so all 40 entries exist even when parsing stops early; in that case they
     * all read false.
     */
    public final boolean[] features = new boolean[FLAGS.length];

    public BleCallback(byte[] data) {
        super(WatchCommand.WatchInfo);
        // Thirteen bytes cover the header, platform, bond, the eight feature bytes and the length
        // byte at index 12.
        if (data.length < 13) {
            return;
        }
        // Masked to 0-255 because Java bytes are signed.
        firmwarePlatform = data[2] & 0xFF;
        bondType = data[3] == 1;
        for (int i = 0; i < FLAGS.length; i++) {
            // Bit i sits in byte 4 + i / 8 at bit i % 8, least significant bit first. For example,
            // entry 10 (autoHeart) reads bit 2 of data[5]. With 40 flags only data[4] to data[8]
            // are read.
            features[i] = (data[4 + i / 8] >> (i % 8) & 1) == 1;
        }
        // Read as unsigned, so a length byte of 0xC8 gives 200 rather than a negative number.
        int len = data[12] & 0xFF;
        // The version text is taken only if all len bytes are present; otherwise it stays empty.
        if (data.length >= 13 + len) {
            firmwareVersionInfo = new String(data, 13, len, StandardCharsets.US_ASCII);
        }
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public boolean getBondType() {
        return bondType;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    /**
     * Indexes 0 to 39 below must match the positions in FLAGS.
     */
    public boolean isStep() {
        return features[0];
    }

    public boolean isSleep() {
        return features[1];
    }

    public boolean isHeart() {
        return features[2];
    }

    public boolean isBp() {
        return features[3];
    }

    public boolean isBo() {
        return features[4];
    }

    public boolean isTemp() {
        return features[5];
    }

    public boolean isEcg() {
        return features[6];
    }

    public boolean isBreathe() {
        return features[7];
    }

    public boolean isBs() {
        return features[8];
    }

    public boolean isMet() {
        return features[9];
    }

    public boolean isAutoHeart() {
        return features[10];
    }

    public boolean isAddressBook() {
        return features[11];
    }

    public boolean isDial() {
        return features[12];
    }

    public boolean isWeather() {
        return features[13];
    }

    public boolean isBlePhoneCalls() {
        return features[14];
    }

    public boolean isMenstrualCycle() {
        return features[15];
    }

    public boolean isTakeMedicine() {
        return features[16];
    }

    public boolean isPhoneSport() {
        return features[17];
    }

    public boolean isQrCode() {
        return features[18];
    }

    public boolean isAppActiveTest() {
        return features[19];
    }

    public boolean isSystemControl() {
        return features[20];
    }

    public boolean isBtInfo() {
        return features[21];
    }

    public boolean isBleInfo() {
        return features[22];
    }

    public boolean isNfc() {
        return features[23];
    }

    public boolean isBleBond() {
        return features[24];
    }

    public boolean isZaltaVo() {
        return features[25];
    }

    public boolean isMusic() {
        return features[26];
    }

    public boolean isGame() {
        return features[27];
    }

    public boolean isNavi() {
        return features[28];
    }

    public boolean isNewVerWeather() {
        return features[29];
    }

    public boolean isEbook() {
        return features[30];
    }

    public boolean isPhoto() {
        return features[31];
    }

    public boolean isChatGPT() {
        return features[32];
    }

    public boolean isAiGarveBex() {
        return features[33];
    }

    public boolean isRecord() {
        return features[34];
    }

    public boolean isSos() {
        return features[35];
    }

    public boolean isSupportMoreContacts() {
        return features[36];
    }

    public boolean isFileList() {
        return features[37];
    }

    public boolean isSpo2() {
        return features[38];
    }

    public boolean isSportInfo() {
        return features[39];
    }

    /**
     * These aliases return the same bit as the matching getter above and have no bit of their own;
     * isBreatheSupported and isBreatheEnabled both read entry 7.
     */
    public boolean isBpSupported() {
        return isBp();
    }

    public boolean isBoSupported() {
        return isBo();
    }

    public boolean isTempSupported() {
        return isTemp();
    }

    public boolean isEcgSupported() {
        return isEcg();
    }

    public boolean isBreatheSupported() {
        return isBreathe();
    }

    public boolean isBsSupported() {
        return isBs();
    }

    public boolean isMetSupported() {
        return isMet();
    }

    public boolean isBreatheEnabled() {
        return isBreathe();
    }

    public boolean isMenstrualEnabled() {
        return isMenstrualCycle();
    }

    public boolean isMedicineEnabled() {
        return isTakeMedicine();
    }

    /**
     * Reads the bo entry (index 4), not the separate spo2 entry (index 38) that isSpo2Enabled
     * reads.
     */
    public boolean isBloodOxygenEnabled() {
        return isBo();
    }

    public boolean isSpo2Enabled() {
        return isSpo2();
    }

    public boolean isSportInfoEnabled() {
        return isSportInfo();
    }

    public boolean isFileListEnabled() {
        return isFileList();
    }
}
