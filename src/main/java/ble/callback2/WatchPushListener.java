/*
 * Single-callback contract that delivers each pushed NordicWatchPushBean service event.
 */
package ble.callback2;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

public interface WatchPushListener {
    void onServiceEvent(NordicWatchPushBean data);
}
