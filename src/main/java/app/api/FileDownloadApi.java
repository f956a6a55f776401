package app.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FileDownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /** The file from a byte range on, e.g. "bytes=1000-"; a server may ignore it and send it all. */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);
}
