/*
 * Parses a reply of eight-byte records into BsSample entries, each pairing a parsed time with a
 * value.
 */
package app.device.reply;

import app.util2.DateUtils;
import device.WatchCommand;

import java.util.ArrayList;
import java.util.Locale;

// 血糖
public class BsPartBean extends DeviceResponse {

    //[时间][血糖...] 每8字节一条：年月日时分秒，第8字节为血糖*10
    public ArrayList<BsSample> samples = new ArrayList<>();
    public BsPartBean(byte[] values) {
        super(WatchCommand.BsPart);
        // A length that is not a multiple of eight discards the whole reply. An empty array passes
        // this check and simply yields no samples.
        if(values.length % 8 != 0 ){
            return;
        }

        for(int i = 0;i<values.length;i+=8){
            int y = values[i]&0xff;
            int m = values[i+1]&0xff;
            int d = values[i+2]&0xff;
            int hours = values[i+3]&0xff;
            int mins = values[i+4]&0xff;
            int seconds = values[i+5]&0xff;
            // Each field is zero-padded to two digits, and the year byte follows a literal "20".
            // The resulting string is turned into milliseconds by DateUtils.parseDateTimeToMillis.
            long tm = DateUtils.parseDateTimeToMillis(String.format(Locale.ENGLISH,"20%02d-%02d-%02d %02d:%02d:%02d",y,m,d,hours,mins,seconds));

            // Byte 6 of each record is never read. The value is byte 7 in tenths, so 58 gives 5.8.
            float v = (values[i+7] & 0xff) / 10f;
            BsSample sample = new BsSample(v,tm);
            samples.add(sample);
        }
    }

    public ArrayList<BsSample> getSamples() {
        return samples;
    }

    public class BsSample{
        public long time = 0;
        public float value = 0;
        public BsSample(float value,long time){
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
