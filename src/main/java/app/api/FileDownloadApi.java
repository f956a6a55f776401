package app.api;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FileDownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
