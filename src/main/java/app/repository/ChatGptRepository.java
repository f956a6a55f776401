/*
 * Sends chat requests through AigcApi on a Retrofit built with AuthInterceptor, returning the raw
 * response body.
 */
package app.repository;

import app.api.AigcApi;
import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTReq;
import interceptor.AuthInterceptor;
import callback.ResponseCallback;
import net.ellazo.RetrofitClient;
import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;

/**
 * chatgpt请求管理，通用异步请求及回调
 */
public class ChatGptRepository extends RetrofitRepository<AigcApi> {
    public ChatGptRepository() {
        super();
        this.retrofit = RetrofitClient.getRetrofit(new AuthInterceptor());
        this.api = createApi();
    }

    /**
     * ResponseBody is not a Response, so the token check is skipped and every emitted body goes
     * straight to onSuccess.
     */
    public Disposable chat(BaiduChatGPTReq req,
                           ResponseCallback<ResponseBody> callback) {
        return execute(api.streamChat(req), callback);
    }

    public AigcApi createApi() {
        return retrofit.create(AigcApi.class);
    }
}
