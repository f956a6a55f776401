/*
 * Creates jobs and fetches job details through AigcApi, on a Retrofit built with
 * AigcAuthInterceptor rather than the one ApiRepository uses.
 */
package app.repository;

import app.api.AigcApi;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduResponse;
import interceptor.AigcAuthInterceptor;
import callback.ResponseCallback;
import net.ellazo.RetrofitClient;
import io.reactivex.disposables.Disposable;

public class BaiduJobRepository extends RetrofitRepository<AigcApi> {

    /**
     * RetrofitRepository leaves retrofit and api unset, so the constructor must assign retrofit
     * first and only then call createApi; reversing the two would make createApi fail on a null
     * retrofit.
     */
    public BaiduJobRepository(){
        super();
        this.retrofit = RetrofitClient.getRetrofit(new AigcAuthInterceptor());
        this.api = createApi();
    }

    public AigcApi createApi() {
        return retrofit.create(AigcApi.class);
    }

    public Disposable createJob(BaiduCreateJobReq req, ResponseCallback<BaiduResponse<BaiduCreateJobResData>> callback){
        return execute(api.createJob(req), callback);
    }

    public Disposable getJobDetail(BaiduJobDetailReq req, ResponseCallback<BaiduResponse<BaiduJobDetailResData>> callback){
        return execute(api.getJobDetail(req), callback);
    }
}
