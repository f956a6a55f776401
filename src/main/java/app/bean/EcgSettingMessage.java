/*
 * Holds ECG sampling settings parsed from a split device message: fields 2 to 5 give gain,
 * channel, duration and sample rate in that order, each converted with ValueUtils.parseIntSafe.
 */
package app.bean;

import app.util2.ValueUtils;

public class EcgSettingMessage extends BaseBean {

    public int gain = 0;//增益
    public int channel = 0;//通道
    public int duration = 0;//采样时长
    public int sampleRate = 0;//采样率

    public EcgSettingMessage(String[] data) {
        super(BeanType.EcgSetInfo);

        // A message with fewer than six fields leaves all four settings at their initial 0.
        if (data.length < 6) {
            return;
        }

        gain = ValueUtils.parseIntSafe(data[2]);
        channel = ValueUtils.parseIntSafe(data[3]);
        duration = ValueUtils.parseIntSafe(data[4]);
        sampleRate = ValueUtils.parseIntSafe(data[5]);
    }

    public int getGain() {
        return gain;
    }

    public int getChannel() {
        return channel;
    }

    public int getDuration() {
        return duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

}
