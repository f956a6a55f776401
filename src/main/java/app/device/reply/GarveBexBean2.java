/*
 * Decodes a GarveBex reply. Width and height are big-endian 16-bit values from elements 2 to 5,
 * and style comes from element 6. The dial byte at element 7 gates the rest: when it is non-zero,
 * two optional bytes, a 32-bit mask and a run of two-byte ids follow. The mask splits those ids
 * into customIds and normalIds.
 */
package app.device.reply;

import android.util.Log;

import com.rd.rdbluetooth.bean.GarveBexBean;

import app.util2.ByteUtils;
import app.util2.Logger;
import app.util2.ValueUtils;
import device.WatchCommand;

import java.util.ArrayList;
import java.util.List;

public class GarveBexBean2 extends DeviceResponse {

    public int width = 0;
    public int height = 0;
    public int style = 0;
    public int complication = 0;
    public int extra = 0;
    public int dialIndex = 0;
    public boolean customId = false;
    public final List<Integer> normalIds = new ArrayList<>();
    public final List<Integer> customIds = new ArrayList<>();

    public GarveBexBean2(int[] values) {
        super(WatchCommand.GarveBex);
        // Fewer than eight elements logs an error and leaves every field at 0 and both lists
        // empty.
        if (values.length < 8) {
            Log.e("NordicGarveBexBean", "oo- 表盘信息错误！");
            return;
        }
        width = ((values[2] << 8) & 0xff00) | (values[3] & 0xff);
        height = ((values[4] << 8) & 0xff00) | (values[5] & 0xff);
        Logger.log("NordicGarveBexBean width: " + width + " height: " + height);
        style = (values[6] & 0xff);
        int dialByte = values[7] & 0xff;
        if (dialByte != 0) {
            // A value of 0xff leaves dialIndex 0 and customId false, but parsing still continues
            // with the fields that follow.
            if (dialByte != 0xff) {
                // The low five bits give a slot from 0 to 31, and bit 6 (0x40) sets customId. For
                // example, 0x45 gives slot 5 with customId true.
                dialIndex = values[7] & 0x1f;
                //取第七位
                customId = (values[7] & 0x40) == 0x40;
                Log.d("garveBexNum", String.valueOf(dialIndex));
            }
            if (values.length >= 9) {
                complication = values[8] & 0xff;
            }
            if (values.length >= 10) {
                extra = values[9]&0xff;
            }
            if (values.length < 14) {
                Log.e("NordicGarveBexBean", "oo- 无表盘ID信息！");
                return;
            }
            // ByteUtils.readUnsignedFromInts reads the mask from elements 10 to 13. A zero mask
            // ends parsing with both lists empty.
            long available = ByteUtils.readUnsignedFromInts(values, 10, 4);
            if (available == 0) {
                Log.e("NordicGarveBexBean", "oo- 无自定义表盘ID信息，旧设备！");
                return;
            }
            // Everything after element 13 must be whole two-byte ids. An odd remainder drops all
            // ids.
            int number = values.length - 14;
            if (number % 2 != 0) {
                Log.e("NordicGarveBexBean", "oo- 表盘ID信息错误！");
                return;
            }
            number /= 2;
            for (int i = 0; i < number; i++) {
                int id = ((values[i * 2 + 14] << 8) & 0xff00) | (values[i * 2 + 15] & 0xff);
                // Id i is tested against mask bit 31 - i, so the first id maps to the top bit. A
                // mask of 0x80000000 marks only id 0 as custom.
                if (ValueUtils.isLongBitSet(available, 31 - i)) {
                    // With a dial byte of 0xff every masked id counts as custom. Otherwise
                    // GarveBexBean.DIAL_ID_NOT is skipped. Unmasked ids also need to be above
                    // zero.
                    if (dialByte != 0xff) {
                        if (id != GarveBexBean.DIAL_ID_NOT) {
                            customIds.add(id);
                        }
                    } else {
                        customIds.add(id);
                    }
                } else {
                    if (id > 0 && id != GarveBexBean.DIAL_ID_NOT) {
                        normalIds.add(id);
                    }
                }
            }
        }
    }

    public List<Integer> getCustomIds() {
        return customIds;
    }

    public int getHeight() {
        return height;
    }

    public int getExtra() {
        return extra;
    }

    public int getStyle() {
        return style;
    }

    public List<Integer> getNormalIds() {
        return normalIds;
    }

    public int getComplication() {
        return complication;
    }

    public int getDialIndex() {
        return dialIndex;
    }

    public int getWidth() {
        return width;
    }

    public boolean getCustomId(){
        return customId;
    }
}
