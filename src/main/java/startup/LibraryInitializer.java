package startup;

import android.app.Application;

import org.litepal.LitePal;

/**
 * Starts the libraries that need the application before first use: the database (LitePal).
 */
public class LibraryInitializer {

    public static void init(Application application) {
        LitePal.initialize(application);
    }
}
