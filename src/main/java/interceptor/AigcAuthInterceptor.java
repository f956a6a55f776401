/*
 * Adds the client-id and sign stored in AppSettings to each outgoing request. When no sign is
 * stored, the request goes out unchanged.
 */
package interceptor;

import java.io.IOException;
import android.text.TextUtils;

import app.util2.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.storage.AppSettings;

//用于bdaigc授权鉴权
public class AigcAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String sign = AppSettings.getInstance().getBdaigcSign();
        String clientId = AppSettings.getInstance().getBdaigcClientId();
        // The sign is masked in the log line, and the client id is printed as is.
        Logger.debug("BDAigcAuthInterceptor sign:" + (TextUtils.isEmpty(sign) ? "" : "***") +" clentId:"+clientId);
        // addHeader appends headers rather than replacing them, so a same-named header already on
        // the request stays as well.
        if (!TextUtils.isEmpty(sign)) {
            Logger.debug("aigc intercept sign:***");
            // 将token设置到请求头中
            Request request = chain.request().newBuilder()
                    .addHeader("client-id", clientId)
                    .addHeader("sign", sign)
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .build();
            return chain.proceed(request);
        } else {
            // Rebuilding without changes simply forwards the original request.
            Request request = chain.request().newBuilder()
                    .build();
            return chain.proceed(request);
        }
    }
}
