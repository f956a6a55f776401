package network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpSetup {

    /**
     * Finishes a client builder: logs the traffic when asked, and adds the given interceptor if
     * there is one. Timeouts are the caller's.
     */
    public static void configure(OkHttpClient.Builder builder, boolean log, Interceptor interceptor) {
        if (log) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
    }
}
