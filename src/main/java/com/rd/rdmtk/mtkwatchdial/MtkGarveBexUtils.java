package com.rd.rdmtk.mtkwatchdial;

import androidx.fragment.app.FragmentActivity;

import com.rd.rdmtk.bean.other.MtkWatchPushData;

import java.lang.ref.WeakReference;
import java.util.List;

import app.util2.Logger;
import app.watchfile.WatchFileEntry;
import event.listener.StateListener;

/**
 * Pushes a dial's file entries to an MTK watch. The MTK wearable link in this build has no file
 * channel, so a push is refused through the listener's onStop (the failure callback) and nothing
 * is marked as sent.
 */
public class MtkGarveBexUtils {
    private static volatile MtkGarveBexUtils instance;
    private WeakReference<FragmentActivity> activityRef;
    private StateListener listener;
    private boolean pushing;

    public static MtkGarveBexUtils getInstance() {
        if (instance == null) {
            synchronized (MtkGarveBexUtils.class) {
                if (instance == null) {
                    instance = new MtkGarveBexUtils();
                }
            }
        }
        return instance;
    }

    public void init(FragmentActivity activity, StateListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    public void startPush(MtkWatchPushData data, List<WatchFileEntry> entries) {
        if (pushing) {
            return;
        }
        Logger.error("MtkGarveBexUtils startPush() dial " + (data == null ? null : data.getDialId())
                + " entries " + (entries == null ? 0 : entries.size()) + ": no MTK file channel");
        notifyStop();
    }

    public void stopPush() {
        pushing = false;
    }

    private void notifyStop() {
        pushing = false;
        StateListener l = listener;
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (l == null) {
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(l::onStop);
        } else {
            l.onStop();
        }
    }
}
