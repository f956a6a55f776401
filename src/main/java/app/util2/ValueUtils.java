/*
 * Static helpers for parsing, formatting and checking values. They cover MAC addresses, digit
 * extraction, rounding, number parsing with a zero fallback, bit tests and packing, version
 * comparison, text validation, and reading text or JSON from app assets. formatMacAddress builds
 * on insertSeparator, packBits on packBitValues, and isNewerVersion on compareVersionParts. The
 * unit helpers use roundFloat or formatFixed together with DensityUtils.toImperial.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class ValueUtils {

    /**
     * Inserts separate after every each characters but never at the end; m jumps by each + 1 to
     * step over the separator just added. For example, "AABBCCDDEEFF" with ":" and 2 gives
     * "AA:BB:CC:DD:EE:FF".
     */
    public static String insertSeparator(String str, String separate, int each) {
        int m = each;
        StringBuilder strBul = new StringBuilder(str);
        while (strBul.length() > each && m < strBul.length() - 1) {
            strBul = strBul.insert(m, separate);
            m += each + 1;
        }
        return strBul.toString();
    }

    /**
     * bit0 is the least significant bit, so setting only bit0 and bit2 gives 5.
     */
    public static int packBits(boolean bit0, boolean bit1, boolean bit2, boolean bit3,
                               boolean bit4, boolean bit5, boolean bit6, boolean bit7) {
        try {
            return packBitValues(bit0 ? 1 : 0,
                    bit1 ? 1 : 0,
                    bit2 ? 1 : 0,
                    bit3 ? 1 : 0,
                    bit4 ? 1 : 0,
                    bit5 ? 1 : 0,
                    bit6 ? 1 : 0,
                    bit7 ? 1 : 0);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Uppercases the input, removes every "M", and returns "" unless exactly 12 characters remain;
     * for example, "aabbccddeeff" gives "AA:BB:CC:DD:EE:FF".
     */
    public static String formatMacAddress(String oMac) {
        String upperCase = oMac.toUpperCase();
        if (upperCase.contains("M")) {
            upperCase = upperCase.replace("M", "");
        }
        if (upperCase.length() != 12) {
            return "";
        }
        return insertSeparator(upperCase, ":", 2);
    }

    public static double roundDouble(double value, int place) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 rounds to 2.67, because it
        // is stored slightly below 2.675.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(place, RoundingMode.HALF_UP).doubleValue();
    }

    public static float roundFloat(float value, int place) {
        // Going through the string form rounds the printed value, so 2.675f gives 2.68.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return bigDecimal.setScale(place, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Keeps at most 16 chars and encodes them as UTF-16 big-endian without a byte order mark. That
     * is two bytes per char, so 16 chars usually give 32 bytes, though chars outside the Basic
     * Multilingual Plane take four. An unsupported encoding leaves the empty array.
     */
    public static byte[] toUnicodeBytes(String str) {
        if (str.length() > 16){
            str = str.substring(0, 16);
        }
        byte[] devicenameBytes = {};
        try {
            devicenameBytes = str.getBytes("UnicodeBigUnmarked");
            if (devicenameBytes.length > 32) {
                byte[] devicenameBytes32 = new byte[32];
                System.arraycopy(devicenameBytes32, 0, devicenameBytes, 0, 32);
                devicenameBytes = devicenameBytes32;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return devicenameBytes;
    }

    /**
     * Returns null when the asset text isn't a JSON array, including when reading failed and gave
     * "".
     */
    public static JSONArray readJsonArrayAsset(String assetFileName, Context activity) {
        try {
            return new JSONArray(readAssetText(assetFileName, activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lines are joined without line breaks, and on an IOException the text read so far is
     * returned. try-with-resources closes both the reader and the stream.
     */
    public static String readAssetText(String assetFileName, Context activity) {
        StringBuilder result = new StringBuilder();
        try {
            AssetManager am = activity.getAssets();
            try (InputStream inputStream = am.open(assetFileName);
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                String str = null;
                while ((str = bufferedReader.readLine()) != null) {
                    result.append(str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Adds one to a colon-separated hex MAC, carrying into up to five groups to the left. For
     * example, "00:11:22:33:44:FF" gives "00:11:22:33:45:00", and all FF wraps to all 00. Changed
     * groups are written as two uppercase digits, while the others keep their original text.
     */
    public static String incrementMac(String macAddress) {
        String separator = ":";
        String[] arr = macAddress.split(separator);
        int length = arr.length;
        int num = 1;
        int a256 = 256;
        int last = length - 1;
        int m = Integer.parseInt(arr[last], 16);
        int sum = m + num;
        if (sum == a256) {
            arr[last] = "00";
            int lastButOnce = length - 2;
            int s = Integer.parseInt(arr[lastButOnce], 16);
            if (s + num == a256) {
                arr[lastButOnce] = "00";
                int lastButTw = length - 3;
                int a = Integer.parseInt(arr[lastButTw], 16);
                if (a + num == a256) {
                    arr[lastButTw] = "00";
                    int lastButTh = length - 4;
                    int b = Integer.parseInt(arr[lastButTh], 16);
                    if (b + num == a256) {
                        arr[lastButTh] = "00";
                        int lastButFo = length - 5;
                        int c = Integer.parseInt(arr[lastButFo], 16);
                        if (c + num == a256) {
                            arr[lastButFo] = "00";
                            int lastButFi = length - 6;
                            int d = Integer.parseInt(arr[lastButFi], 16);
                            if (d + num == a256) {
                                arr[lastButFi] = "00";
                            } else {
                                arr[lastButFi] = String.format(Locale.ENGLISH, "%02X", d + num);
                            }
                        } else {
                            arr[lastButFo] = String.format(Locale.ENGLISH, "%02X", c + num);
                        }
                    } else {
                        arr[lastButTh] = String.format(Locale.ENGLISH, "%02X", b + num);
                    }
                } else {
                    arr[lastButTw] = String.format(Locale.ENGLISH, "%02X", a + num);
                }
            } else {
                arr[lastButOnce] = String.format(Locale.ENGLISH, "%02X", s + num);
            }
        } else {
            arr[last] = String.format(Locale.ENGLISH, "%02X", sum);
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(arr[i]);
            if (i != last) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Drops every non-digit character; for example, "v2.0.9" gives "209".
     */
    public static String extractDigits(String str) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher m = pattern.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * Returns the text after the last "mac=", or "" if that text is empty or "null". Without
     * "mac=", the whole input is returned; for example, "id=1 mac=AA:BB" gives "AA:BB".
     */
    public static String extractMac(String scanResult) {
        String macAddress;
        if (scanResult.contains("mac=")) {
            macAddress = scanResult.substring(scanResult.lastIndexOf("mac=") + "mac=".length());
            if (isEmptyString(macAddress)) {
                macAddress = "";
            }
        } else {
            macAddress = scanResult;
        }
        return macAddress;
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (isEmptyString(expression)) {
            return false;
        }
        isValid = email.matches(expression);

        return isValid;
    }

    public static boolean isEmptyText(EditText editText) {
        if (editText == null) {
            return true;
        }
        String text = editText.getText().toString();
        return isEmptyString(text);
    }

    public static boolean isEmptyString(String s) {
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(s) || s.equals("null");
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // The whole string must be one of the listed three-digit prefixes followed by exactly
        // eight digits, as in "13812345678".
        String regex = "^(" +
                "(13[0-9])|" +
                "(14[5,7,9])|" +
                "(15([0-3]|[5-9]))|" +
                "(16[5,6])|" +
                "(17[0-8])|" +
                "(18[0-9])|" +
                "(19[1、5、8、9])" +
                ")\\d{8}$";

        boolean isValid = phoneNumber.matches(regex);

        return isValid;
    }

    public static boolean isNewerVersion(String newVersion) {
        Logger.i("oo- newVersion> : " + newVersion);
        Logger.i("oo- verName> : " + "2.0.9");
        // Digit groups are compared as numbers, part by part, e.g. "2.0.10" is greater than
        // "2.0.9"; a single group, like the "209" the request sends, is compared with 209.
        return compareVersionParts(newVersion, newVersion.matches("\\D*\\d+\\D*") ? "209" : "2.0.9") > 0;
    }

    /**
     * Walks the digit runs of both strings in step and ignores all other characters. A missing run
     * counts as 0, so "2.0" equals "2.0.0", and BigInteger lets long runs compare without
     * overflow. For example, "2.1" against "2.0.9" compares 2 with 2, then 1 with 0, and returns a
     * positive result.
     */
    private static int compareVersionParts(String a, String b) {
        Matcher ma = Pattern.compile("\\d+").matcher(a);
        Matcher mb = Pattern.compile("\\d+").matcher(b);
        while (true) {
            boolean hasA = ma.find();
            boolean hasB = mb.find();
            if (!hasA && !hasB) {
                return 0;
            }
            int c = new BigInteger(hasA ? ma.group() : "0").compareTo(new BigInteger(hasB ? mb.group() : "0"));
            if (c != 0) {
                return c;
            }
        }
    }

    /**
     * Divides by 1000, optionally passes the result through DensityUtils.toImperial, and rounds to
     * 2 places; for example, 1234 without conversion gives 1.23.
     */
    public static float milliToUnitFloat(float mSpeed, boolean useAnglo) {
        float unit = mSpeed / 1000.0f;
        if (useAnglo) {
            unit = roundFloat(DensityUtils.toImperial(unit), 2);
        } else {
            unit = roundFloat(unit, 2);
        }
        return unit;
    }

    /**
     * Takes the same steps as milliToUnitFloat but returns text with exactly two decimals; for
     * example, 1500 gives "1.50".
     */
    public static String formatUnit(float value, boolean useAnglo) {
        float unit = value / 1000.0f;
        if (useAnglo) {
            unit = DensityUtils.toImperial(unit);
            return formatFixed(2, unit);
        } else {
            return formatFixed(2, unit);
        }
    }

    /**
     * Null or unparsable text gives 0.
     */
    public static float parseFloatSafe(String floatStr) {
        float result = 0;
        try {
            result = Float.parseFloat(floatStr);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Null, unparsable or out-of-range text gives 0.
     */
    public static int parseIntSafe(String intStr) {
        int result = 0;
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * @param precision 精度
     */
    public static String formatFixed(int precision, float value) {
        // Rounds HALF_UP on the string form before formatting, so 1.005f gives "1.01".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
        return String.format(Locale.ENGLISH, "%." + precision + "f", bigDecimal.setScale(precision, RoundingMode.HALF_UP).floatValue());
    }

    /**
     * Does the same as extractDigits.
     */
    public static String formatNumber(String str) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher m = pattern.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * n counts from 0 at the least significant bit, so isBitSet(5, 2) is true and isBitSet(5, 1)
     * is false.
     */
    public static boolean isBitSet(int intNumber, int n) {
        int mask = 1 << n;
        return (intNumber & mask) == mask;
    }

    public static boolean isLongBitSet(long number, long n) {
        // n is cast to int, and Java uses only its low 6 bits as the shift distance.
        long mask = 1L << (int) n;
        return (number & mask) == mask;
    }

    /**
     * Each argument is shifted to its position and added, so a value other than 0 or 1 spills into
     * higher bits; for example, bit1 = 2 adds 4.
     */
    public static int packBitValues(int bit0, int bit1, int bit2, int bit3, int bit4, int bit5, int bit6, int bit7) {
        return bit0 + (bit1 << 1) + (bit2 << 2) + (bit3 << 3) + (bit4 << 4) + (bit5 << 5) + (bit6 << 6) + (bit7 << 7);
    }
}
