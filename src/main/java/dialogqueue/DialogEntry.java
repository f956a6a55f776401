/*
 * Holds one dialog, its priority and an optional key that DialogQueue uses to find it; a larger
 * number means a higher priority.
 */
package dialogqueue;

import android.app.Dialog;

public class DialogEntry {

    public static int HIGH_PRIORITY = 5;
    public static int MEDIUM_PRIORITY = 4;
    public static int LOW_PRIORITY = 3;
    /**
     * DialogQueue's search starts from this value, which is 0 unless assigned.
     */
    public static int maxPriority;

    public Dialog dialog;
    public int priority;
    public String key;

    public DialogEntry(String key) {
        this.key = key;
    }

    /**
     * Carries over dialog and priority through the two-argument constructor, so the copy's key is
     * null.
     */
    public DialogEntry copy() {
        return new DialogEntry(dialog, priority);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public int getPriority() {
        return priority;
    }

    public String getKey() {
        return key;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public DialogEntry(Dialog dialog, int priority) {
        this.dialog = dialog;
        this.priority = priority;
    }
}
