/*
 * Runs a looper thread for one ProximityService and installs a ProximityHandler on it, so posted
 * messages are handled on this thread.
 */
package app.proximity;

import android.os.Looper;

public class ProximityThread extends Thread{

    public final ProximityService service;

    public ProximityThread(ProximityService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Looper.prepare();
        ProximityService.setHandler(service, new ProximityHandler(this));
        Looper.loop();
    }

    public static ProximityService getService(ProximityThread thread) {
        return thread.service;
    }
}
