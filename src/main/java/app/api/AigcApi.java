/*
 * Retrofit service with three POST calls: create an image-generation job, query a job's detail,
 * and start a chat whose reply comes back unparsed so it can be read as a stream.
 */
package app.api;

import com.rd.rdhttp.bean.http.chatgpt.BaiduChatGPTReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

/**
 * Each call returns an RxJava Observable that sends nothing until it is subscribed; the subscriber
 * must read and close the raw ResponseBody from streamChat.
 */
public interface AigcApi {

    /**
     * 生成图片和任务查询
     */
    @POST("/botwatch/api/operation/aigc/job_detail")
    Observable<BaiduResponse<BaiduJobDetailResData>> getJobDetail(@Body BaiduJobDetailReq body);

    /**
     * 图片生成任务创建
     */
    @POST("/botwatch/api/operation/aigc/create_job")
    Observable<BaiduResponse<BaiduCreateJobResData>> createJob(@Body BaiduCreateJobReq body);

    /**
     * ChatGPT任务创建以及流式返回
     */
    @POST("/botwatch/api/operation/aigc/stream/dcschat")
    Observable<ResponseBody> streamChat(@Body BaiduChatGPTReq body);
}
