/*
 * Lazily creates one HttpLoggingInterceptor at BODY level and sends each of its lines to
 * Logger.verbose with an "HTTP_LOG " prefix.
 */
package interceptor;

import app.util2.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger {
    public static HttpLogger instance;
    public final HttpLoggingInterceptor loggingInterceptor;


    public HttpLogger() {
        loggingInterceptor =new HttpLoggingInterceptor(HttpLogger::log);
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static HttpLogger getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new HttpLogger();
        }
        return instance;
    }

    public static void log(String message) {
        Logger.verbose("HTTP_LOG " + message);
    }

    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }
}
