/*
 * Fetches the dial market for the bound watch. loadMarketList builds a request from the stored
 * screen description, the connected device and the app language, then hands each page to
 * DialMarketView.showMarketList; loadBanners fetches the banners for showBanners. Each call keeps
 * its Disposable in a field and onDestroy disposes of both. A later call overwrites its field, so
 * only the newest request of each kind is disposed.
 */
package presenter;

import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.garvebex.DialBannerReq;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListReq;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;

import java.util.ArrayList;
import java.util.Locale;

import app.data.AppPrefs;
import app.dial.DialMarketView;
import app.language.LanguageUtils;
import app.mvp.BasePresenter;
import app.repository.GarveBexRepository;
import callback.ResponseCallback;
import firmware.FirmwareVersionBean;
import firmware.FirmwareVersionParser;
import io.reactivex.disposables.Disposable;

/**
 * The dial market: its pages of dial sections for the bound watch's screen
 * (/api/dial/auth/getDialMarketList, pages from 0) and its banners (/api/dial/auth/getDialBanner).
 * An empty page ends the list; a failed one shows as no data.
 */
public class GarveBexPresenter extends BasePresenter<DialMarketView, GarveBexPresenter> {
    private Disposable marketDisposable;
    private Disposable bannerDisposable;

    public GarveBexPresenter(DialMarketView view) {
        super(view);
    }

    public void loadMarketList(int pageNum) {
        // A detached view means no request is sent at all.
        if (isViewDetached()) {
            return;
        }
        DialMarketListReq req = new DialMarketListReq();
        req.setPageNum(pageNum);
        // Without stored screen data the screen fields stay unset and the request still goes out.
        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
        if (garveBexBean != null) {
            // Locale.ENGLISH keeps ASCII digits whatever the phone language, e.g. width 466 and
            // height 466 give "466*466".
            req.setScreenSize(String.format(Locale.ENGLISH, "%d*%d", garveBexBean.getWidth(), garveBexBean.getHeight()));
            req.setScreenType(String.valueOf(garveBexBean.getShape()));
            req.setAngleType(garveBexBean.getScreenAngleType());
            req.setMajorVersion(String.valueOf(garveBexBean.getVersion()));
        }
        // With no connected device event, device type, MAC and firmware type are all left unset.
        ChangesDeviceEvent event = view.getChangesDeviceEvent();
        BleBase bleBase = event == null ? null : event.getBleBase();
        if (bleBase != null) {
            // 0 MTK, 1 RTK, 2 Jieli, checked in that order, and -1 when none matches.
            req.setDeviceType(bleBase.isMtkDevice() ? 0 : bleBase.isRtkDevice() ? 1 : bleBase.isJieLiDevice() ? 2 : -1);
            req.setMac(bleBase.getAddress());
            FirmwareVersionBean version = FirmwareVersionParser.parse(bleBase.getFirmwareVersionInfo());
            // When the parser returns null, the firmware type is left unset and the request is
            // still sent.
            if (version != null) {
                req.setFirmwareType(version.getFirmwareType());
            }
        }
        req.setLang(LanguageUtils.getLanguageCode());
        marketDisposable = new GarveBexRepository().getDialMarketList(req, new ResponseCallback<Response<ArrayList<DialMarketListRes>>>() {
            @Override
            public void onSuccess(Response<ArrayList<DialMarketListRes>> response) {
                if (isViewDetached()) {
                    return;
                }
                // A missing body, missing data or a non-Ok code is shown the same as a failure: no
                // list and no further pages.
                if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                    view.showMarketList(null, false);
                } else {
                    // The second argument says whether more pages may follow: a non-empty page
                    // allows another, an empty one ends the list.
                    view.showMarketList(response.getData(), !response.getData().isEmpty());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (!isViewDetached()) {
                    view.showMarketList(null, false);
                }
            }
        });
    }

    public void loadBanners() {
        // Banners are fetched with an empty request, and unlike loadMarketList this sends even
        // while the view is detached; the callback checks the view instead.
        bannerDisposable = new GarveBexRepository().getDialBanners(new DialBannerReq(), new ResponseCallback<Response<ArrayList<DialBannerRes>>>() {
            @Override
            public void onSuccess(Response<ArrayList<DialBannerRes>> response) {
                // Only an Ok answer reaches the view, and its data is passed on even if null; any
                // other answer or a failure leaves the banners as they were.
                if (!isViewDetached() && response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    view.showBanners(response.getData());
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (marketDisposable != null) {
            marketDisposable.dispose();
        }
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
    }
}
