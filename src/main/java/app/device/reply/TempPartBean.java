/*
 * Parses a reply of eight-byte records into TempSample entries, each pairing a parsed time with a
 * value.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

import java.util.ArrayList;
import java.util.Locale;

// 体温
public class TempPartBean extends DeviceResponse {

    //[时间][体温...] 每8字节一条：年月日时分秒，整数，小数
    public ArrayList<TempSample> samples = new ArrayList<>();
    public TempPartBean(byte[] values) {
        super(WatchCommand.TempPart);
        //0,1,2 .... n
        if(values.length % 8 != 0 ){
            // Any length that is not a multiple of eight drops the whole reply. An empty array
            // yields no samples.
            return;
        }

        for(int i = 0;i<values.length;i+=8){
            int y = values[i]&0xff;
            int m = values[i+1]&0xff;
            int d = values[i+2]&0xff;
            int hours = values[i+3]&0xff;
            int mins = values[i+4]&0xff;
            int seconds = values[i+5]&0xff;
            // Fields are zero-padded to two digits after a literal "20", then parsed by
            // DateUtils.parseDateTimeToMillis.
            long tm = DateUtils.parseDateTimeToMillis(String.format(Locale.ENGLISH,"20%02d-%02d-%02d %02d:%02d:%02d",y,m,d,hours,mins,seconds));

            float v = (values[i+6]&0xff);
            float mins10 = (values[i+7]&0xff);
            // Byte 6 is the whole part, and byte 7 is divided by ten and added. So 36 and 7 give
            // 36.7, and a byte of 15 would add 1.5.
            float value = v + mins10 / 10f;
            TempSample sample = new TempSample(value,tm);
            samples.add(sample);
        }
    }

    public ArrayList<TempSample> getSamples() {
        return samples;
    }

    public class TempSample{
        public long time = 0;
        public float value = 0;
        public TempSample(float value,long time){
            this.value = value;
            this.time = time;
        }

        public float getValue() {
            return value;
        }

        public long getTime() {
            return time;
        }
    }
}
