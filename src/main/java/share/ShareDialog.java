package share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.capture.RecyclerBitmapRenderer;
import app.device.BitmapCapturer;
import app.util2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a screen as a picture (a view drawn on a background colour) or a file through the
 * system's share sheet. Files are handed out by the app's FileProvider ("<package>.fileprovider").
 */
public class ShareDialog {

    /** Told once the share sheet has been opened, or the share has failed. */
    public interface ShareListener {
        void onShareStarted();
    }

    /** 1: the view is shared as a PNG picture. */
    public static final int TYPE_IMAGE = 1;

    private final Activity activity;
    private int backgroundColorRes = android.R.color.white;
    private View shareView;
    private int shareType = TYPE_IMAGE;
    private RecyclerBitmapRenderer capturer;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public ShareDialog setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public ShareDialog setShareView(View view) {
        this.shareView = view;
        return this;
    }

    public ShareDialog setShareType(int type) {
        this.shareType = type;
        return this;
    }

    /** Draws a RecyclerView with this renderer instead of drawing only its visible part. */
    public ShareDialog setCapturer(RecyclerBitmapRenderer capturer) {
        this.capturer = capturer;
        return this;
    }

    public void share(ShareListener listener) {
        try {
            int color = ContextCompat.getColor(activity, backgroundColorRes);
            Bitmap bitmap = capturer != null && shareView instanceof RecyclerView
                    ? capturer.renderBitmap((RecyclerView) shareView, new Paint(), color)
                    : BitmapCapturer.captureViewBitmap(shareView, color);
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (shareType == TYPE_IMAGE) {
                shareFile(activity, file, "image/png");
            } else {
                shareFile(activity, file);
            }
        } catch (IOException e) {
            Logger.e("ShareDialog share failed: " + e.getMessage());
        }
        if (listener != null) {
            listener.onShareStarted();
        }
    }

    public static void shareFile(Activity activity, File file) {
        shareFile(activity, file, "*/*");
    }

    private static void shareFile(Activity activity, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
