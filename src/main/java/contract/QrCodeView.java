package contract;

import app.mvp.BaseView;

/**
 * View of the QR code app list screen; everything it needs comes from BaseView.
 */
public interface QrCodeView extends BaseView {
}
