/*
 * Lets the user pick a watch face from a carousel of preview images, loaded from the server for
 * the watch id stored in AppPrefs. show() first starts the request and calls super.show only if a
 * request was sent. The async callback later fills banners and the XBanner, or dismisses the
 * dialog on failure. onCreate wires the four buttons and the banner. Page changes keep
 * selectedIndex and selectedDialId in step, and confirm hands selectedDialId to the listener.
 * dismissDialog clears the listener, so one listener receives at most one confirm.
 */
package com.rd.tengfei.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.DialPreviewData;
import com.stx.xhb.androidx.XBanner;

import app.data.AppPrefs;
import app.util2.ValueUtils;
import callback.ResponseCallback;
import app.binding.CheckDialBinding;
import app.repository.GarveBexRepository;
import widget.BaseDialog;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择表盘弹窗
 */
public class CheckDialDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    /**
     * Null until onCreate runs on the first super.show; the success callback draws its banner data
     * through it.
     */
    public CheckDialBinding binding;
    public TextInputCallback listener;
    /**
     * Re-read from AppPrefs on each fetch and each image bind, so it always reflects the latest
     * stored device data.
     */
    public GarveBexBean garveBex;
    public AppPrefs dialManager;

    /**
     * banner图片以及对应 dialId 的信息
     */
    public List<DialBannerInfo> banners = new ArrayList<>();
    // 当前选中的表盘id
    public String selectedDialId = "";
    /**
     * The arrow buttons only act while this is 0, so a click during a swipe cannot move the index
     * mid-animation.
     */
    public int pageScrollState; // 轮播是否停止 ,滑动状态 0：停止，1：滑动，2：拖动释放
    // 当前选中的表盘索引
    public int selectedIndex = 0;

    public CheckDialDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

        this.context = context;
        dialManager = AppPrefs.getInstance();
        pageScrollState = 0;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckDialBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        bindClickListeners();
        setupBanner();
    }

    /**
     * 关闭并释放资源
     */
    public final void dismissDialog() {
        // The listener is dropped before closing, so late callbacks or clicks cannot reach the
        // caller; banners and the selection are kept.
        listener = null;
        if (isShowing()) super.dismiss();
    }

    @Override
    public void show() {
        // Re-showing an open dialog goes through dismissDialog, which clears the listener, so in
        // that case the listener has to be set again after show().
        if (isShowing()) {
            dismissDialog();
        }
        // If the stored watch id is empty, no request is made and the dialog never appears.
        if (fetchDialPreviews()) {
            super.show();
        }
    }

    /**
     * 拿到廠商表盘预览圖
     *
     * @return 是否已发起请求
     */
    public final boolean fetchDialPreviews() {
        garveBex = dialManager.getGarveBex();
        String nordicCustomWatchId = garveBex.getNordicCustomWatchId();
        if (ValueUtils.isEmptyString(nordicCustomWatchId)) {
            return false;
        }
        GarveBexRepository garveBexRepository = new GarveBexRepository();
        // A '|' in the id is replaced by its percent-encoding, so "A|B" is sent as "A%7CB" and
        // stays intact as a URL component.
        nordicCustomWatchId = nordicCustomWatchId.replace("|", "%7C");
        garveBexRepository.getDialPreviews(nordicCustomWatchId, new ResponseCallback<Response<List<DialPreviewData>>>() {
            @Override
            public void onFailure(FailBean errorInfo) {
                dismissDialog();
            }

            @Override
            public void onSuccess(Response<List<DialPreviewData>> response) {
                // A non-null response, non-null data and the Ok code are all required; any other
                // combination closes the dialog.
                if (response != null && response.getData() != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    List<DialPreviewData> previewData = response.getData();
                    if (previewData == null) return;
                    // An empty list neither closes the dialog nor changes the carousel, so
                    // whatever banners were already there remain.
                    if (!previewData.isEmpty()) {
                        // Clearing first keeps repeated shows from appending a second copy of the
                        // previews.
                        banners.clear();
                        for (int i = 0; i < previewData.size(); i++) {
                            DialPreviewData dial = previewData.get(i);
                            // 封装
                            DialBannerInfo bannerInfo = new DialBannerInfo();
                            bannerInfo.setImagePath(dial.getImagePath());
                            bannerInfo.setDialId(dial.getDialId());
                            banners.add(bannerInfo);
                        }
                        // Each page inflates the item layout, and loadBannerImage fills its image.
                        binding.banner.setBannerData(R.layout.layout_xbanner_item,banners);
                    }
                }else {
                    dismissDialog();
                }
            }
        });
        return true;
    }


    public void setCheckDialListener(TextInputCallback listener) {
        this.listener = listener;
    }

    public final void bindClickListeners() {
        binding.btConfirm.setOnClickListener(this);
        binding.btCancel.setOnClickListener(this);
        binding.ivDialLeft.setOnClickListener(this);
        binding.ivDialRight.setOnClickListener(this);
    }

    public final void setupBanner() {
        binding.banner.setPageTransformer(com.stx.xhb.androidx.transformers.Transformer.Alpha);
        binding.banner.loadImage(this::loadBannerImage);

        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 边界检查
                if (position >= 0 && position < banners.size()) {
                    selectedIndex = position;
                    selectedDialId = banners.get(position).getDialId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
            }
        });
    }

    /**
     * Banner图片加载回调
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        garveBex = dialManager.getGarveBex();
        // getImagePath is typed as Object, hence the toString.
        String dialImagePath = ((DialBannerInfo) model).getImagePath().toString();
        ImageView dialImage = view.findViewById(R.id.iv_dial);
        //是圆形
        if (garveBex.getShape() == 1) {
            ImageLoader.loadCircleImageWithResId(context, dialImagePath, R.mipmap.dial_market_def, dialImage);
        } else {
            ImageLoader.loadWithResId(context, dialImagePath, R.mipmap.dial_market_def, dialImage);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dial_left:
                if (pageScrollState != 0) return;
                selectedIndex--;
                // Wraps around: with 3 banners, pressing left at index 0 moves to index 2.
                if (selectedIndex < 0) selectedIndex = banners.size() - 1;
                binding.banner.setBannerCurrentItem(selectedIndex);
                break;

            case R.id.iv_dial_right:
                if (pageScrollState != 0) return;
                selectedIndex++;
                // Wraps around: with 3 banners, pressing right at index 2 moves back to 0.
                if (selectedIndex >= banners.size()) selectedIndex = 0;
                binding.banner.setBannerCurrentItem(selectedIndex);
                break;

            case R.id.bt_confirm:
                // Confirm closes the dialog even when no listener is set.
                if (listener != null) listener.onTextInput(selectedDialId);
                dismissDialog();
                break;

            case R.id.bt_cancel:
                dismissDialog();
                break;

            default:
                break;
        }
    }


    /**
     * 表盘Banner图数据信息
     */
    public static class DialBannerInfo implements com.stx.xhb.androidx.entity.BaseBannerInfo {
        /**
         * Both fields start as "" so the getters do not return null until a setter is given null.
         */
        public String dialId;      // 表盘id
        public String imagePath;   // 图片路径

        // 初始化
        public DialBannerInfo() {
            this.dialId = "";
            this.imagePath = "";
        }


        @Override
        public String getXBannerTitle() {
            // Returns an empty title, so no caption text is supplied for the pages.
            return "";
        }

        public String getDialId() {
            return dialId;
        }

        public Object getImagePath() {
            return imagePath;
        }

        public void setDialId(String dialId) {
            this.dialId = dialId;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public String toString() {
            return "DialBannerInfo{" +
                    "dialId='" + dialId + '\'' +
                    ", imagePath='" + imagePath + '\'' +
                    '}';
        }
    }

}
