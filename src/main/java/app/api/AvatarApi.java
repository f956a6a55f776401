/*
 * Retrofit service that uploads an avatar as one multipart part and downloads any URL as a raw
 * body.
 */
package app.api;

import com.rd.rdhttp.bean.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AvatarApi {

    /**
     * 上传头像
     */
    @Multipart
    @POST("/api/user/auth/avatar")
    Observable<Response<String>> uploadAvatar(@Part MultipartBody.Part param);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
