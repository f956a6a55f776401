/*
 * Sends one picture file as a multipart part to the avatar endpoint. The reply goes to the
 * caller's callback through the repository's execute, and the returned Disposable can cancel the
 * call.
 */
package app.repository;

import com.rd.rdhttp.bean.Response;

import java.io.File;

import app.api.AvatarApi;
import callback.ResponseCallback;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the user's avatar picture; the reply's data is the avatar's new URL.
 */
public class FileUploader extends ApiRepository<AvatarApi> {

    @Override
    public AvatarApi createApi() {
        return retrofit.create(AvatarApi.class);
    }

    public Disposable upload(File file, ResponseCallback<Response<String>> callback) {
        RequestBody body = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return execute(api.uploadAvatar(part), callback);
    }
}
