/*
 * Drives AI image creation for the watch dial and the transfer of the result to the device.
 * createImage submits a generation job sized from the dial's width and height. getImageDetail then
 * polls the job, rescheduling itself through JobPollHandler every five seconds while the status is
 * 1, until status 3 hands the image URLs to the view or status 2 reports an error. downloadImage
 * fetches a chosen image, decodes it and passes it to processImage, which starts a
 * NordicFileSender transfer whose progress comes back through ImageProgressCallback. Status
 * changes are pushed to the watch as dial screen states, and isBusy allows only one transfer at a
 * time.
 */
package app.prilabex;

import retrofit2.Call;
import retrofit2.Callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import app.ble.service.DeviceEventDispatcher;
import app.ble2.NordicFileSender;
import app.language.LanguageUtils;
import app.mvp.BasePresenter;
import app.repository.BaiduJobRepository;
import app.repository.DeviceRepository;
import app.repository.DownloadClient;
import app.util2.Logger;

import ai.image.view.AiImageView;

import ble.callback2.ProgressListener;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobParam;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduCreateJobResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailReq;
import com.rd.rdhttp.bean.http.chatgpt.BaiduJobDetailResData;
import com.rd.rdhttp.bean.http.chatgpt.BaiduResponse;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.AIGarveBexStyleReq;

import com.google.gson.Gson;

