/*
 * Parses a GarveBex message into one main id, the width, height and style fields, and any extra
 * ids from an optional |-separated field 6. The main id is the single entry added to ids during
 * construction, and position and current are 0 once construction finishes.
 */
package app.bean;

import app.util2.ValueUtils;

import com.rd.rdbluetooth.bean.GarveBexBean;

import java.util.ArrayList;
import java.util.List;

public class GarveBexMessage extends BaseBean {

    public int current = 0;
    public final List<Integer> extraIds = new ArrayList<>();
    public final List<Integer> ids = new ArrayList<>();
    public int width;
    public int height;
    public int style;
    public int position;

    public GarveBexMessage(String[] data) {
        super(BeanType.GarveBex);
        //[表盘ID] [宽] [高] [表盘样式] ([表盘|表盘])

        ids.add(ValueUtils.parseIntSafe(data[2]));
        width = ValueUtils.parseIntSafe(data[3]);
        height = ValueUtils.parseIntSafe(data[4]);
        style = ValueUtils.parseIntSafe(data[5]);

        // Field 6 is optional; without it extraIds stays empty.
        if (data.length > 6) {

            //空
            if (ValueUtils.isEmptyString(data[6])) return;

            //无附加
            String[] infoIds = data[6].split("\\|");//like 6|7
            if (infoIds.length == 0) return;

            //0和0xFFFF视为无效
            for (String infoId : infoIds) {
                int addId = ValueUtils.parseIntSafe(infoId);
                // Only positive ids other than GarveBexBean.DIAL_ID_NOT are kept, so "6|0|7"
                // yields extraIds [6, 7].
                if (addId > 0 && addId != GarveBexBean.DIAL_ID_NOT) extraIds.add(addId);
            }
        }

        // The early returns above skip these two lines, but both int fields already default to 0,
        // so the result is the same either way.
        position = 0;
        current = 0;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public int getStyle() {
        return style;
    }

    public int getCurrent() {
        return current;
    }

    public int getWidth() {
        return width;
    }

    public List<Integer> getExtraIds() {
        return extraIds;
    }

    public int getPosition() {
        return position;
    }

    public int getHeight() {
        return height;
    }

}
