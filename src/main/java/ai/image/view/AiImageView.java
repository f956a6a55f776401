/*
 * Callbacks a presenter drives on an AI image screen: loading state, style list, image with two
 * labels, result text with suggestion, progress, finish and error.
 */
package ai.image.view;

import android.graphics.Bitmap;

import com.rd.rdhttp.bean.http.device.AIImageStyleBean;

import java.util.List;

import app.mvp.BaseView;

public interface AiImageView extends BaseView {

    void showLoading();

    void hideLoading();

    void showStyles(List<AIImageStyleBean> data);

    void showImage(Bitmap bitmap, String left, String right);

    void showResult(String title, List<String> datas, String suggestion);

    void onProgress(int current, int total);

    void onFinish();

    void onError2();
}
