package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rd.rdutils.R;

import app.util2.DensityUtils;

import i3.q_2;

import p3.k_2;
import p3.w_2;

import y3.f_2;
import y3.g_2;

import z3.c_2;
import z3.h_2;

/**
 * Glide helpers for loading images into views and bitmap targets.
 */
public class ImageLoader {
    /**
     * Loads an in-memory Bitmap rather than a path or address.
     */
    public static void showBitmap(Context context, Bitmap iconBitmap, ImageView imageView) {
        g_2 options = new g_2()
                .k()
                .h();
        Glide.with(context)
                .load(iconBitmap)
                .V(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads the image at the given address into a Bitmap target.
     */
    public static void loadBitmap(Context context, String iconUrl, c_2<Bitmap> callback) {
        g_2 options = new g_2()
                .k();
        Glide.with(context)
                .j()
                .load(iconUrl)
                .V(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    /**
     * defaultResId goes both into the options and onto the request, where the other loaders use
     * def_image.
     */
    public static void loadWithResId(Context context, String uri, int defaultResId, ImageView avatar) {
        g_2 options = new g_2()
                .k()
                .j(defaultResId);
        Glide.with(context)
                .load(uri)
                .V(defaultResId)
                .apply(options)
                .into(avatar);
    }

    public static void loadImage(Context context, String uri, ImageView imageView) {
        g_2 options = new g_2()
                .k();
        Glide.with(context)
                .load(uri)
                .V(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    public static void loadCircleBitmap(Context context, String path, c_2<Bitmap> callback) {
        g_2 options = new g_2()
                .k()
                .h()
                .g0(new k_2());
        Glide.with(context)
                .j()
                .load(path)
                .V(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    /**
     * radius is in dp and is converted to pixels for the current screen density before it goes
     * into the options.
     */
    public static void loadRoundedBitmap(Context context, String iconUrl, float radius, c_2<Bitmap> callback) {
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        g_2 options = new g_2()
                .k()
                .h()
                .g0(new w_2(radiusInPixels));
        Glide.with(context)
                .j()
                .load(iconUrl)
                .V(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    /**
     * Unlike loadWithResId, defaultResId is passed to the options only; the request itself gets no
     * separate fallback call.
     */
    public static void loadCircleImageWithResId(Context context, String uri, int defaultResId, ImageView avatar) {
        g_2 options = new g_2()
                .k()
                .j(defaultResId)
                .g0(new k_2());
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(avatar);
    }

    public static void loadCircleImage(Context context, String uri, ImageView imageView) {
        g_2 options = new g_2()
                .k()
                .g0(new k_2());
        Glide.with(context)
                .load(uri)
                .V(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a drawable resource id rather than a uri. The radius is in dp and is converted like
     * the others.
     */
    public static void loadRoundedImage(Context context, int resId, float radius, ImageView avatar) {
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        g_2 options = new g_2()
                .k()
                .h()
                .g0(new w_2(radiusInPixels));
        Glide.with(context)
                .load(resId)
                .V(R.drawable.def_image)
                .apply(options)
                .into(avatar);
    }

    /**
     * The radius is in dp and is converted to pixels before use.
     */
    public static void loadImageWithListener(Context context, String uri, float radius, ImageView view) {
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        g_2 options = new g_2()
                .k()
                .g0(new w_2(radiusInPixels));
        Glide.with(context)
                .load(uri)
                .V(R.drawable.def_image)
                .apply(options)
                .y0(new f_2<Drawable>() {
                    @Override
                    public boolean b(q_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                        // Prints the error and returns false; the view is not touched here.
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The view receives the drawable here; into(view) below targets the same
                        // view.
                        view.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(view);
    }
}