import callback.ResponseCallback;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import nordic.command.NordicCommandSender;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AiGarveBexPresenter extends BasePresenter<AiImageView, AiGarveBexPresenter> {
    /**
     * Dial geometry, read once from the view's dial manager. Its width and height size every
     * generation request.
     */
    public GarveBexBean garveBex;
    /**
     * Set by processImage before a transfer starts, and cleared by ImageProgressCallback's onStart
     * or onFinish. While it is set, processImage refuses new bitmaps.
     */
    public boolean isBusy;
    public boolean isJobRunning;
    public ImageProgressCallback progressCallback;
    /**
     * Schedules the delayed status polls. onDestroy clears its queue.
     */
    public JobPollHandler handler;
    /**
     * Created on the first processImage call, together with progressCallback, and reused after
     * that.
     */
    public NordicFileSender imageEditor;

    public AiGarveBexPresenter(AiImageView view) {
        super(view);
        // The handler is built here, so the presenter must be constructed on a thread with a
        // Looper, because the no-arg Handler constructor needs one.
        handler = new JobPollHandler(this);
        garveBex = view.getDialManager().getGarveBex();
    }


    public void createImage(String userId, String query, String style) {
        // The request token is the first 16 characters of a random UUID string, hyphens included,
        // so each call sends a new token.
        String token = UUID.randomUUID().toString().substring(0, 16);
        int[] sizes = calculateImageSize();
        Logger.debug("createImage watch width:" + garveBex.getWidth() + " height:" + garveBex.getHeight());
        Logger.debug("createImage width:" + sizes[0] + " height:" + sizes[1]);
        BaiduCreateJobParam createJobParam = new BaiduCreateJobParam();
        createJobParam.setQuery(query);
        // Each job asks for one image. The size comes from calculateImageSize, so it keeps the
        // dial's aspect ratio.
        createJobParam.setBatchSize(1);
        createJobParam.setStyle(style);
        createJobParam.setWidth(sizes[0]);
        createJobParam.setHeight(sizes[1]);
        BaiduCreateJobReq baiduCreateJobReq = new BaiduCreateJobReq();
        baiduCreateJobReq.setToken(token);
        baiduCreateJobReq.setUserId(userId);
        baiduCreateJobReq.setParams(createJobParam);
        BaiduJobRepository baiduJobRepository = new BaiduJobRepository();
        Logger.debug("getImageDetail baiduCreateJobReq:" + new Gson().toJson(baiduCreateJobReq));
        baiduJobRepository.createJob(baiduCreateJobReq, new ResponseCallback<BaiduResponse<BaiduCreateJobResData>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                // A failed submit only switches the watch to state 3. The null-body cases below
                // also call showLoading on the view.
                setViewState(3);
                Logger.warn("createImage onFail:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(BaiduResponse<BaiduCreateJobResData> data) {
                if (isViewDetached()) {
                    return;
                }
                if (data == null) {
                    Logger.error("createImage data = null");
                    setViewState(3);
                    view.showLoading();
                    return;
                }

                if (data.getData() == null) {
                    Logger.error("createImage data.getData() = null");
                    setViewState(3);
                    view.showLoading();
                    return;
                }
                Logger.debug("createImage jobId:" + data.getData().getJobId());
                isJobRunning = false;
                // The query is passed on as content, so it is carried through every poll round and
                // shown with the result.
                getImageDetail(data.getData().getJobId(), query);
            }
        });
    }

    /**
     * Fetches the style list for the current language code. The view receives showStyles only when
     * both the response and its data are non-null. Failures and missing data are only logged.
     */
    public void loadGarveBexStyles() {
        Logger.debug("getAIGarveBexStyle");
        AIGarveBexStyleReq aiGarveBexStyleReq = new AIGarveBexStyleReq();
        aiGarveBexStyleReq.setLang(LanguageUtils.getLanguageCode());
        new DeviceRepository().getAiImageStyles(aiGarveBexStyleReq, new ResponseCallback<Response<List<AIImageStyleBean>>>() {
            @Override
            public void onFailure(FailBean failBean) {
                Logger.debug("getAIGarveBexStyle onFail");
                if (isViewDetached()) {
                    return;
                }
                Logger.debug("getAIGarveBexStyle fail msg:" + failBean.getMessage());
            }

            @Override
            public void onSuccess(Response<List<AIImageStyleBean>> data) {
                Logger.debug("getAIGarveBexStyle onResponse");
                if (isViewDetached()) {
                    return;
                }
                if (data == null) {
                    Logger.debug("getAIGarveBexStyle data = null");

                    return;
                }

                if (data.getData() == null) {
                    Logger.debug("getAIGarveBexStyle data.getData() = null");
                    return;
                }
                view.showStyles(data.getData());
            }
        });
    }

    public void openImageSettings() {
        DeviceEventDispatcher.requestSleepData(view.getContext2(), view.getChangesDeviceEvent());
    }

    public void downloadImage(String url, String name, String sign) {
        // first "/" after the scheme separates host and path
        int index = url.indexOf("/", 8);
        Logger.debug("getImage index:" + index);
        DownloadClient fetchClient = new DownloadClient(url.substring(0, index));
        Call<ResponseBody> call = fetchClient.fetchContent(url.substring(index, url.length()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.debug("getImage onResponse");
                if (isViewDetached()) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    view.onError2();
                    return;
                }
                InputStream inputStream = response.body().byteStream();

                // decodeStream returns null for data it cannot decode; that case is reported as an
                // error.
                Bitmap picBitmap = BitmapFactory.decodeStream(inputStream);
                if (picBitmap == null) {
                    view.onError2();
                    return;
                }

                // The bitmap is shown even when processImage returns false because a transfer is
                // already running. In that case it is not sent to the watch.
                processImage(picBitmap);
                view.showImage(picBitmap, name, sign);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onError2();
                Logger.debug("getImage onFailure");
            }
        });
    }

    /**
     * Asks for the current state of a job and acts on its status. Status 3 shows the images, the
     * image sign and the content on the view. Status 2 maps the error code to a dial state and
     * calls showLoading. Status 1 schedules another poll. Any other status does nothing, and a
     * null response is dropped without any view or watch update.
     */
    public void getImageDetail(String jobId, String content) {
        BaiduJobDetailReq baiduJobDetailReq = new BaiduJobDetailReq();
        baiduJobDetailReq.setJobId(jobId);
        BaiduJobRepository baiduJobRepository = new BaiduJobRepository();
        baiduJobRepository.getJobDetail(baiduJobDetailReq, new ResponseCallback<BaiduResponse<BaiduJobDetailResData>>() {
            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                Logger.warn("getImageDetail onFail:" + failBean.getMessage());
                setViewState(3);
                view.showLoading();
            }

            @Override
            public void onSuccess(BaiduResponse<BaiduJobDetailResData> data) {
                if (isViewDetached()) {
                    return;
                }
                if (data == null) {
                    return;
                }

                if (data.getData() == null) {
                    setViewState(3);
                    view.showLoading();
                    return;
                }
                int jobStatus = data.getData().getJobStatus();
                Logger.debug("getImageDetail jobStatus:" + jobStatus);
                if (jobStatus == 3) {
                    List<String> resultList = data.getData().getJobResult().getImages();
                    Logger.debug("getImageDetail resizedImages:" + new Gson().toJson(data.getData().getJobResult().getResizedImages()));
                    JSONObject jsonObject = null;
                    try {
                        // resizedImages is converted to JSON only to log its keys. A parse error
                        // is only logged.
                        jsonObject = new JSONObject(new Gson().toJson(data.getData().getJobResult().getResizedImages()));
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            Logger.debug("getImageDetail resizedImages key:" + iterator.next());
                        }
                    } catch (JSONException e) {
                        Logger.warn("getImageDetail resizedImages parse:" + e.getMessage());
                    }

                    if (resultList != null && !resultList.isEmpty()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            Logger.debug("getImageDetail imagePath" + i + ":" + resultList.get(i));
                        }
                    }

                    view.showResult(data.getData().getJobResult().getImageSign(), data.getData().getJobResult().getImages(), content);
                } else if (jobStatus == 2) {
                    int errCode = data.getData().getJobErrCode();
                    // Codes 1400 to 1402 set dial state 3, and 1403 to 1404 set state 2. Any other
                    // code leaves the dial state as it is, but showLoading is still called.
                    switch (errCode) {
                        case 1400:
                        case 1401:
                        case 1402:
                            setViewState(3);
                            break;
                        case 1403:
                        case 1404:
                            setViewState(2);
                            break;
                        default:
                            break;

                    }
                    view.showLoading();
                } else if (jobStatus == 1) {
                    // job still running: poll again later
                    Message message = new Message();
                    // what 0 is the only code JobPollHandler acts on. jobId and content travel in
                    // the bundle, so the delayed poll can repeat this call unchanged.
                    message.what = 0;
                    Bundle args = new Bundle();
                    args.putString("jobId", jobId);
                    args.putString("content", content);
                    message.setData(args);
                    // Polls run 5000 ms apart, and the watch gets state 1 on each round while the
                    // job runs.
                    handler.sendMessageDelayed(message, 5000);
                    setViewState(1);
                }
            }
        });
    }

    // smallest common multiplier (at least 2) that makes both sides reach 512
    public final int[] calculateImageSize() {
        int[] size = new int[2];
        int i = 2;
        // Each loop starts at multiplier 2, so even a side already at 512 or more is doubled.
        while ((size[0] = garveBex.getWidth() * i) < 512) {
            i++;
        }
        int j = 2;
        while ((size[1] = garveBex.getHeight() * j) < 512) {
            j++;
        }

        // Taking the larger multiplier keeps the aspect ratio while both sides reach at least 512.
        // For example, a 240x280 dial gives i=3 (480 is too small, 720 is enough) and j=2 (560),
        // so the request is 720x840.
        int scale = i > j ? i : j;
        size[0] = garveBex.getWidth() * scale;
        size[1] = garveBex.getHeight() * scale;
        return size;
    }

    /**
     * Sends the text to the watch through NordicCommandSender instead of showing an Android toast.
     */
    public void showToast(String msg) {
        NordicCommandSender.sendSingleText(msg);
    }

    /**
     * The codes used in this class are 1 while polling, and 2 or 3 on job errors.
     */
    public void setViewState(int state) {
        NordicCommandSender.setDialScreen(state);
    }

    public void setViewStateWithMessage(int state, String msg) {
        NordicCommandSender.sendPrilaBexState(state, msg);
    }



    /**
     * Returns false and does nothing while a transfer is in progress. The first call creates the
     * sender and binds it with a new ImageProgressCallback. At that point view.getContext2() must
     * be a FragmentActivity, or the cast throws.
     */
    public final boolean processImage(Bitmap picBitmap) {
        if (isBusy) {
            return false;
        }
        if (imageEditor == null) {
            imageEditor = NordicFileSender.getInstance();
            progressCallback = new ImageProgressCallback(this);
            imageEditor.init((FragmentActivity) view.getContext2(), progressCallback);
        }

        // busy is set before the transfer starts, so a second image that arrives meanwhile is
        // rejected.
        setBusy(true);
        imageEditor.setPlatformWithPreview(2, picBitmap);
        return true;
    }


    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    @Override
    public void onDestroy() {
        // Dropping every queued poll stops the job loop once the view goes away. Job callbacks
        // already in flight return early through isViewDetached.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Runs each message with what 0 by requesting the job detail again with the bundled jobId and
     * content. Other codes are ignored, and nothing runs once the weakly held presenter is gone.
     */
    public class JobPollHandler extends Handler {

        public WeakReference<AiGarveBexPresenter> presenterRef;

        public JobPollHandler(AiGarveBexPresenter presenter) {
            super();
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AiGarveBexPresenter aiGarveBexPresenter = presenterRef.get();
            if (aiGarveBexPresenter == null) {
                return;
            }
            int what = msg.what;
            switch (what) {
                case 0:
                    Bundle args = msg.getData();
                    getImageDetail(args.getString("jobId"), args.getString("content"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Relays NordicFileSender events to the presenter's view through a weak reference, so events
     * that arrive after the presenter is collected are dropped.
     */
    public static class ImageProgressCallback implements ProgressListener {
        public final WeakReference<AiGarveBexPresenter> presenterRef;
        public ImageProgressCallback(AiGarveBexPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onProgress(int what, int progress) {
            if (presenterRef.get() == null)return;
            if (presenterRef.get().view != null) {
                presenterRef.get().view.onProgress(what, progress);
            }
        }

        @Override
        public void onFinish() {
            if (presenterRef.get() == null)return;

            if (presenterRef.get().view != null) {
                // onFinish and onStart both release busy, so the next downloaded image can be
                // sent.
                presenterRef.get().view.onFinish();
                presenterRef.get().setBusy(false);
            }
        }

        @Override
        public void onStart() {
            if (presenterRef.get() == null)return;
            // NordicFileSender calls this once the transfer has succeeded, and onFinish on an error.
            // Like onFinish, this releases the busy flag, but it hides loading instead.
            if (presenterRef.get().view != null) {
                presenterRef.get().view.hideLoading();
                presenterRef.get().setBusy(false);
            }
        }
    }

}
