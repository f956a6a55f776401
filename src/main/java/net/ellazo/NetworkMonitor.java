/*
 * Reports whether any network is connected, using a ConnectivityManager obtained in init from the
 * given context. The single instance is created lazily under double-checked locking on a volatile
 * field. Until init runs, isConnected answers false.
 */
package net.ellazo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    public ConnectivityManager connectivityManager;
    public static volatile NetworkMonitor instance;
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }
    public void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    public boolean isConnected() {
        if (connectivityManager != null) {
            // True as soon as any listed network reports CONNECTED; a null array or no connected
            // entry gives false.
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo netWorkItem : info) {
                    if (netWorkItem.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
