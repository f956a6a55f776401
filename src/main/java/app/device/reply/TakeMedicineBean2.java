/*
 * Parses a WatchCommand.TakeMedicine reply into up to six NordicTakeMedicineClockBean entries.
 * Element 2 sets enabled and element 3 the declared count. Records then follow back to back, each
 * made of a length byte, a UTF-16LE name of that many bytes and six hour–minute byte pairs. Before
 * each record, hasClock checks that the whole record fits. Parsing stops when a record does not
 * fit or when count records are stored, so clocks can be shorter than count.
 */
package app.device.reply;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;

import device.WatchCommand;

import java.util.ArrayList;
import java.util.List;

public class TakeMedicineBean2 extends DeviceResponse {

    public boolean enabled;
    public int count;
    public ArrayList<NordicTakeMedicineClockBean> clocks = new ArrayList<>();

    public TakeMedicineBean2(byte[] values) {
        super(WatchCommand.TakeMedicine);
        //0,1,2 .... n
        if(values.length < 3){
            return;
        }

        // enabled needs the unsigned third byte to equal exactly 1. A three-byte reply ends here
        // with count 0 and no clocks.
        enabled = (values[2]&0xff) == 1;
        if(values.length < 4){
            return;
        }
        //总的
        count = values[3]&0xff;

        // A zero count returns with an empty list. A count above six still yields at most six
        // clocks, because decoding stops after the sixth record.
        if(count == 0){
            clocks.clear();
            return;
        }

        // 第1个闹钟
        NordicTakeMedicineClockBean clock0 = new NordicTakeMedicineClockBean();
        // The index comes from the record's position in the reply, 0 for the first, not from the
        // data.
        clock0.setIndex(0);

        int nameOffset = 4;
        // Without this check a truncated record would throw an out-of-bounds exception in
        // System.arraycopy or in the time loop. With it, clocks keeps only the records already
        // added.
        if(!hasClock(values, nameOffset)){
            return;
        }
        // The name length is an unsigned byte count from 0 to 255, so 8 decodes to four UTF-16
        // code units. setTitleLength stores the byte count, not the character count.
        int nameLen = values[nameOffset]&0xff;
        byte[] nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        // The charset-name String constructor declares UnsupportedEncodingException, so the call
        // must be caught. On failure the clock is still added, and setTitle and setTitleLength are
        // never called.
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock0.setTitle(name);
            clock0.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The times begin right after the name. With the length byte at 4 and an 8-byte name,
        // dataStart is 13 and the pairs span bytes 13 to 24.
        int dataStart = nameOffset + nameLen  + 1;
        // 6组 时、分
        List<NordicTakeMedicineClockBean.ClockBean> beans0 = new ArrayList<>();
        // i runs 0, 2 … 10, reading the hour at dataStart + i and the minute in the following
        // byte.
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            // A pair with 255 in either byte is dropped. The list therefore holds 0 to 6 times,
            // and later times shift down to fill the gaps.
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans0.add(ck);
        }
        clock0.setList(beans0);
        clocks.add(clock0);

        // count is checked only after the record is stored, so count 1 yields one clock even when
        // more records follow.
        if(count == 1){
            return;
        }

        // 添加第2个闹钟
        NordicTakeMedicineClockBean clock1 = new NordicTakeMedicineClockBean();
        // The second record uses the same steps as the first, with index 1.
        clock1.setIndex(1);

