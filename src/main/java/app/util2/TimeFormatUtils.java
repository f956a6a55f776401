/*
 * Converts between seconds and m'ss'' pace strings. formatTime writes the text form, splitTime and
 * parseTime read it, and the other methods derive paces and a percentage.
 */
package app.util2;

import java.util.Locale;

public class TimeFormatUtils {
    /**
     * 计算配速并格式化为 m'ss''
     */
    public static String formatPace(int avgHr, double stepParam) {
        double kmParam = ValueUtils.roundDouble(stepParam / 1000.0, 2);
        // A zero distance gives "0.0", formatted as "0'00''". Otherwise the quotient's whole and
        // fractional digits are split, re-added and truncated to whole seconds.
        String numStrForPace = kmParam != 0 ? String.valueOf(avgHr / kmParam) : "0.0";
        String[] timeStr = numStrForPace.split("\\.");
        String minStr = timeStr[0];
        String secStr = "0."  + timeStr[1];
        return formatTime((int)(ValueUtils.parseIntSafe(minStr) + Double.parseDouble(secStr)));
    }

    /**
     * 格式化英里时间
     */
    public static String formatMileTime(String time){
        int seconds = parseTime(time);
        // "5'00''" is 300 seconds, and 300 / 0.621 is about 483.1, which is shown as "8'03''".
        double mile = seconds / 0.621;
        return  formatTime((int) mile);
    }

    public static String formatTime(int second) {
        // For 75 seconds, 75 % 60 = 15 and floor(1.25) = 1, giving "1'15''".
        int shengyu = second % 60;
        double cheng = Math.floor(second / 60d);
        return String.format(Locale.ENGLISH,"%1$01d'%2$02d''", (int) cheng, shengyu);
    }


    public static int parseTime(String pace) {
        String[] split = splitTime(pace);
        int first = ValueUtils.parseIntSafe(split[0]);
        int end = ValueUtils.parseIntSafe(split[1]);
        if(first > 0 || end > 0){
            return first * 60 + end;
        }
        return 0;
    }


    public static String[] splitTime(String instruct) {
        if (ValueUtils.isEmptyString(instruct)) {
            return new String[2];
        }
        if (instruct.contains("'") && instruct.contains("''")) {
            // After this replace, "5'00''" becomes "5,00,,", and split drops the trailing empty
            // strings, leaving ["5", "00"]. Any other shape returns two nulls.
            String replaceNBNNormal = instruct.replace("'", ",");
            String replaceBBNormal = replaceNBNNormal.replace("''", ",");
            String[] split = replaceBBNormal.split(",");
            if (split.length == 2) {
                return split;
            }
        }
        return new String[2];
    }

    public static int computePercent(int val0, float val1){
        int v = (int)(val0 * 0.45);
        // With val0 200, v is 90, so val1 45 gives 50. v is 0 when val0 is below 3, and the float
        // division then casts Infinity to Integer.MAX_VALUE.
        return (int)(val1 * 100 / v);
    }
}
