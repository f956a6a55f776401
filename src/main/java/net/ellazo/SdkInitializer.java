/*
 * Starts the app's services in order from one Application: the network monitor first, then the
 * context HttpClientManager later passes to SslHelper, then LibraryInitializer.
 */
package net.ellazo;

import android.app.Application;

import startup.LibraryInitializer;

public class SdkInitializer {
    public static SdkInitializer instance;
    public static SdkInitializer getInstance() {
        if (null == instance){
            instance = new SdkInitializer();
        }
        return instance;
    }
    /**
     * 初始化所有 SDK
     */
    public void init(Application application) {
        NetworkMonitor.getInstance().init(application);
        HttpClientManager.getInstance().setContext(application);
        LibraryInitializer.init(application);
    }
}
