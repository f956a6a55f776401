/*
 * Keeps one lazily created shared instance, built on the first getInstance call; checkSettings
 * only reads the size of the given list, so a null list throws NullPointerException.
 */
package ai.garvebex;

import com.rd.rdhttp.bean.other.MetSettingData;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {

    public static SettingsManager instance;

    public SettingsManager() {
        new ArrayList<>();
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public void checkSettings(List<MetSettingData> body) {
        body.size();
    }
}
