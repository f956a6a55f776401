/*
 * Encodes the stored page address as a QR code with ZXing and hands the view a bitmap of it.
 * loadPage stores the address and draws at once; refresh draws again from the stored address.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.mvp.BasePresenter;
import app.util2.Logger;
import app.view2.BitmapView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * "My QR code" card: draws the QR code of the share page's address.
 */
public class MyQrCodePresenter extends BasePresenter<BitmapView, MyQrCodePresenter> {

    /**
     * Width and height in pixels asked of the encoder; the bitmap takes the size of the matrix the
     * encoder returns.
     */
    public static final int QR_SIZE = 400;
    public String pageUrl;

    public MyQrCodePresenter(BitmapView view) {
        super(view);
    }

    public void loadPage(String url) {
        pageUrl = url;
        refresh();
    }

    /** Draws the code again (nothing before loadPage). */
    public void refresh() {
        if (pageUrl == null || isViewDetached()) {
            return;
        }
        try {
            // An address the encoder cannot handle throws WriterException, which is logged and
            // leaves the view without a new code.
            BitMatrix matrix = new QRCodeWriter().encode(pageUrl, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major layout: pixel (x, y) sits at y * width + x, e.g. x 3 on row 2 of a
            // 400-wide matrix is index 803.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become black and the rest white, both fully opaque.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            view.showQrCode(bitmap);
        } catch (WriterException e) {
            Logger.e("MyQrCodePresenter encode failed: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
    }
}
