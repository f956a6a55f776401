// Stand-in for the NBZxing QR scanner library (com.ailiwean): not the real library; called members only, decoding and encoding with ZXing core.
package com.ailiwean.core.helper;

import android.graphics.Bitmap;

import com.ailiwean.core.zxing.core.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/** Reads a QR code from a picture. */
public class QRCodeImageHelper {

    /** The code's text, or null when the picture holds no readable QR code. */
    public static Result parseQrCodeByBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    /** The code's text in the grey levels (e.g. a camera frame's Y plane), or null when none is readable. */
    public static Result decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            com.google.zxing.Result r = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(source)), hints);
            return new Result(r.getText());
        } catch (Exception e) {
            return null;
        }
    }
}
