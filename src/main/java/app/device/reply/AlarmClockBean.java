/*
 * Splits the reply after a three-element header into five-element alarm records. Each record
 * becomes a NordicClockBean, and only those that isFilter does not reject are kept in alarms.
 */
package app.device.reply;

import com.rd.rdnordic.bean.other.NordicClockBean;

import device.WatchCommand;

import java.util.ArrayList;

public class AlarmClockBean extends DeviceResponse {
    public ArrayList<NordicClockBean> alarms = new ArrayList<>();

    public AlarmClockBean(int[] values) {
        super(WatchCommand.AlarmClock);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }
        int dataLen = (values.length - 3);
        // A tail that is not a whole number of records drops every alarm. For example, 13 elements
        // leave a tail of 10, which is two records, while 12 elements leave 9 and the list stays
        // empty.
        if(dataLen % 5 != 0){
            return;
        }
        int offset = 3;
        for(int i = 0;i< dataLen / 5;i++){
            int[] clock = new int[5];
            System.arraycopy(values, offset, clock, 0, 5);
            offset += 5;
            NordicClockBean clockBean = new NordicClockBean();
            clockBean.setHours(clock[0]);
            clockBean.setMinutes(clock[1]);
            // Only the low seven bits of the week byte are kept, so bit 7 never reaches setWeeks.
            // The check flag is true only when the fifth byte is exactly 1.
            clockBean.setWeeks(clock[2] & 0x7f);
            clockBean.setClockLabel(clock[3]);
            clockBean.setClockCheck(clock[4]== 1);
            if(clockBean.isFilter()){
                continue;
            }
            alarms.add(clockBean);
        }
    }

    public ArrayList<NordicClockBean> getAlarms() {
        return alarms;
    }
}
