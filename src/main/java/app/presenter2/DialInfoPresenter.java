/*
 * Keeps a local record of a downloaded watch dial and reports the download to the server.
 * saveDialInfo copies DialData fields into a DialInfoBean and stores it through DialInfoDB inside
 * an RxAsyncHelper transform. requestDownloadStatistics builds a request from the dial id and the
 * device's firmware info and sends it through GarveBexRepository. Both read the view's current
 * ChangesDeviceEvent, so they depend on a device event being set on the view.
 */
package app.presenter2;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.mvp.BasePushDialPresenter;
import callback.ResponseCallback;
import app.repository.GarveBexRepository;
import app.view.DataSyncCallback;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.garvebex.DialDownloadStatisticsReq;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.DialInfoBean;
import com.rd.rdlitepal.db.DialInfoDB;

public class DialInfoPresenter extends BasePushDialPresenter<DataSyncCallback, DialInfoPresenter> {

    /**
     * Created once in the constructor and used only by requestDownloadStatistics.
     */
    public GarveBexRepository dialClient;

    public DialInfoPresenter(DataSyncCallback view) {
        super(view);
        dialClient = new GarveBexRepository();
    }

    public void saveDialInfo(DialData dialData) {
        RxAsyncHelper.getData(new TransformCallback<Boolean, DialData>() {
            @Override
            public Boolean transform(DialData data) {
                DialInfoBean dial = new DialInfoBean();
                dial.setDialDesc(data.getDialDesc());
                dial.setDialId(data.getDialId());
                dial.setDialFormat(data.getDialFormat());
                dial.setDialName(data.getDialName());
                dial.setDownNum(data.getDownNum());
                dial.setDialStyle(data.getDialStyle());
                dial.setDialType(data.getDialType());
                dial.setFilePath(data.getFilePath());
                dial.setFileSize(data.getFileSize());
                dial.setImagePath(data.getImagePath());
                dial.setMd5(data.getMd5());
                dial.setScreenType(data.getScreenType());
                dial.setScreenSize(data.getScreenSize());
                dial.setDialFormat(data.getDialFormat());
                // Every saved record is flagged with isDownload 1, whatever the incoming DialData
                // holds.
                dial.setIsDownload(1);
                // The MAC is stored only when both the device event and its BleBase exist;
                // otherwise the record is saved without a device address.
                if (view.getChangesDeviceEvent() != null
                        && view.getChangesDeviceEvent().getBleBase() != null) {
                    dial.setMac(view.getChangesDeviceEvent().getBleBase().getAddress());
                }
                // The Boolean from DialInfoDB becomes the transform result, but onComplete ignores
                // it, so callers get no signal whether the save succeeded.
                return DialInfoDB.saveDialInfo(dial);
            }

            @Override
            public void onComplete(Boolean data) {

            }
        }, dialData);
    }

    public void requestDownloadStatistics(String dialId) {
        ChangesDeviceEvent deviceEvent = view.getChangesDeviceEvent();
        // Without a device event no request is sent and onSyncDone is never called, so the view
        // gets no completion in that case.
        if (deviceEvent == null) {
            return;
        }
        DialDownloadStatisticsReq dialDownloadStatisticsReq = new DialDownloadStatisticsReq();
        dialDownloadStatisticsReq.setDialId(dialId);
        // When BleBase is missing the request goes out with only the dial id and no firmware type.
        if (deviceEvent.getBleBase() != null) {
            dialDownloadStatisticsReq.setFirmwareType(deviceEvent.getBleBase().getFirmwareVersionInfo());
        }
        dialClient.reportDialDownload(dialDownloadStatisticsReq, new ResponseCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean failBean) {
                // Failure and success both end in onSyncDone, so the view sees one completion
                // whatever the server returns.
                view.onSyncDone();
            }

            @Override
            public void onSuccess(Response<String> response) {
                view.onSyncDone();
            }
        });
    }
}
