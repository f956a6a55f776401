/*
 * Holds a shared Retrofit instance with Gson conversion and RxJava 2 call adapters. It is built
 * over an OkHttp client that logs, adds headers, waits up to 600 seconds and, for https base URLs,
 * gets its TLS setup from SslHelper. The base URL is read from a system property on each
 * createRetrofit call, and the instance is rebuilt only when that URL changes. SslHelper loads its
 * key store through the context given to setContext, so that must be set before the first https
 * build.
 */
package net.ellazo;

import retrofit2.Retrofit;

import android.content.Context;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import app.repository.HeaderProvider;

import app.util2.Logger;

import auth.TokenProvider;

import interceptor.HeaderInterceptor;
import interceptor.HttpLogger;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    /**
     * URL the cached Retrofit was built with, compared on each createRetrofit call.
     */
    public static String baseUrl = "";
    public static Retrofit retrofit;
    public static HttpClientManager instance;
    public static final Gson gson = new Gson();
    public Context context;
    public HeaderProvider apiHandler;
    public TokenProvider tokenProvider;

    public static Retrofit createRetrofit() {
        String baseUrl = getBaseUrl();
        // Rebuilds on first use or when the property now names a different server; otherwise
        // callers share the same instance and client.
        if (retrofit == null || !baseUrl.equals(HttpClientManager.baseUrl)) {
            HttpClientManager.baseUrl = baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getInstance()
                            .buildClient(baseUrl))
                    .build();
        }
        return retrofit;
    }
    public static HttpClientManager getInstance() {
        if (null == instance) {
            instance = new HttpClientManager();
        }
        return instance;
    }



    /**
     * Round-trips the object through Gson to get its serialized fields as a string-keyed map,
     * logging each pair before returning it.
     */
    public static <T> Map<String,String> toMap(T l){
        String json = gson.toJson(l);
        Map<String,String> map = (Map<String,String>) gson.fromJson(json, new TypeToken<Map<String,String>>(){}.getType());
        for (Map.Entry<String,String> m:map.entrySet()){
            Logger.info("HTTP_LOG MapParams ==> key:"+ m.getKey()+" Value:"+m.getValue());
        }
        return map;
    }

    public HeaderProvider getApiHandler() {
        return apiHandler;
    }

    public final OkHttpClient buildClient(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the header interceptor, so it runs first on each request and logs it as it
        // was before those headers were added.
        builder.addInterceptor(HttpLogger.getInstance().getLoggingInterceptor());
        builder.addInterceptor(new HeaderInterceptor());

        builder.connectTimeout(600, TimeUnit.SECONDS) // 连接超时
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS);

        // Does nothing for non-https URLs; for https it reads the stored context.
        SslHelper.getInstance().applySsl(context,builder,url);

        return builder.build();
    }

    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public void setApiHandler(HeaderProvider apiHandler) {
        this.apiHandler = apiHandler;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    /**
     * The system property "vendor.api.url" (e.g. http://localhost:8080) points the app at another
     * server, such as the local stand-in; without it the vendor's host is used.
     */
    public static String getBaseUrl(){
        // Read on every call, so changing the property between calls makes createRetrofit build a
        // new instance.
        return System.getProperty("vendor.api.url", "http://api.device-cloud.example");
    }
}
