package net.ellazo;

import retrofit.Retrofit;

import adapter.RxJavaAdapterFactory;

import converter.PlatformHelper;

import json.JsonSerializer;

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
        new JsonSerializer();
    }

    public static Retrofit getRetrofit(Interceptor interceptor) {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(RetrofitClient.baseUrl)||RetrofitClient.interceptor!=interceptor) {
            RetrofitClient.baseUrl = baseUrl;
            RetrofitClient.interceptor = interceptor;
            retrofit = new Retrofit.RetrofitBuilder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(PlatformHelper.create())
                    .addCallAdapterFactory(RxJavaAdapterFactory.create())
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
        builder.addInterceptor(interceptor);

        builder.connectTimeout(180, TimeUnit.SECONDS) // 连接超时
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS);

        return builder.build();
    }

    public static String getBaseUrl(){
        return "https://duer-kids.baidu.com";
    }



}
