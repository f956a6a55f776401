/*
 * Lets the user take or pick a picture, then turns it into a watch dial image of a fixed size and
 * hands the finished file to a FileListener. The constructor fixes the target folders, onCreate
 * reads the current dial settings and wires the three buttons, and a button tap opens the camera
 * or gallery through PictureHelper with this dialog as the result callback. The picker's onResult
 * then runs saveDialImage, which crops, stores and compresses the image before notifyFileSaved
 * reports it. The picker request and the compressor read width, height and quality only when they
 * run, so setSize and showWithQuality take effect only if called before a pick.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import app.data.AppPrefs;

import app.util2.BitmapUtils;
import app.util2.FileUtils;

import java.io.File;

import app.binding.PhotoDialogBinding;

import callbacks.FileListener;

import app.picker.PictureHelper;
import app.picker.ResultCallback;

import imaging.ImageCompressor;

/**
 * Bottom dialog for taking or picking a picture used as a watch dial.
 */
public class GarveBexPickDialog extends BaseBottomDialog implements ResultCallback, View.OnClickListener {
    public FileListener callback;
    public AppPrefs deviceManager;
    /**
     * Root directory returned by FileUtils.getWatchDir.
     */
    public File storageDir;
    /**
     * Directory holding the cropped dial image.
     */
    public File dialDir;
    public PhotoDialogBinding binding;

    /**
     * Dial settings read from AppPrefs in onCreate; only its shape is read, when a button is
     * tapped.
     */
    public GarveBexBean selectedDial;


    public Activity activity;

    public GarveBexPickDialog(Activity context, FileListener callback) {
        super(context);
        this.callback = callback;
        activity = context;
        initDirs();
        setCanceledOnTouchOutside(true);
    }

    public final void initDirs() {
        storageDir = FileUtils.getWatchDir(activity);
        dialDir = new File(storageDir, "RdWatch");
    }

    public final void bindClickListeners() {
        findViewById(R.id.lin_camera).setOnClickListener(this);
        findViewById(R.id.lin_photo).setOnClickListener(this);
        findViewById(R.id.lin_cancel).setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        deviceManager = AppPrefs.getInstance();
        selectedDial = deviceManager.getGarveBex();
        bindClickListeners();
    }

    /**
     * Target dial size in pixels, 240 by 240 unless setSize changes it; used for the picker
     * request and for decoding, cropping and compressing.
     */
    public int width = 240;
    public int height = 240;
    /**
     * Value handed to ImageCompressor.setMaxBytes; it stays 0 unless showWithQuality sets it.
     */
    public int quality = 0;

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public void onResult(String path) {
        saveDialImage(path);
    }

    public final void saveDialImage(String path) {
        // Decodes at a size bounded by the target dimensions; a null result ends the save without
        // calling the listener.
        Bitmap imageFromPath = BitmapUtils.decodeBounded(path, this.width, this.height);
        if (imageFromPath == null)
            return;
        // Crops the decoded bitmap to exactly width by height around its center.
        Bitmap croppedImage = BitmapUtils.centerCrop(imageFromPath, width, height);
        // Keep only the latest dial image in the directory
        if (dialDir.exists()) {
            FileUtils.deleteRecursively(dialDir);
        }
        // Recreates the folder, since the deletion above removes it.
        if (!dialDir.exists()) {
            dialDir.mkdirs();
        }
        // Names the file after the current time in milliseconds, so each save gets a new name.
        String savedImageName = System.currentTimeMillis() + ".jpg";
        File savePath = new File(dialDir, savedImageName);
        BitmapUtils.saveImage(croppedImage, dialDir.getPath(), savedImageName, true);
        // The cropped bitmap is released once written and must not be used after this call.
        croppedImage.recycle();
        // Compresses the saved file to the target size and byte value; the compressor reports the
        // resulting path to notifyFileSaved.
        new ImageCompressor().setMaxBytes(quality)
                .setSize(width, height)
                .compress(savePath.getAbsolutePath(), this::notifyFileSaved);
    }

    private void notifyFileSaved(String path) {
        // Clears the picker's cached files before passing the compressed image on as a File.
        PictureHelper.getInstance().clearAllCache(activity);
        callback.onFileReady(new File(path));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showWithQuality(int quality) {
        // The quality is stored after showing; it is read only when a picked image is compressed,
        // which happens later.
        super.show();
        this.quality = quality;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_camera) {
            // Shape code 1 turns on the picker's boolean flag, which PhotoPickDialog always passes
            // as true; width and height set the requested image size.
            PictureHelper.getInstance().openCamera(activity, width, height, selectedDial.getShape() == 1, this);
        } else if (id == R.id.lin_photo) {
            PictureHelper.getInstance().pickImageWithCrop(activity, width, height, selectedDial.getShape() == 1, this);
        }
        // Every tap closes the dialog, including lin_cancel, which matches neither branch; the
        // picker still calls back into this instance.
        cancel();
    }

}
