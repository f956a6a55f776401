package net.ellazo;

import retrofit.Retrofit;

import android.content.Context;

import adapter.RxJavaAdapterFactory;

import converter.PlatformHelper;

import json.JsonSerializer;

import app.repository.HeaderProvider;

import app.util2.Logger;

import auth.TokenProvider;

import interceptor.HeaderInterceptor;
import interceptor.HttpLogger;

import typetoken.TypeToken;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    public static String baseUrl = "";
    public static Retrofit retrofit;
    public static HttpClientManager instance;
    public static final JsonSerializer gson = new JsonSerializer();
    public Context context;
    public HeaderProvider apiHandler;
    public TokenProvider tokenProvider;

    public static Retrofit createRetrofit() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(HttpClientManager.baseUrl)) {
            HttpClientManager.baseUrl = baseUrl;
            retrofit = new Retrofit.RetrofitBuilder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(PlatformHelper.create())
                    .addCallAdapterFactory(RxJavaAdapterFactory.create())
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
        builder.addInterceptor(HttpLogger.getInstance().getLoggingInterceptor());
        builder.addInterceptor(new HeaderInterceptor());

        builder.connectTimeout(600, TimeUnit.SECONDS) // 连接超时
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS);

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

    public static String getBaseUrl(){
        return "http://api.device-cloud.example";
    }
}
