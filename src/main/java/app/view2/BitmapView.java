/*
 * View contract extending BaseView with one callback that receives a Bitmap.
 */
package app.view2;

import android.graphics.Bitmap;

import app.mvp.BaseView;

public interface BitmapView extends BaseView {
    void showQrCode(Bitmap bitmap);
}
