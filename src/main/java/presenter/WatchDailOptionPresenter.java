/*
 * Loads pages of dials of one style for the bound watch. requestDialPage fills in the request,
 * building it from the stored screen description, the connected device and the language when none
 * is given, shows it to the view through onDialPageRequest, then sends it. A good answer goes to
 * showDialPageResult and showDialPage; a transport failure goes to showDialPage with nothing and
 * then onFailure. Only the latest request's Disposable is kept, and onDestroy disposes of it.
 */
package presenter;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.AppPrefs;
import app.dial.GarveBexView;
import app.language.LanguageUtils;
import app.mvp.BasePresenter;
import app.repository.GarveBexRepository;
import callback.ResponseCallback;
import io.reactivex.disposables.Disposable;

/**
 * Loads the dial pages of one style (/api/dial/auth/page) for the watch's screen. Each request is
 * handed to the view first; a full page means another may follow.
 */
public class WatchDailOptionPresenter extends BasePresenter<GarveBexView, WatchDailOptionPresenter> {
    /**
     * Sent as the page size of every request; a page returning this many dials or more is taken to
     * mean another may follow.
     */
    public static final int PAGE_SIZE = 12;
    private Disposable disposable;

    public WatchDailOptionPresenter(GarveBexView view) {
        super(view);
    }

    /**
     * Starts from a freshly built request each time.
     */
    public void loadDialPage(int pageNum, String dialStyle) {
        requestDialPage(null, dialStyle, pageNum);
    }

    /**
     * A null request is built from the bound watch's screen; dialStyle and pageNum are set on it.
     */
    public void requestDialPage(GarveBexPageReq req, String dialStyle, int pageNum) {
        if (isViewDetached()) {
            return;
        }
        // A request passed in keeps its other fields, so its screen, device and language values
        // are whatever the caller put there.
        if (req == null) {
            req = buildRequest();
        }
        req.setDialStyle(dialStyle);
        req.setPageNum(pageNum);
        req.setPageSize(PAGE_SIZE);
        // The view gets the request with all page fields set before it is sent.
        view.onDialPageRequest(req);
        disposable = new GarveBexRepository().getDialPage(req, new ResponseCallback<Response<List<DialData>>>() {
            @Override
            public void onSuccess(Response<List<DialData>> response) {
                if (isViewDetached()) {
                    return;
                }
                // A missing body, missing data or a non-Ok code ends paging without calling
                // onFailure, unlike a transport failure.
                if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                    view.showDialPage(null, false);
                    return;
                }
                // The data is copied into a new ArrayList, and that one list goes to both
                // showDialPageResult and showDialPage.
                ArrayList<DialData> list = new ArrayList<>(response.getData());
                GarveBexPageRes res = new GarveBexPageRes();
                res.setData(list);
                view.showDialPageResult(res);
                // Example: 12 dials give true, so another page may be asked for; 7 give false and
                // end the list.
                view.showDialPage(list, list.size() >= PAGE_SIZE);
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                view.showDialPage(null, false);
                view.onFailure(failBean);
            }
        });
    }

    private GarveBexPageReq buildRequest() {
        GarveBexPageReq req = new GarveBexPageReq();
        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
        if (garveBexBean != null) {
            req.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", garveBexBean.getWidth(), garveBexBean.getHeight()));
            req.setScreenType(String.valueOf(garveBexBean.getShape()));
            req.setAngleType(garveBexBean.getScreenAngleType());
            req.setMajorVersion(String.valueOf(garveBexBean.getVersion()));
        }
        // This request carries no MAC or firmware type; device type is -1 when no device is
        // connected.
        req.setDeviceType(deviceType(view.getChangesDeviceEvent()));
        req.setLang(LanguageUtils.getLanguageCode());
        return req;
    }

    /** 0 MTK, 1 RTK, 2 Jieli, -1 unknown, as /api/dial/auth/new takes it. */
    private static int deviceType(ChangesDeviceEvent event) {
        BleBase bleBase = event == null ? null : event.getBleBase();
        if (bleBase == null) {
            return -1;
        }
        // Checked in this order, so the first matching kind wins.
        if (bleBase.isMtkDevice()) {
            return 0;
        } else if (bleBase.isRtkDevice()) {
            return 1;
        } else if (bleBase.isJieLiDevice()) {
            return 2;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        // Disposes of the latest page request only; earlier ones were replaced in the field and
        // are not disposed here.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
