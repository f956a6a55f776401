package app.net;

import java.io.IOException;

/**
 * A piece of network work that may fail with an IOException. The static run is how LoggingRunnable
 * starts it.
 */
public interface Worker {

    void run() throws IOException;

    static void run(Worker worker) throws IOException {
        worker.run();
    }
}
