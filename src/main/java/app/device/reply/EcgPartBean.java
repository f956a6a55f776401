/*
 * Decodes a record of at least 870 bytes: a six-byte time header, then 12 groups of 36 two-byte
 * values. Each group's first value is read unsigned into headValues and summarised as a maximum
 * and an average. The other 35 values go to dataValues through ByteUtils.makeShort. Shorter
 * records leave the lists empty and the numbers 0.
 */
package app.device.reply;

import app.util2.ByteUtils;
import app.util2.DateUtils;
import device.WatchCommand;

import java.util.ArrayList;

// 生物电
public class EcgPartBean extends DeviceResponse {

    public ArrayList<Integer> headValues = new ArrayList<>();
    public ArrayList<Integer> dataValues = new ArrayList<>();
    public int maxHeadValue = 0;
    public int firstRowMax = 0;
    public int average = 0;
    public long timestamp;

    public EcgPartBean(byte[] values) {
        super(WatchCommand.EcgPart);
        //0,1,2 .... n
        if(values.length < 870){
            return;
        }

        //将日历取分出来
        int syear = values[0]&0xff;
        int month = values[1]&0xff;
        int day = values[2]&0xff;
        int hour = values[3]&0xff;
        int minute = values[4]&0xff;
        int seconds = values[5]&0xff;
        // The year byte is added to 2000 before DateUtils.toMillis builds the time.
        timestamp = DateUtils.toMillis(2000 + syear,month,day,hour,minute,seconds);
        // 12组，每组36个值，每组首个为头部值
        int total = 0;
        for(int i = 0;i<12;i++){
            for(int j = 0;j<36;j++){
                // This is the offset of group i, slot j. For example, the second group's head sits
                // at 6 + 72 = 78, and its last value sits at 78 + 70 = 148.
                int off = 6 + (i * 36 * 2) + (j  * 2);
                if(j == 0){
                    int value = ByteUtils.readUnsignedShort(values,off);
                    headValues.add(value);
                    total += value;
                    if(value > maxHeadValue){
                        maxHeadValue = value;
                    }

                    // firstRowMax starts from the first group's head and is raised by any larger
                    // later head. It therefore ends equal to maxHeadValue.
                    if(i == 0){
                        firstRowMax = value;
                    }else{
                        if(value > firstRowMax) {
                            firstRowMax = value;
                        }
                    }
                }else{
                    dataValues.add(ByteUtils.makeShort(values[off],values[off + 1]));
                }
            }
        }


        // This is the integer mean of the 12 heads, rounded down. It stays 0 when every head is
        // zero.
        if(headValues.size() > 0 && total > 0){
            average = (int)Math.floor(total * 1.0 / headValues.size());
        }

    }

    public int getAverage() {
        return average;
    }

    public ArrayList<Integer> getDataValues() {
        return dataValues;
    }

    public ArrayList<Integer> getHeadValues() {
        return headValues;
    }

    public int getMaxHeadValue() {
        return maxHeadValue;
    }

    public int getFirstRowMax() {
        return firstRowMax;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
