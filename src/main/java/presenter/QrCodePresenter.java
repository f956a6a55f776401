package presenter;

import app.mvp.BasePresenter;
import contract.QrCodeView;

/**
 * Presenter of the QR app list; the list comes from the stored QR app list, so it has no work.
 */
public class QrCodePresenter extends BasePresenter<QrCodeView, QrCodePresenter> {

    public QrCodePresenter(QrCodeView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
