/*
 * Callback contract receiving a PushFileStartBean to build from, plus pushed NordicWatchPushBean
 * service events.
 */
package ble.callback2;

import app.device.reply.PushFileStartBean;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

public interface WatchDataListener {
    void startBuild(PushFileStartBean pushFileStartBean);

    void onServiceEvent(NordicWatchPushBean pushBean);
}
