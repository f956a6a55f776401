package record;

import com.rd.rdlitepal.bean.table.AIChatBean;

import org.litepal.LitePal;

/**
 * The phone's copy of the AI chat records (AIChatDB). The watch reports when its records were
 * deleted, and the phone's copy is cleared with them.
 */
public class RecordManager {
    private static volatile RecordManager instance;

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public int clearRecords() {
        return LitePal.deleteAll(AIChatBean.class);
    }
}
