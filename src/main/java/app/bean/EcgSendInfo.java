/*
 * Parses one ECG transfer packet whose third field is "sequence|sample|sample…", e.g. "7|100|102"
 * gives sequence 7 and samples 100 and 102.
 */
package app.bean;

import app.util2.ValueUtils;

import java.util.ArrayList;

public class EcgSendInfo extends BaseBean {
    public EcgSendInfo(String[] cmd) {
        super(BeanType.EcgSend);
        // Fewer than three fields leaves sequence at 0 and no samples.
        if (cmd.length < 3)
            return;
        String[] data = cmd[2].split("\\|");
        for (int i = 0; i < data.length; ++i) {
            if (i == 0)
                sequence = ValueUtils.parseIntSafe(data[i]);
            else
                samples.add(ValueUtils.parseIntSafe(data[i]));
        }
    }

    public int getSequence() {
        return sequence;
    }

    public ArrayList<Integer> getSamples() {
        return samples;
    }

    public int sequence = 0;
    public ArrayList<Integer> samples = new ArrayList<>();
}
