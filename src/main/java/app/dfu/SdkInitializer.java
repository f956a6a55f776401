/*
 * Lazily creates one shared SdkInitializer; its init method configures the Realtek core library
 * and then starts the core and DFU modules with an application context.
 */
package app.dfu;

import android.content.Context;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

public class SdkInitializer {

    public volatile static SdkInitializer instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls share one instance.
     */
    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a config with debug output and log printing under the tag "rtkota", then initializes
     * the core library before the DFU module.
     */
    public void init(Context applicationContext) {
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("rtkota")
                .build();
        RtkCore.initialize(applicationContext, rtkConfigure);
        RtkDfu.initialize(applicationContext, true);
    }

}
