/*
 * Shows dialogs one at a time, highest priority first. enqueue adds an entry and reselects, and
 * showDialog moves the winner into current while returning any displaced current to the front of
 * the queue. showDialog then posts MESSAGE_SHOW so showCurrent runs through the handler. When the
 * shown dialog is dismissed, its listener clears current and picks the next entry.
 */
package dialogqueue;

import android.content.DialogInterface;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.LinkedList;

import messaging.MessageListener;
import messaging.WeakMessageHandler;

public class DialogQueue implements MessageListener {
    public DialogEntry current;
    public final LinkedList<DialogEntry> queue;
    public final WeakMessageHandler handler;
    public static DialogQueue instance;

    /**
     * Creates the shared queue on the first call and returns that same queue afterwards.
     */
    public static DialogQueue getInstance() {
        if (instance == null)
            instance = new DialogQueue();
        return instance;
    }

    public DialogQueue() {
        queue = new LinkedList<>();
        handler = new WeakMessageHandler(this);
    }

    private static final int MESSAGE_SHOW = 1;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SHOW:
                showCurrent();
                break;
        }
    }

    /**
     * The dismiss listener is set on every show, so dismissing the dialog triggers selection of
     * the next entry.
     */
    public final void showCurrent() {
        if (current != null) {
            current.getDialog().show();
            current.getDialog().setOnDismissListener(DialogQueue.this::onDialogDismissed);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        current = null;
        selectHighestPriority();
    }

    public DialogEntry findDialog(String key) {
        // key must be non-null. The method returns current or the first queued entry with that
        // key. Otherwise it returns a new entry holding only the key, which is not queued until
        // the caller enqueues it.
        if (current != null && key.equals(current.getKey())) {
            return current;
        } else {
            for (DialogEntry itemDialog : queue) {
                if (key.equals(itemDialog.getKey())) {
                    return itemDialog;
                }
            }
        }
        return new DialogEntry(key);
    }

    public final void selectHighestPriority() {
        int max = DialogEntry.maxPriority;
        DialogEntry highest = null;
        // Only a strictly greater priority replaces the pick, so ties keep the earliest entry. For
        // example, priorities [4, 5, 5] select index 1.
        for (int i = 0; i < queue.size(); i++) {
            DialogEntry entry = queue.get(i);
            if (i == 0) {
                max = entry.getPriority();
                highest = entry;
            }
            if (entry.getPriority() > max) {
                max = entry.getPriority();
                highest = entry;
            }
        }
        if (highest == null)
            return;
        showDialog(highest);
    }

    public final void showDialog(@NonNull DialogEntry highest) {
        if (current != null) {
            // The current dialog gives way only to a strictly higher priority.
            if (highest.getPriority() <= current.getPriority()) {
                return;
            }
            // The listener is removed before dismissing so that this dismissal does not clear
            // current and reselect in the middle of the switch. The displaced entry's copy goes
            // back to the front of the queue.
            if (current.getDialog().isShowing()) {
                current.getDialog().setOnDismissListener(null);
                current.getDialog().dismiss();
                queue.add(0, current.copy());
            } else {
                queue.add(0, current);
            }
        }
        queue.remove(highest);
        current = highest;

        // Clearing pending messages first keeps at most one show queued; the dialog appears on a
        // later pass of the handler.
        handler.removeMessages(MESSAGE_SHOW);
        handler.sendEmptyMessage(MESSAGE_SHOW);
    }

    public void enqueue(DialogEntry entry) {
        // An entry already queued or already current is not added again, but selection still runs
        // either way.
        if (!queue.contains(entry) && entry != current) {
            queue.add(entry);
        }
        selectHighestPriority();
    }
}
