/*
 * Builds a Retrofit client with long timeouts and an image auth interceptor for downloading files
 * by URL; fetchContent returns a Retrofit Call that the caller must execute or enqueue itself.
 */
package app.repository;

import retrofit2.Retrofit;
import retrofit2.Call;

import app.api.FileDownloadApi;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import interceptor.HttpLogger;
import interceptor.ImageAuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Http文件下载客户端
 */
public class DownloadClient {
    /**
     * Static and overwritten by every constructor and every buildRetrofit call, so it holds
     * whichever client was built last across all instances.
     */
    public static Retrofit retrofit;
    public FileDownloadApi api;

    public DownloadClient(String baseUrl) {
        retrofit = buildRetrofit(baseUrl, new ImageAuthInterceptor());
        // 创建网络请求接口实例
        api = retrofit.create(FileDownloadApi.class);
    }

    public static Retrofit buildRetrofit(String baseUrl, Interceptor interceptor) {
        Retrofit.Builder builder = new Retrofit.Builder();
        retrofit = builder.baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildHttpClient(interceptor))
                .build();
        return retrofit;
    }

    public static OkHttpClient buildHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // common log interceptor
        builder.addInterceptor(HttpLogger.getInstance().getLoggingInterceptor());
        // OkHttp runs interceptors in the order added, so the logger sees each request before
        // ImageAuthInterceptor handles it.
        builder.addInterceptor(interceptor);
        //设置超时时间
        builder.connectTimeout(600, TimeUnit.SECONDS);
        // Connect, read and write each time out after 600 seconds, that is ten minutes.
        builder.readTimeout(600, TimeUnit.SECONDS);
        builder.writeTimeout(600, TimeUnit.SECONDS);

        return builder.build();
    }

    public Call<ResponseBody> fetchContent(String url) {
        return api.downloadFile(url);
    }
}
