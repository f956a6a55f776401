/*
 * Calls Worker's static run on the executing thread, printing any IOException instead of letting
 * it propagate.
 */
package app.net;

import java.io.IOException;

public class LoggingRunnable implements Runnable {

    public final Worker worker;

    public LoggingRunnable(Worker worker) {
        this.worker = worker;
    }

    public void run() {
        try {
            Worker.run(worker);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
}
