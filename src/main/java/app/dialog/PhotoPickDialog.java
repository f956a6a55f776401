/*
 * Lets the user take or pick a photo, squares and compresses it, and reports the result's path to
 * an ImagePathListener. A button tap opens the camera or gallery through PictureHelper with a 200
 * by 200 request, and the picker's onResult then runs cropToSquare, ImageCompressor and
 * notifyImagePicked in that order.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import app.binding.PhotoDialogBinding;

import app.picker.PictureHelper;
import app.picker.ResultCallback;

import callbacks.ImagePathListener;

import imaging.ImageCompressor;

/**
 * Bottom dialog for taking or picking a photo, which is cropped and compressed.
 */
public class PhotoPickDialog extends BaseBottomDialog implements ResultCallback, View.OnClickListener {
    public ImagePathListener callback;

    public PhotoDialogBinding binding;

    public Activity activity;

    public PhotoPickDialog(Activity context, ImagePathListener callback) {
        super(context);
        this.callback = callback;
        activity = context;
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
        binding = PhotoDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        bindClickListeners();
    }

    /**
     * Requested size in pixels for the picker and the compressor; there is no setter, but the
     * fields are public.
     */
    public int width = 200;
    public int height = 200;

    @Override
    public void onResult(String path) {
        // cropToSquare returns the path of the squared image, which is then compressed at width by
        // height with 200 * 1024 = 204800 passed to setMaxBytes.
        String realPath = PictureHelper.getInstance().cropToSquare(activity, path);
        new ImageCompressor().setMaxBytes(200 * 1024)
                .setSize(width, height)
                .compress(realPath, this::notifyImagePicked);
    }

    private void notifyImagePicked(String path) {
        // Clears the picker's cache before handing the path to the listener.
        PictureHelper.getInstance().clearAllCache(activity);
        callback.onPicked(path);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_camera) {
            // The boolean argument is always true here, whereas GarveBexPickDialog derives it from
            // the dial shape.
            PictureHelper.getInstance().openCamera(activity, width, height, true, this);
        } else if (id == R.id.lin_photo) {
            PictureHelper.getInstance().pickImageWithCrop(activity, width, height, true, this);
        }
        // Each tap closes the dialog; a lin_cancel tap only reaches this line.
        cancel();
    }

}
