/*
 * Copies a header map from the HeaderProvider held by HttpClientManager onto every outgoing
 * request. The request method and body are kept unchanged.
 */
package interceptor;

import java.io.IOException;
import net.ellazo.HttpClientManager;

import app.util2.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.repository.HeaderProvider;

public class HeaderInterceptor implements Interceptor {
    public HeaderProvider headerProvider;

    /**
     * Fetches the provider again on every call and stores it in headerProvider. The builder is
     * left as is when the provider or its map is null or empty.
     */
    public final void addHeaders(Request.Builder request) {
        headerProvider = HttpClientManager.getInstance().getApiHandler();
        if (headerProvider == null) {
            return;
        }

        HashMap<String, String> headers = headerProvider.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String KEY = entry.getKey();
            String VAL = entry.getValue();
            // Each key and value is logged verbatim at verbose level.
            Logger.verbose("HTTP_LOG addHeader" + " KEY = " + KEY + " VAL = " + VAL);
            // addHeader appends, so duplicate names from the provider and the original request
            // coexist.
            request.addHeader(KEY, VAL);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder request = original.newBuilder();

        addHeaders(request);
        request.method(original.method(), original.body());
        return chain.proceed(request.build());
    }
}
