/*
 * Searches watch-dial data three ways: file entries by name, details by type, and detail lists by
 * location. Each method scans its list in order and returns the first match.
 */
package rallebex;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;

import app.util2.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class RuDialFileUtil {

    // Returns the hex of the data of the entry with the given file name, or "" if there is none
    public static String findFileContent(List<NordicFileEntryBean> list, String value) {
        if (!list.isEmpty())
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getFileName().equals(value)) {
                    return ByteUtils.bytesToHex(list.get(j).getDataBytes());
                }
            }
        return "";
    }


    /**
     * Returns the first detail whose type equals value, or null if none does. The list and each
     * detail's type must be non-null.
     */
    public static RuDialFormatBean.Detail findDetailByType(List<RuDialFormatBean.Detail> list, String value) {
        for (int j = 0; j < list.size(); j++) {
            RuDialFormatBean.Detail detail = list.get(j);
            if (detail.getType().equals(value)) {
                return detail;
            }
        }
        return null;
    }


    /**
     * Returns the detail list of the first Data whose location equals i. It returns a new empty
     * list when the bean or its data is null or empty, or when nothing matches.
     */
    public static List<RuDialFormatBean.Detail> getDetailsByLocation(RuDialFormatBean ruDialFormatBean, int i) {

        List<RuDialFormatBean.Detail> details = new ArrayList<>();

        if (ruDialFormatBean == null) {
            return details;
        }

        List<RuDialFormatBean.Data> datas = ruDialFormatBean.getData();
        if (datas == null) {
            return details;
        }

        if (datas.isEmpty()) {
            return details;
        }

        for (int j = 0; j < datas.size(); j++) {

            RuDialFormatBean.Data data = datas.get(j);
            // For example, data at locations [0, 2, 2] with i = 2 returns the detail of the entry
            // at index 1.
            if (data.getLocation() == i) {
                return data.getDetail();
            }
        }
        return details;

    }
}
