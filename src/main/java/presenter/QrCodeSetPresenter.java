package presenter;

import com.rd.rdbluetooth.bean.QrCodeBean;

import app.ble.service.DeviceEventDispatcher;
import app.mvp.BasePresenter;
import contract.QrCodeSetView;

/**
 * Presenter of the QR code editor: writes the code to the watch.
 */
public class QrCodeSetPresenter extends BasePresenter<QrCodeSetView, QrCodeSetPresenter> {

    public QrCodeSetPresenter(QrCodeSetView view) {
        super(view);
    }

    public boolean sendQrCode(QrCodeBean bean) {
        return DeviceEventDispatcher.sendQrCode(view.getContext2(), view.getChangesDeviceEvent(), bean);
    }

    @Override
    public void onDestroy() {
    }
}