        // Each next record starts 12 bytes past the previous dataStart, just after its time pairs.
        // In the example above that gives 13 + 12 = 25.
        nameOffset = dataStart + 12;
        if(!hasClock(values, nameOffset)){
            return;
        }
        nameLen = values[nameOffset]&0xff;
        nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock1.setTitle(name);
            clock1.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        dataStart = nameOffset + nameLen  + 1;
        List<NordicTakeMedicineClockBean.ClockBean> beans1 = new ArrayList<>();
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans1.add(ck);
        }
        clock1.setList(beans1);
        clocks.add(clock1);

        // With two declared records parsing stops here. With a larger count and a cut-short third
        // record, it stops at hasClock instead.
        if(count == 2){
            return;
        }

        // 添加第3个闹钟
        NordicTakeMedicineClockBean clock2 = new NordicTakeMedicineClockBean();
        clock2.setIndex(2);

        nameOffset = dataStart + 12;
        if(!hasClock(values, nameOffset)){
            return;
        }
        nameLen = values[nameOffset]&0xff;
        nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock2.setTitle(name);
            clock2.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        dataStart = nameOffset + nameLen  + 1;
        List<NordicTakeMedicineClockBean.ClockBean> beans2 = new ArrayList<>();
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans2.add(ck);
        }
        clock2.setList(beans2);
        clocks.add(clock2);

        // Counts 3, 4 and 5 each end after the matching record. The fourth to sixth records repeat
        // the same steps at chained offsets.
        if(count == 3){
            return;
        }




        // 添加第4个闹钟
        NordicTakeMedicineClockBean clock3 = new NordicTakeMedicineClockBean();
        clock3.setIndex(3);

        nameOffset = dataStart + 12;
        if(!hasClock(values, nameOffset)){
            return;
        }
        nameLen = values[nameOffset]&0xff;
        nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock3.setTitle(name);
            clock3.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        dataStart = nameOffset + nameLen  + 1;
        List<NordicTakeMedicineClockBean.ClockBean> beans3 = new ArrayList<>();
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans3.add(ck);
        }
        clock3.setList(beans3);
        clocks.add(clock3);

        if(count == 4){
            return;
        }



        // 添加第5个闹钟
        NordicTakeMedicineClockBean clock4 = new NordicTakeMedicineClockBean();
        clock4.setIndex(4);

        nameOffset = dataStart + 12;
        if(!hasClock(values, nameOffset)){
            return;
        }
        nameLen = values[nameOffset]&0xff;
        nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock4.setTitle(name);
            clock4.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        dataStart = nameOffset + nameLen  + 1;
        List<NordicTakeMedicineClockBean.ClockBean> beans4 = new ArrayList<>();
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans4.add(ck);
        }
        clock4.setList(beans4);
        clocks.add(clock4);


        // After the fifth record only count 5 stops, and any count of six or more goes on to the
        // sixth record.
        if(count == 5){
            return;
        }

        // 添加第6个闹钟
        NordicTakeMedicineClockBean clock5 = new NordicTakeMedicineClockBean();
        clock5.setIndex(5);

        // The sixth record is the last one read. Bytes after it, and any count above six, are
        // ignored.
        nameOffset = dataStart + 12;
        if(!hasClock(values, nameOffset)){
            return;
        }
        nameLen = values[nameOffset]&0xff;
        nameBytes = new byte[nameLen];
        System.arraycopy(values,nameOffset + 1,nameBytes,0,nameBytes.length);
        try {
            String name = new String(nameBytes,"UTF-16LE");
            clock5.setTitle(name);
            clock5.setTitleLength(nameLen);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        dataStart = nameOffset + nameLen  + 1;
        List<NordicTakeMedicineClockBean.ClockBean> beans5 = new ArrayList<>();
        for(int i = 0;i< 12; i+=2){
            NordicTakeMedicineClockBean.ClockBean ck = new NordicTakeMedicineClockBean.ClockBean();
            int oHour = dataStart + i;
            int oMinute = oHour + 1;
            int hour = values[oHour]&0xff;
            int minute = values[oMinute]&0xff;
            if(hour== 255 || minute == 255){
                // 无闹钟数据
                continue;
            }
            ck.setHours(hour);
            ck.setMinutes(minute);
            beans5.add(ck);
        }
        clock5.setList(beans5);
        clocks.add(clock5);


    }


    // 名称长度、名称与6组时分是否都在数据范围内
    private static boolean hasClock(byte[] values, int nameOffset) {
        // An offset at or past the end fails before the length byte is read. A reply that ends
        // exactly after a record's times therefore returns false without an exception.
        if (nameOffset < 0 || nameOffset >= values.length) {
            return false;
        }
        int nameLen = values[nameOffset] & 0xff;
        // A record occupies 1 + nameLen + 12 bytes. For example, offset 25 with nameLen 4 needs at
        // least 42 bytes in values.
        return nameOffset + 1 + nameLen + 12 <= values.length;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns the declared count from the packet. It can exceed getClocks().size() when records
     * are cut short or the count is above six.
     */
    public int getCount(){
        return count;
    }

    public ArrayList<NordicTakeMedicineClockBean> getClocks(){
        return clocks;
    }
}
