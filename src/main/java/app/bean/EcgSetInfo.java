/*
 * Reads the ECG switch from the third command field, where only the value 1 turns it on.
 */
package app.bean;

import app.util2.ValueUtils;

public class EcgSetInfo extends BaseBean {
    public EcgSetInfo(String[] cmd) {
        super(BeanType.EcgSet);
        // Short commands leave the switch off.
        if (cmd.length < 3)
            return;
        isEnabled = ValueUtils.parseIntSafe(cmd[2]) == 1;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isEnabled = false;
}
