/*
 * Adds the stored token as a Bearer Authorization header, plus the stored client and device ids,
 * to each request. When no token is stored, the request goes out unchanged.
 */
package interceptor;

import java.io.IOException;
import android.text.TextUtils;

import app.util2.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.storage.AppSettings;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = AppSettings.getInstance().getChatGptToken();
        String clientId = AppSettings.getInstance().getChatGptClientId();
        // The ids are read whether or not a token exists, but they are only used when one does.
        String deviceId = AppSettings.getInstance().getChatGptDeviceId();
        Logger.debug("AuthInterceptor token:" + (TextUtils.isEmpty(token) ? "" : "***") + " clientId:" + clientId);
        // The JSON Content-Type is added only on this branch, so requests without a token keep
        // their own Content-Type.
        if (!TextUtils.isEmpty(token)) {
            Logger.debug("chat intercept token:***");
            // 将token设置到请求头中
            Request request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("client-id", clientId)
                    .addHeader("device-id", deviceId)
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .build();
            return chain.proceed(request);
        } else {
            Request request = chain.request().newBuilder()
                    .build();
            return chain.proceed(request);
        }
    }
}
