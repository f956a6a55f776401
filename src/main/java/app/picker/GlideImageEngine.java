package app.picker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import p3.i_2;
import p3.w_2;

/**
 * Shared image engine handed to PictureSelector. It keeps no per-call state, so one instance
 * serves every picker screen.
 */
public class GlideImageEngine implements ImageEngine {
    public static volatile GlideImageEngine instance;

    /**
     * Lazy double-checked creation. The volatile field makes other threads see the instance only
     * once it is fully built.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loads for a context that fails this check are dropped, and the view is left untouched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are always requested at 180 by 180 with the picker's placeholder.
        Glide.with(context)
                .j()
                .load(url)
                .override(180, 180)
                .d0(0.5f)
                .j0(new i_2(), new w_2(8))
                .V(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are requested at 200 by 200, so thumbnails stay small whatever the source
        // size.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .d()
                .V(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).u();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).v();
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        // Width and height come straight from the caller, unchecked.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(width, height)
                .into(imageView);
    }
}
