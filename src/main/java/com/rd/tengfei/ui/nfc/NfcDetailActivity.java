/*
 * Shows and edits one stored NFC card chosen by the "_id" extra: its name, its background (one of
 * eight palette colours or a downloaded image), deletion, and writing its data to a tag. Colour
 * and image are exclusive: choosing one clears the other adapter's selection and writes the choice
 * to NfcCardDB at once. Tapping add_card shows a dialog and arms waitingForWrite; the next intent
 * delivered to onNewIntent is passed to nfcHelper.writeTag. The write result is reported two
 * seconds later through the handler in onMessage. The image list starts from the AppPrefs cache
 * and is replaced by the server list when that list is non-empty.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.nfc.NfcCardListReq;
import com.rd.rdhttp.bean.http.nfc.NfcCardListRes;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.NfcAddingDialog;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BaseNfcActivity;

import app.adapter.CardImageAdapter;
import app.adapter.ColorAdapter;
import callback.ResponseCallback;
import app.binding.NfcDetailBinding;
import messaging.MessageListener;
import messaging.WeakMessageHandler;
import app.repository.DeviceRepository;
import app.data.AppPrefs;
import toast.ToastUtils;
import app.util2.UiUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class NfcDetailActivity extends BaseNfcActivity implements MessageListener {

    /**
     * One entry per palette colour, with the first marked selected by default.
     */
    public final List<ColorAdapter.ColorItem> colorItems = new ArrayList<>();
    public NfcDetailBinding binding;
    public NfcCardBean card;
    public ColorAdapter colorAdapter;
    public CardImageAdapter imageAdapter;
    public int[] colors;
    public NfcAddingDialog addingDialog;
    public SelectDialog deleteDialog;
    public WeakMessageHandler handler;
    /**
     * Cached images from AppPrefs at first, replaced by a fresh server list when one arrives.
     */
    public List<NfcCardImage> images;
    /**
     * Result of the last tag write, set in onNewIntent and read when the delayed message arrives.
     */
    public boolean writeSuccess;
    /**
     * True only between an add_card tap and the next tag intent or a cancel of the dialog.
     */
    public boolean waitingForWrite = false;
    /**
     * Cleared in onDestroy so a late message shows no dialog change or toast.
     */
    public boolean activityAlive = true;

    /**
     * The index points into colorItems; the colour is saved by card id straight away, with no
     * separate save step.
     */
    private void onColorSelected(int index) {

        if (this.imageAdapter != null) {
            this.imageAdapter.clearSelection();
        }
        this.binding.selectBgView.setBgColor(colorItems.get(index).getColor());
        NfcCardDB.setNfcCardColorById(card.getId(), colorItems.get(index).getColor());
    }

    private void onImageSelected(int index) {
        if (this.colorAdapter != null) {
            this.colorAdapter.clearSelection();
        }
        // Out-of-range indexes change nothing.
        if (index >= 0 && index < images.size()) {
            NfcCardImage cardImage = images.get(index);
            this.binding.selectBgView.setBgUrl(cardImage.getImagePath());
            NfcCardDB.setNfcCardImageById(card.getId(), cardImage.getPreview(), cardImage.getImagePath());
        }
    }

    /**
     * If no cards remain, goes to the type chooser instead of back to an empty list; otherwise it
     * just returns to the previous screen.
     */
    private void onDeleteConfirmed(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        NfcCardDB.deleteNfcCardById(card.getId());
        if (NfcCardDB.getAllNfcCardList().isEmpty()) {
            startActivityAndFinish(NfcChooseTypeActivity.class, false);
            getRdApplication().finishTopActivities(2);
        } else {
            finish();
        }
    }

    /**
     * Clearing the flag means a tag scanned after cancelling is not written.
     */
    private void onWriteDialogCancelled(View v) {
        addingDialog.dismiss();
        waitingForWrite = false;
    }

    public final void initColorList() {
        colors = new int[]{
                getColorValue(R.color.color_00adff),
                getColorValue(R.color.color_f48039),
                getColorValue(R.color.color_f4b939),
                getColorValue(R.color.color_96f439),
                getColorValue(R.color.color_39f4c6),
                getColorValue(R.color.color_ae4af3),
                getColorValue(R.color.color_f34acd),
                getColorValue(R.color.color_f34a5a),
        };

        for (int i = 0; i < colors.length; i++) {
            ColorAdapter.ColorItem item = new ColorAdapter.ColorItem();
            item.setSelected(i == 0);
            item.setColor(colors[i]);
            colorItems.add(item);
        }

        this.colorAdapter = new ColorAdapter(colorItems, this::onColorSelected);
        this.binding.cardColor.setAdapter(colorAdapter);
        // The span count equals the palette size, so all eight colours sit in one row.
        this.binding.cardColor.setLayoutManager(new GridLayoutManager(this, colors.length));
        this.binding.cardColor.setHasFixedSize(true);
    }

    public final void initImageList() {
        this.images = AppPrefs.getInstance().getNfcCardList().getData();
        this.imageAdapter = new CardImageAdapter(this, images, this::onImageSelected);
        this.binding.cardSpecial.setAdapter(imageAdapter);
        this.binding.cardSpecial.setLayoutManager(new GridLayoutManager(this, 8));
        this.binding.cardSpecial.setHasFixedSize(true);
    }

    /**
     * Finishes when the "_id" extra is missing (-1) or no row matches it. Card type -1 uses a
     * colour background, where a stored colour of -1 falls back to the first palette colour; type
     * 0 uses the stored image. Any other type leaves both selections as they are.
     */
    public final void loadCardInfo() {
        Intent intent = getIntent();
        int id = intent.getIntExtra("_id", -1);
        if (id == -1) {
            finish();
            return;
        }
        this.card = NfcCardDB.getNfcCardById(id);
        if (this.card == null) {
            finish();
            return;
        }
        String name = this.card.getCardName();
        if (ValueUtils.isEmptyString(name)) {
            name = getString(R.string.nfc_card_name);
        }
        this.binding.cardName.setText(name);
        this.binding.etCarName.setText(name);
        if (this.card.getCardType() == -1) {
            if (this.imageAdapter != null) {
                this.imageAdapter.clearSelection();
            }
            int color = this.card.getCardColor();
            if (color == -1) {
                // Reads the palette, so initColorList must run before this method.
                color = this.colors[0];
            }
            this.binding.selectBgView.setBgColor(color);
            this.colorAdapter.selectItem(color);
        } else if (this.card.getCardType() == 0) {
            if (this.colorAdapter != null) {
                this.colorAdapter.clearSelection();
            }
            this.binding.selectBgView.setBgUrl(this.card.getCardImagePath());
            this.imageAdapter.selectPreview(this.card.getCardPreview());
        }
    }

    public final void initToolbar() {
        this.binding.titleView.setupTitleBar(this, R.string.nfc_card_info, true);
    }

    public final void initDialogs() {
        handler = new WeakMessageHandler(this);
        deleteDialog = new SelectDialog(this);
        deleteDialog.setMessage(R.string.nfc_card_delete_message);
        deleteDialog.setListener(this::onDeleteConfirmed);

        addingDialog = new NfcAddingDialog(this);
        addingDialog.setCancelable(false);
        addingDialog.setOnClickListener(this::onWriteDialogCancelled);

        fetchCardImages();
    }

    @Override
    public void onMessage(Message msg) {
        // Only reacts while the activity is alive, so a message arriving after destroy does
        // nothing.
        if (activityAlive) {
            addingDialog.dismiss();
            if (writeSuccess) {
                ToastUtils.showSuccess(R.string.nfc_card_write_success);
            } else {
                ToastUtils.showFailure(R.string.nfc_card_write_failed);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_edit:
                // Whitespace-only names are ignored, and the label changes only when the database
                // update reports success.
                String name = this.binding.etCarName.getText().toString().trim();
                if (ValueUtils.isEmptyString(name)) {
                    return;
                }
                if (NfcCardDB.setNfcCardNameById(this.card.getId(), name)) {
                    this.binding.cardName.setText(name);
                    UiUtils.hideKeyboard(RDApplication.getInstance(), this.binding.etCarName);
                    ToastUtils.showSuccess(R.string.successfully_modified);
                }
                break;
            case R.id.lr_delete:
                deleteDialog.show();
                break;
            case R.id.add_card:
                addingDialog.show();
                // Arms the write so the next tag intent in onNewIntent carries the card data.
                waitingForWrite = true;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initToolbar();
        initDialogs();
        initColorList();
        initImageList();
        loadCardInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityAlive = false;
        // Drops any pending delayed result message so onMessage does not run after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (addingDialog != null) {
            addingDialog.setOnClickListener(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is cleared before writing, so only one tag is written per add_card tap.
        if (waitingForWrite) {
            waitingForWrite = false;
            this.writeSuccess = this.nfcHelper.writeTag(card.getCardData(), intent);
            // the result is shown after a short delay through the handler
            if (this.handler != null) {
                // The message id is not inspected by onMessage; any delivered message shows the
                // stored result.
                this.handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

    public final void fetchCardImages() {
        NfcCardListReq req = new NfcCardListReq();
        DeviceRepository deviceRepository = new DeviceRepository();
        deviceRepository.getNfcCardList(req, new ResponseCallback<Response<List<NfcCardImage>>>() {
            @Override
            public void onSuccess(Response<List<NfcCardImage>> response) {
                // Null responses, missing data or a non-Ok code leave the cached images in place.
                if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                    return;
                }
                NfcCardListRes res = new NfcCardListRes();
                // An empty server list keeps the cached images instead of clearing the grid.
                if (!response.getData().isEmpty()) {
                    res.setData(response.getData());
                    AppPrefs.getInstance().saveNfcCardList(res);
                    images = response.getData();
                    imageAdapter.updateImages(images);
                }
            }

            @Override
            public void onFailure(FailBean error) {
            }
        });
    }

    public final int getColorValue(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }
}
