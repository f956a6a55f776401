/*
 * Keeps a second shared Retrofit instance for the server named by the aigc.api.url property. Its
 * OkHttp client logs each call, then applies the caller's interceptor, with 180-second timeouts
 * and no SslHelper setup. getRetrofit rebuilds the instance when the URL or the interceptor
 * changes and otherwise returns the cached one.
 */
package net.ellazo;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import interceptor.HttpLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class RetrofitClient {
    public static String baseUrl = "";
    public static Retrofit retrofit;
    public static RetrofitClient instance;
    public static Interceptor interceptor;

    static {
        new Gson();
    }

    public static Retrofit getRetrofit(Interceptor interceptor) {
        String baseUrl = getBaseUrl();
        // The interceptor is compared by reference, so passing a new but equivalent interceptor
        // object on each call rebuilds the client every time.
        if (retrofit == null || !baseUrl.equals(RetrofitClient.baseUrl)||RetrofitClient.interceptor!=interceptor) {
            RetrofitClient.baseUrl = baseUrl;
            RetrofitClient.interceptor = interceptor;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getInstance()
                            .buildOkHttpClient(baseUrl,interceptor))
                    .build();
        }
        return retrofit;
    }
    public static RetrofitClient getInstance() {
        if (null == instance) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public final OkHttpClient buildOkHttpClient(String url,Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(HttpLogger.getInstance().getLoggingInterceptor());
        // Added after the logger, so the logged request is the one before this interceptor changes
        // it.
        builder.addInterceptor(interceptor);

        builder.connectTimeout(180, TimeUnit.SECONDS) // 连接超时
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * The system property "aigc.api.url" points the AI requests at another server, such as the
     * local stand-in.
     */
    public static String getBaseUrl(){
        // Read on each getRetrofit call, so setting the property to another URL takes effect at
        // the next call.
        return System.getProperty("aigc.api.url", "https://duer-kids.baidu.com");
    }



}
