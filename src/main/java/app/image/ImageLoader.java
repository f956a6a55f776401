/*
 * Wraps Glide requests in static helpers. Each builds a RequestOptions with animation turned off,
 * then loads a bitmap, resource id or string address into an ImageView or a CustomTarget. The
 * variants differ only in the transformation (center crop, circle crop, or rounded corners whose
 * dp radius DensityUtils converts to pixels) and in the fallback drawable. That fallback is
 * def_image unless the caller supplies its own resource. Glide.with(context) scopes each request
 * to the given context.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rd.rdutils.R;

import app.util2.DensityUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Glide helpers for loading images into views and bitmap targets.
 */
public class ImageLoader {
    /**
     * Loads an in-memory bitmap into the view with center crop; def_image is shown if loading
     * fails.
     */
    public static void showBitmap(Context context, Bitmap iconBitmap, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop();
        Glide.with(context)
                .load(iconBitmap)
                .error(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads the image at the given address into a Bitmap target.
     */
    public static void loadBitmap(Context context, String iconUrl, CustomTarget<Bitmap> callback) {
        RequestOptions options = new RequestOptions()
                .dontAnimate();
        // asBitmap makes Glide deliver a Bitmap rather than a Drawable, and the target's own
        // callbacks receive the image or the failure.
        Glide.with(context)
                .asBitmap()
                .load(iconUrl)
                .error(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    public static void loadWithResId(Context context, String uri, int defaultResId, ImageView avatar) {
        // The caller's resource serves both as the placeholder while loading and as the error
        // image.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(defaultResId);
        Glide.with(context)
                .load(uri)
                .error(defaultResId)
                .apply(options)
                .into(avatar);
    }

    public static void loadImage(Context context, String uri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .dontAnimate();
        Glide.with(context)
                .load(uri)
                .error(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Delivers the image as a circle-cropped Bitmap to the caller's target, with def_image on
     * failure.
     */
    public static void loadCircleBitmap(Context context, String path, CustomTarget<Bitmap> callback) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .transform(new CircleCrop());
        Glide.with(context)
                .asBitmap()
                .load(path)
                .error(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    public static void loadRoundedBitmap(Context context, String iconUrl, float radius, CustomTarget<Bitmap> callback) {
        // The radius is given in dp and converted to pixels with DensityUtils.dpToPx before
        // RoundedCorners is built.
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .transform(new RoundedCorners(radiusInPixels));
        Glide.with(context)
                .asBitmap()
                .load(iconUrl)
                .error(R.drawable.def_image)
                .apply(options)
                .into(callback);
    }

    /**
     * defaultResId is set only as the placeholder; unlike loadWithResId, no error image is set.
     */
    public static void loadCircleImageWithResId(Context context, String uri, int defaultResId, ImageView avatar) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(defaultResId)
                .transform(new CircleCrop());
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(avatar);
    }

    /**
     * Circle-crops the image into the view, with def_image on failure.
     */
    public static void loadCircleImage(Context context, String uri, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .transform(new CircleCrop());
        Glide.with(context)
                .load(uri)
                .error(R.drawable.def_image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a drawable resource by id with center crop and corners rounded by a dp radius.
     */
    public static void loadRoundedImage(Context context, int resId, float radius, ImageView avatar) {
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .transform(new RoundedCorners(radiusInPixels));
        Glide.with(context)
                .load(resId)
                .error(R.drawable.def_image)
                .apply(options)
                .into(avatar);
    }

    /**
     * Loads with rounded corners and a listener that prints failures and sets the drawable on the
     * view itself.
     */
    public static void loadImageWithListener(Context context, String uri, float radius, ImageView view) {
        int radiusInPixels = DensityUtils.dpToPx(context, radius);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .transform(new RoundedCorners(radiusInPixels));
        Glide.with(context)
                .load(uri)
                .error(R.drawable.def_image)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the def_image error drawable.
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set here, and returning false lets Glide's target set it
                        // as well.
                        view.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(view);
    }
}
