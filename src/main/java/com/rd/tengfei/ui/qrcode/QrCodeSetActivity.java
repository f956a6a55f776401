/*
 * Edits one stored QR code, picked by the app type and category extras: the user scans new
 * content, gives it a name, then saves it on the phone and sends it to the connected device.
 * loadArguments checks the extras, sets the title and builds the scan dialog. initData2 loads the
 * stored bean for that pair and draws its bitmap. Scanned text arrives in onStringReady, which
 * rejects content above the app list's byte limit. Save checks content, name and length, stores
 * the bean and finishes only if presenter.sendQrCode succeeds. Clear empties the bean and stores
 * it. ByteLimitWatcher caps the typed name at 40 UTF-8 bytes.
 */
package com.rd.tengfei.ui.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.adapter.QrAppAdapter;
import contract.QrCodeSetView;
import app.binding.QrCodeSetBinding;
import app.image.ImageLoader;
import callbacks.StringListener;
import app.model.PermissionType;
import presenter.QrCodeSetPresenter;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.dialog.QrScanDialog;
import toast.ToastUtils;
import app.util2.Logger;
import app.util2.ValueUtils;

import com.ailiwean.core.helper.QRCodeEncoder;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.tengfei.dialog.EditTextDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class QrCodeSetActivity extends BasePresenterActivity<QrCodeSetPresenter, QrCodeSetBinding>
        implements StringListener, QrCodeSetView, CellSelectionListener {

    public QrScanDialog qrScanDialog;
    // Bitmap对象 : 添加二维码 对应的bitmap
    public Bitmap qrBitmap = null;
    public EditTextDialog nameDialog;
    public CellListener replaceHelper;
    public QrCodeBean qrCodeBean;
    /**
     * appType 二维码应用类型
     * qrType 二维码分类
     * content 对应二维码的内容
     * name 对应二维码的命名
     */
    public String appType = "",
            qrType = "",
            content = "",
            name = "";

    @Override
    public QrCodeSetBinding createBinding() {
        return QrCodeSetBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * The dialog is built once and reused. Its watcher caps the name at 40 UTF-8 bytes, so 13
     * Chinese characters (39 bytes) fit and a 14th (42 bytes in total) is cut off.
     */
    public final void initNameDialog() {
        if (nameDialog == null) {
            nameDialog = new EditTextDialog(this, getResources().getString(R.string.change_name));
            nameDialog.addTextWatcher(new ByteLimitWatcher(nameDialog.getEditText(), 40));
            nameDialog.setHintRes(R.string.qr_code_please_enter);
            nameDialog.setConfirmListener(this::setNameText);
        }

    }

    /**
     * @param content setNameText 设置二维码备注姓名输入框
     */
    private void setNameText(String content) {
        // An empty confirmation keeps the name already shown in etName.
        if (!ValueUtils.isEmptyString(content)) {
            binding.etName.setText(content);
        }
    }

    public final void loadArguments() {
        appType = getIntent().getStringExtra("APP_TYPE_KEY");
        qrType = getIntent().getStringExtra("QR_TYPE_KEY");
        if (ValueUtils.isEmptyString(appType) ||
                ValueUtils.isEmptyString(qrType)) {
            finish();
            return;
        }
        // appType is used as a row index into QrAppAdapter.itemTable, so a negative or
        // out-of-range value closes the screen before the array is read.
        int typeCode = ValueUtils.parseIntSafe(appType);
        if (typeCode < 0 || typeCode >= QrAppAdapter.itemTable.length) {
            finish();
            return;
        }
        // Column 0 of the selected row is used as the title's string resource.
        int qrRes = QrAppAdapter.itemTable[typeCode][0];
        binding.titleBarItem.setupTitleBar(this, qrRes, true);
        // This activity is passed as both arguments; because it implements StringListener, the
        // dialog can hand scan results back to onStringReady.
        qrScanDialog = new QrScanDialog(this, this);

    }

    /**
     * Empty content also counts as too long, so every caller rejects it. The limit compares UTF-8
     * bytes, not characters: with a maximum of 100, forty Chinese characters (120 bytes) are
     * rejected.
     */
    public final boolean isContentTooLong(String content) {
        if (ValueUtils.isEmptyString(content)) return true;
        int maxBytes = getDataManager().getQrAppList().getMaxBytesLen();
        int contentBytes = content.getBytes(StandardCharsets.UTF_8).length;
        Logger.log("QrCode maxBytesLen:" + maxBytes + " contentUtf8Len:" + contentBytes + " content:" + content);
        return contentBytes > maxBytes;
    }

    @Override
    public QrCodeSetPresenter createPresenter() {
        return new QrCodeSetPresenter(this);
    }

    /**
     * generateQrCode 依据content生成二维码Bitmap
     */
    public final void generateQrCode() {
        // With no content the image view keeps whatever it already shows.
        if (ValueUtils.isEmptyString(content)) return;
        // 生成二维码Bitmap
        qrBitmap = QRCodeEncoder.syncEncodeQRCode(content, 200);
        if (qrBitmap != null) {
            ImageLoader.showBitmap(this, qrBitmap, binding.ivQrCode);
        }
    }

    /**
     * 回调接口接收到内容时
     */
    @Override
    public void onStringReady(String scannedText) {
        // A rejected scan leaves the previous content and bitmap in place.
        if (isContentTooLong(scannedText)) {
            ToastUtils.showLong(R.string.qr_code_too_long);
            return;
        }
        this.content = scannedText;
        generateQrCode();
    }

    @Override
    public void onSelectionChanged(PermissionType permissionType, boolean selected, int row, int column) {
        // Only a selection opens the scan dialog; a deselection does nothing.
        if (selected) {
            qrScanDialog.show();
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    /**
     * 把返回结果交给扫码弹窗处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan dialog sees the result first. The null check covers the case where
        // loadArguments finished the screen before it created the dialog.
        if (qrScanDialog != null) {
            qrScanDialog.handleScanResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_replace:
                // Created once with this activity as its CellSelectionListener; onDestroy clears
                // its callback.
                if (replaceHelper == null) {
                    replaceHelper = new CellListener(this);
                }
                getPermissionHelper().requestCameraAndStoragePermissions(replaceHelper);
                break;
            case R.id.bt_save:
                String name = binding.etName.getText().toString();
                if (content.equals("")) {
                    ToastUtils.show(R.string.qr_code_not_check);
                    return;
                }
                if (ValueUtils.isEmptyString(name)) {
                    ToastUtils.show(R.string.qr_code_please_enter);
                    return;
                }
                // This check runs again because content loaded by initData2 never went through
                // onStringReady and may exceed the current limit.
                if (isContentTooLong(content)) {
                    ToastUtils.showLong(R.string.qr_code_too_long);
                    return;
                }
                // 如果name和content存在
                qrCodeBean.setContent(content);
                qrCodeBean.setName(name);
                // The bean is stored on the phone before it is sent, so it stays saved even when
                // sending fails. Only a successful send closes the screen.
                getDataManager().saveQrCode(qrCodeBean);
                boolean isSuccess = presenter.sendQrCode(qrCodeBean);// 写入手环
                if (isSuccess) {
                    ToastUtils.show(R.string.qr_code_save_success);
                    finish();
                } else {
                    ToastUtils.show(R.string.not_connected);
                }
                break;
            // 姓名
            case R.id.ll_name:
            case R.id.et_name:
            case R.id.iv_code:
                // The dialog opens pre-filled with the current name, if there is one.
                initNameDialog();
                String nameContent = binding.etName.getText().toString();
                if (!ValueUtils.isEmptyString(nameContent)) {
                    // 设置 之前的 输入名称
                    nameDialog.showWithText(nameContent);
                } else {
                    nameDialog.show();
                }
                break;
            case R.id.bt_clear:
                // Clear also writes the emptied bean to storage and puts the default image back.
                // After this, saving is refused until new content is scanned.
                content = "";
                this.name = "";
                qrCodeBean.setName("");
                qrCodeBean.setContent(content);
                getDataManager().saveQrCode(qrCodeBean);
                binding.ivQrCode.setImageResource(R.mipmap.qr_def_image);
                binding.etName.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only when the screen is destroyed; bitmaps replaced by earlier
        // scans are simply overwritten.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        if (replaceHelper != null) {
            replaceHelper.clearCallback();
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {

        // This relies on appType and qrType set by loadArguments. The stored content is drawn
        // immediately, and the name is filled in only when it is not empty.
        qrCodeBean = getDataManager().getQrCode(appType, qrType);
        content = qrCodeBean.getContent();
        name = qrCodeBean.getName();
        generateQrCode();
        if (!ValueUtils.isEmptyString(name)) {
            binding.etName.setText(name);
        }
    }

    @Override
    public void initViews() {
        loadArguments();
        binding.llName.setOnClickListener(this);
        binding.etName.setOnClickListener(this);
        binding.ivCode.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        binding.btClear.setOnClickListener(this);
        binding.btReplace.setOnClickListener(this);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * 按UTF-8字节数限制输入：英文/标点=1字节，汉字=3字节
     */
    public class ByteLimitWatcher implements TextWatcher {
        public EditText editText; // 需要限制的EditText
        public int maxBytes;      // 最大字节数

        public ByteLimitWatcher(EditText editText, int maxBytes) {
            this.editText = editText;
            this.maxBytes = maxBytes;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Deletions (count 0) and a non-positive limit leave the text untouched.
                if (s == null || count <= 0 || maxBytes <= 0) {
                    return;
                }
                // 逐个减少保留的新输入字符，直到字节数不超过限制
                int addingCount = count;
                String newStr = null;
                while (true) {
                    String beforeStr = s.toString().substring(0, start + addingCount);
                    String afterStr = s.toString().substring(start + count);
                    newStr = beforeStr + afterStr;
                    if (newStr.getBytes("UTF-8").length <= maxBytes) {
                        break;
                    }
                    // When even zero kept characters do not fit, the loop stops with addingCount
                    // at -1 and newStr holding none of the insertion.
                    if (addingCount <= 0) {
                        addingCount--;
                        break;
                    }
                    addingCount--;
                }
                // 内容有变化时回写并调整光标
                if (!newStr.equals(s.toString())) {
                    editText.setText(newStr);
                    editText.setSelection(start + addingCount); // 光标移到保留的输入内容之后
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
