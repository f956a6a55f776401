/*
 * Puts the stored image sign, as is and with no scheme prefix, into the Authorization header,
 * along with a JSON Content-Type. When no sign is stored, the request goes out unchanged.
 */
package interceptor;

import java.io.IOException;
import android.text.TextUtils;

import app.util2.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.storage.AppSettings;

public class ImageAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String sign = AppSettings.getInstance().getBdaigcImageSign();
        if (!TextUtils.isEmpty(sign)) {
            Logger.debug("chat intercept imageSign:***");
            // 将token设置到请求头中
            Request request = chain.request().newBuilder()
                    .addHeader("Authorization", sign)
                    .addHeader("Content-Type", "application/json; charset=UTF-8")  // 显式指定
                    .build();
            return chain.proceed(request);
        } else {
            Request request = chain.request().newBuilder()
                    .build();
            return chain.proceed(request);
        }
    }
}
