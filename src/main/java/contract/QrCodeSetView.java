package contract;

import app.mvp.BaseView;

/**
 * View of the QR code editor screen; everything it needs comes from BaseView.
 */
public interface QrCodeSetView extends BaseView {
}
