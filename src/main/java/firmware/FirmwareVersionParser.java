package firmware;

import android.text.TextUtils;

/**
 * Parses and compares watch firmware version strings ("TYPE_VERSION_DATE").
 */
public class FirmwareVersionParser {

    /**
     * Null when the text is empty or has fewer than three "_"-separated parts.
     */
    public static FirmwareVersionBean parse(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        String[] parts = info.trim().split("_");
        if (parts.length < 3) {
            return null;
        }
        return new FirmwareVersionBean(info.trim(), parts[0], parts[1], parts[2]);
    }

    /**
     * The stored version while it parses, else the live one.
     */
    public static FirmwareVersionBean chooseBean(FirmwareVersionBean stored, FirmwareVersionBean live) {
        return stored != null ? stored : live;
    }

    /**
     * True when both are of the same firmware type and the first has a higher dotted version, or
     * the same version with a later date.
     */
    public static boolean isNewer(FirmwareVersionBean newBean, FirmwareVersionBean oldBean) {
        if (newBean == null || oldBean == null || !newBean.getFirmwareType().equals(oldBean.getFirmwareType())) {
            return false;
        }
        int cmp = compareDotted(newBean.getVersion(), oldBean.getVersion());
        return cmp > 0 || (cmp == 0 && newBean.getDate().compareTo(oldBean.getDate()) > 0);
    }

    private static int compareDotted(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
