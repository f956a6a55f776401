/*
 * Reads QR code text either from a scanner activity or from an image picked from the gallery, and
 * passes non-empty text to a StringListener. A camera tap starts ScanActivity with request code 2,
 * and the host activity must forward its result to handleScanResult. A gallery tap goes through
 * PictureHelper, which calls onResult with the image path. Decoding a picked image runs through
 * RxAsyncHelper and retries on scaled-down copies, and every failure ends in the same
 * not-recognized toast.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ailiwean.core.helper.QRCodeImageHelper;
import com.ailiwean.core.zxing.core.Result;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;
import com.rd.tengfei.ui.setting.ScanActivity;

import app.util2.BitmapUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;

import app.binding.PhotoQrCodeDialogBinding;

import app.picker.PictureHelper;
import app.picker.ResultCallback;

import callbacks.StringListener;

import toast.ToastUtils;

/**
 * Bottom dialog that reads a QR code from the camera scanner or from a picked image.
 */
public class QrScanDialog extends BaseBottomDialog implements ResultCallback, View.OnClickListener {
    public Activity activity;

    public StringListener callback;

    public PhotoQrCodeDialogBinding binding;

    public QrScanDialog(Activity context, StringListener callback) {
        super(context);
        activity = context;
        this.callback = callback;
        setCanceledOnTouchOutside(true);
    }


    public final void bindClickListeners() {
        findViewById(R.id.lin_camera).setOnClickListener(this);
        findViewById(R.id.lin_photo).setOnClickListener(this);
        findViewById(R.id.lin_cancel).setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoQrCodeDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        bindClickListeners();
    }


    @Override
    public void onResult(String path) {
        // An empty path skips decoding and shows the toast straight away.
        if (ValueUtils.isEmptyString(path)) {
            ToastUtils.showShort(R.string.qr_code_not_recognized);
            return;
        }
        RxAsyncHelper.getData(new TransformCallback<Result, String>() {
            @Override
            public Result transform(String inputData) {
                // The first attempt decodes at most 1080 by 1920 pixels.
                Bitmap bitmap = BitmapUtils.decodeBounded(inputData, 1080, 1920);
                // scale sets the factor of the final retry: it stays 3 if the first parse returns
                // null, and becomes 4 if the first parse throws.
                int scale = 3;
                Result multiResult = null;
                try {
                    multiResult = QRCodeImageHelper.parseQrCodeByBitmap(bitmap);
                } catch (Exception exception) {
                    scale = 4;
                    try {
                        // After an exception, retries on an image decoded at scale 3; a failure
                        // here is only logged.
                        multiResult = QRCodeImageHelper.parseQrCodeByBitmap(BitmapUtils.decodeScaled(inputData, 3));
                    } catch (Exception e) {
                        Logger.error("bitmap error :" + e);
                    }
                }
                // Trace: if the first parse throws and the retry at 3 gives null, this retry uses
                // 4; if the first parse returns null, this retry uses 3. At most three parses run.
                if (multiResult == null) {
                    try {
                        multiResult = QRCodeImageHelper.parseQrCodeByBitmap(BitmapUtils.decodeScaled(inputData, scale));
                    } catch (Exception e) {
                        Logger.error("bitmap error :" + e);
                    }
                }
                return multiResult;
            }

            @Override
            public void onComplete(Result result) {
                // A null result and empty text both end in the same toast; the listener is called
                // only when it is set and the text is non-empty.
                if (result != null) {
                    String resultText = result.getText();
                    if (!ValueUtils.isEmptyString(resultText)) {
                        if (callback != null)
                            callback.onStringReady(resultText);
                    } else
                        ToastUtils.showShort(R.string.qr_code_not_recognized);
                } else {
                    ToastUtils.showShort(R.string.qr_code_not_recognized);
                }
            }

        }, path);
    }

    @Override
    public void onCancel() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_camera) {
            Intent intent = new Intent(activity, ScanActivity.class);
            // Request code 2 must match the check in handleScanResult.
            activity.startActivityForResult(intent, 2);
        } else if (id == R.id.lin_photo) {
            // pickImage delivers the chosen image path to onResult.
            PictureHelper.getInstance().pickImage(activity, this);
        }
        cancel();
    }

    /**
     * Must be called from the host activity's onActivityResult; results that are not RESULT_OK,
     * carry no Intent, or have another request code are ignored.
     */
    public void handleScanResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2) {
                // Scanner text arrives under the SCAN_TEXT_KEY extra; an empty value gives the
                // not-recognized toast.
                String scanText = data.getStringExtra("SCAN_TEXT_KEY");
                if (!ValueUtils.isEmptyString(scanText)) {
                    if (callback != null)
                        callback.onStringReady(scanText);
                } else {
                    ToastUtils.showShort(R.string.qr_code_not_recognized);
                }
            }
        }
    }
}
