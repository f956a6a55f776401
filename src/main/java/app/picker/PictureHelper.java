/*
 * Opens the picture selector for a camera shot, a gallery pick with a fixed-ratio crop, or a plain
 * gallery pick, and reduces the first selected item to one file path passed to a ResultCallback.
 * Cropping goes through the inner CropEngine, which builds uCrop options with buildCropOptions and
 * starts uCrop from the selector's fragment. All three entry points send results through
 * deliverResult to handleResult, and cancellation straight to the callback's onCancel. A second
 * group of methods manages an avatar directory: cropToSquare writes a square copy under a fixed
 * cache name, renameCachedImage turns that copy into a timestamped file, and clearImageCache
 * deletes the rest.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import app.util2.BitmapUtils;
import app.util2.FileUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import java.io.File;
import java.util.ArrayList;

public class PictureHelper {
    /**
     * Lazily created in getInstance; volatile so the double-checked locking there publishes a
     * complete object.
     */
    public static volatile PictureHelper instance;
    public static String TAG = "PictureSelectorUtils";

    public static PictureHelper getInstance() {
        if (instance == null) {
            synchronized (PictureHelper.class) {
                if (instance == null) {
                    instance = new PictureHelper();
                }
            }
        }
        return instance;
    }

    /**
     * An inner (non-static) class so onStartCrop can pass the enclosing helper to getCropOptions;
     * one is created per selector call with that call's ratio and crop shape.
     */
    public class CropEngine implements CropFileEngine {
        public int aspectX;
        public int aspectY;
        public boolean circleCrop;

        public CropEngine(int ratioX, int ratioY, boolean circleCrop) {
            this.aspectX = ratioX;
            this.aspectY = ratioY;
            this.circleCrop = circleCrop;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // 裁剪参数配置
            UCrop.Options uCropOptions = getCropOptions(PictureHelper.this, fragment.getContext(), circleCrop);
            // 开始裁剪
            UCrop cropUCrop = UCrop.of(srcUri, destinationUri, dataSource);
            // The aspect ratio is applied after the options; free-style cropping is disabled in
            // those options, so the crop box keeps this ratio, for example 1:1 for an avatar.
            cropUCrop.withOptions(uCropOptions);
            cropUCrop.withAspectRatio(aspectX, aspectY);
            // uCrop previews through this engine; the Context check returns early for a finishing
            // or destroyed Activity, while contexts not backed by an Activity always pass.
            cropUCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    Glide.with(context)
                            .load(url)
                            .override(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                }
            });
            // uCrop is started from the fragment's host Activity; a detached fragment has none,
            // and then no crop screen opens and no crop result comes back.
            if (fragment.getActivity() != null) {
                cropUCrop.start(fragment.getActivity(), fragment, requestCode);
            }
        }
    }

    /**
     * Static bridge that builds the options on the given helper, letting the inner engine reach
     * buildCropOptions through an explicit reference.
     */
    public static UCrop.Options getCropOptions(PictureHelper cropHelper, Context context, boolean circleCrop) {
        return cropHelper.buildCropOptions(context, circleCrop);
    }

    /**
     * Matching is case-sensitive and defaults to ".jpg": "a/user_image_cache.png" gives ".png",
     * while "photo.PNG" or "photo.webp" gives ".jpg".
     */
    public final String getFileExtension(String imagePath) {
        String suffix;
        if (imagePath.endsWith(".jpeg")) {
            suffix = ".jpeg";
        } else if (imagePath.endsWith(".png")) {
            suffix = ".png";
        } else {
            suffix = ".jpg";
        }
        return suffix;
    }

    /**
     * CropImageView 参数设置<p>
     */
    public final UCrop.Options buildCropOptions(Context context, boolean circleCrop) {
        UCrop.Options fileCropOptions = new UCrop.Options();
        // A circular crop dims everything outside a circle with a white outline and hides the
        // rectangular frame; a rectangular crop shows a white frame instead.
        fileCropOptions.setCircleDimmedLayer(circleCrop);
        if (circleCrop) {
            fileCropOptions.setCircleStrokeColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
            fileCropOptions.setShowCropFrame(false);
        } else {
            fileCropOptions.setCropFrameColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
            fileCropOptions.setShowCropFrame(true);
        }
        fileCropOptions.setShowCropGrid(false);
        // GIF and WebP are not cropped, the bottom controls are hidden, and free-style resizing is
        // off, so the user can only move and zoom the image under the fixed-ratio frame.
        fileCropOptions.isForbidCropGifWebp(true);
        fileCropOptions.setHideBottomControls(true);
        fileCropOptions.setFreeStyleCropEnabled(false);
        fileCropOptions.setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_black));
        fileCropOptions.setToolbarColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_black));
        fileCropOptions.setToolbarWidgetColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        return fileCropOptions;
    }

    /**
     * 打开相机拍照
     */
    public void openCamera(Context context, int ratioX, int ratioY, boolean circleCrop, ResultCallback resultCallback) {
        // Captured photos go to the app's camera directory and are always passed through the crop
        // engine; no image engine or UI style is set for this path.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(FileUtils.getCameraDir(context).getAbsolutePath())
                .setCropEngine(new CropEngine(ratioX, ratioY, circleCrop))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        deliverResult(PictureHelper.this, result, resultCallback);
                    }

                    @Override
                    public void onCancel() {
                        Logger.log(getTag() + " getPicFromCamera onCancel()");
                        if (resultCallback != null) {
                            resultCallback.onCancel();
                        }
                    }
                });
    }

    /**
     * 打开相册选择照片
     */
    public void pickImageWithCrop(Context context, int ratioX, int ratioY, boolean circleCrop, ResultCallback resultCallback) {
        // Single selection that returns on the first pick, with the camera tile hidden from the
        // grid, so exactly one image reaches the crop engine and then handleResult.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(buildSelectorStyle(context))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .isDisplayCamera(false)
                .setCropEngine(new CropEngine(ratioX, ratioY, circleCrop))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        deliverResult(PictureHelper.this, result, resultCallback);
                    }

                    @Override
                    public void onCancel() {
                        Logger.log(getTag() + " pickFromGallery onCancel()");
                        if (resultCallback != null) {
                            resultCallback.onCancel();
                        }
                    }
                });
    }

    /**
     * Same gallery setup as pickImageWithCrop without a crop engine, so handleResult receives the
     * sandbox or real path instead of a cropped one.
     */
    public void pickImage(Context context, ResultCallback resultCallback) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(buildSelectorStyle(context))
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        deliverResult(PictureHelper.this, result, resultCallback);
                    }

                    @Override
                    public void onCancel() {
                        Logger.log(getTag() + " pickFromGallery onCancel()");
                        if (resultCallback != null) {
                            resultCallback.onCancel();
                        }
                    }
                });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge the anonymous listeners use to hand the result to the given helper.
     */
    public static void deliverResult(PictureHelper instance, ArrayList<LocalMedia> result, ResultCallback resultCallback) {
        instance.handleResult(result, resultCallback);
    }

    /**
     * Neither callback method runs when the list is empty or no usable path is found; only a log
     * entry is written, so callers see no completion at all in those cases.
     */
    public final void handleResult(ArrayList<LocalMedia> result, ResultCallback resultCallback) {
        if (result.isEmpty()) {
            Logger.e(TAG + "  result.isEmpty()");
            return;
        }

        // Only the first item is used, matching the single-selection mode every entry point sets.
        LocalMedia media = result.get(0);
        String path;
        // Path precedence is cropped file, then sandbox copy, then real path; for example an
        // uncropped pick copied into the sandbox yields getSandboxPath().
        if (media.isCut()) {
            path = media.getCutPath();
        } else {
            if (media.isToSandboxPath()) {
                path = media.getSandboxPath();
            } else {
                path = media.getRealPath();
            }
        }
        if (ValueUtils.isEmptyString(path)) {
            Logger.e(TAG + "  path isEmpty() ");
            return;
        }
        if (resultCallback != null) {
            resultCallback.onResult(path);
        }
    }

    /**
     * Builds a light theme: white title bar, bottom bar, status bar, navigation bar and list
     * background, with dark text and status-bar icons, and slide-up/slide-down window animations.
     */
    public final PictureSelectorStyle buildSelectorStyle(Context context) {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_black));
        titleBarStyle.setTitleCancelTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_53575e));
        titleBarStyle.setDisplayTitleBarLine(true);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_53575e));

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setNavigationBarColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_black));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_ic_preview_selected);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        selectMainStyle.setSelectText(context.getResources().getString(R.string.ps_done_front_num));
        selectMainStyle.setMainListBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.ps_color_white));

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        return selectorStyle;
    }

    /**
     * Returns "" when the file cannot be decoded as a bitmap; otherwise the absolute path of the
     * fixed cache file in the avatar directory.
     */
    public String cropToSquare(Context context, String path) {
        Bitmap originBitmap = BitmapFactory.decodeFile(path);
        if (originBitmap == null) {
            return "";
        }
        // The square side is the shorter dimension, so a 1200 by 800 photo yields an 800 by 800
        // crop.
        int wh = Math.min(originBitmap.getHeight(), originBitmap.getWidth());

        // 1、截取正方型
        Bitmap bitmap = BitmapUtils.cropBitmap(originBitmap, wh, wh);
        bitmap = BitmapUtils.scaleBitmap(bitmap);
        // The avatar directory is created on demand so saving into it does not hit a missing
        // folder.
        File file = FileUtils.getAvatarDir(context);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The returned path is assembled from the same directory and file name given to
        // saveBitmap, so it points at the file just written.
        File dirPicture = new File(file, "user_image_cache.png");
        String dirPath = file.getPath();
        BitmapUtils.saveBitmap(bitmap, dirPath, "user_image_cache.png", false);
        // The scaled bitmap is recycled once saved and must not be used afterwards.
        bitmap.recycle();
        return dirPicture.getAbsolutePath();
    }

    /**
     * Promotes the cache file written by cropToSquare to a uniquely named file and returns its
     * absolute path, or "" when the directory is empty, unreadable or holds no image cache file.
     */
    public String renameCachedImage(Context context) {
        File file = FileUtils.getAvatarDir(context);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File delFile : files) {
                // Deletes every file whose path lacks "user_image_cache", including earlier
                // timestamped avatars, leaving only the cache file.
                if (delFile.isFile() && !delFile.getAbsolutePath().contains("user_image_cache")) {
                    delFile.delete();
                }
            }

            // This loop walks the listing taken before the deletions; the isFile check skips
            // entries already deleted above.
            for (File targetFile : files) {
                if (targetFile.isFile()) {
                    String filePath = targetFile.getAbsolutePath();
                    if (filePath.contains("user_image_cache") && BitmapUtils.isImageFile(filePath)) {
                        String extension = getFileExtension(filePath);
                        // The timestamp keeps each name distinct, for example "user_image" plus
                        // the current milliseconds plus ".png" for a PNG cache file.
                        String newPath = "user_image" + System.currentTimeMillis() + extension;
                        File dirPicture = new File(file, newPath);
                        // Returns on the first successful rename; if the rename fails the loop
                        // continues and may end with "".
                        if (targetFile.renameTo(dirPicture)) {
                            return dirPicture.getAbsolutePath();
                        }
                    }
                }
            }

        }
        return "";
    }

    /**
     * Matches on the file name alone: both the "user_image_cache" file and timestamped
     * "user_image" files survive, and everything else in the avatar directory is deleted.
     */
    public void clearImageCache(Context context) {
        File file = FileUtils.getAvatarDir(context);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File delFile : files) {
                if (delFile.isFile() && !delFile.getName().contains("user_image")) {
                    delFile.delete();
                }
            }
        }
    }

    /**
     * Clears the selector library's own cache directories, separate from the avatar directory
     * handled above.
     */
    public void clearAllCache(Context context) {
        PictureCacheManager.deleteAllCacheDirFile(context);
    }
}
