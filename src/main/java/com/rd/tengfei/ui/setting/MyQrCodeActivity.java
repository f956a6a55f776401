/*
 * Shows a sharable profile card with the user's name and avatar, today's step, calorie and
 * distance figures, and a QR code image. initData2 reads the unit setting, loads steps and user
 * info, and asks the presenter to load a page; bitmaps the presenter reports arrive in showQrCode.
 * Step figures reload whenever a step database event arrives while the screen is registered, and
 * the presenter is refreshed on every resume. The share action captures the card layout and
 * dismisses its progress dialog when sharing completes.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.async.ActionCallback;
import app.async.RxAsyncHelper;
import app.binding.MyQrCodeBinding;
import app.image.ImageLoader;
import qrcode.MyQrCodePresenter;
import share.ShareDialog;
import app.util2.DateUtils;
import app.util2.ValueUtils;
import app.view2.BitmapView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQrCodeActivity
        extends BasePresenterActivity<MyQrCodePresenter, MyQrCodeBinding>
        implements BitmapView {

    public UserBean user;
    /**
     * Written by the background read in loadStepData and read in its completion; null means no
     * record was found for today.
     */
    public StepBean stepData = null;
    public UnitType unit;

    private void hideLoading() {
        dismissLoading();
    }

    /**
     * Shows a progress dialog, then shares an image of the lrMy layout on the act_color
     * background; hideLoading is passed as the completion callback that dismisses it.
     */
    private void onShareClick(View view) {
        showProgressOnly(R.string.progress_dialog_message, false);
        new ShareDialog(this)
                .setBackgroundColorRes(R.color.act_color)
                .setShareView(binding.lrMy)
                .setShareType(1)
                .share(this::hideLoading);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        // The unit is read before loadStepData, whose completion uses it to pick the distance
        // label and format.
        unit = getDataManager().getUnitMeasure();
        loadStepData();
        loadUserInfo();
        presenter.loadPage("http://api.qrsite.example/static/share.htm");
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        initTitle();
    }

    public final void initTitle() {
        binding.titleBar.setupTitleBar(this, R.string.my_qc_code, true);
        binding.titleBar.setImageRight(R.mipmap.share_iamge_black);
        binding.titleBar.setOnImageView1ClickListener(this::onShareClick);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void loadUserInfo() {
        user = getDataManager().getUser();
        if (UserAccountUnity.isLoggedIn(this)) {
            binding.lrLoginOn.setVisibility(View.VISIBLE);
            binding.tvNickName.setText(user.getNickName());
            String account = user.getAccount();
            if (ValueUtils.isEmptyString(account)) {
                binding.tvAccount.setText(getString(R.string.not_set));
            } else {
                binding.tvAccount.setText(account);
            }
        }
        binding.tvAccount.setVisibility(View.GONE);
        binding.tvNickName.setText(user.getNickName());
        loadAvatar();
    }

    @SuppressLint("SetTextI18n")
    public final void loadStepData() {
        String date = DateUtils.getToday();

        // execute runs the query for today's date and the cached device MAC, and onComplete writes
        // the views; the stepData field carries the result between them.
        RxAsyncHelper.run(new ActionCallback() {
            @Override
            public void execute() {
                stepData = WatchStepDB.getDayStepFirst(getDataManager().getCacheDeviceMac(), date);
            }

            @Override
            public void onComplete() {
                if (unit == UnitType.Metric) {
                    binding.tvDistanceUnit.setText(getString(R.string.km_kuo));
                } else {
                    binding.tvDistanceUnit.setText(getString(R.string.unit_kuo));
                }

                // With no record, all three figures show 0.
                if (stepData == null) {
                    binding.tvStep.setText("0");
                    binding.tvCalories.setText("0");
                    binding.tvDistance.setText("0");
                } else {
                    binding.tvStep.setText(stepData.getWatchStep() + "");
                    // Calories use two decimals, e.g. 12.5 is shown as "12.50".
                    binding.tvCalories.setText(String.format(Locale.ENGLISH, "%.2f", stepData.getWatchCalorie()));
                    // Distance is formatted as imperial only when the unit is Imperial.
                    binding.tvDistance.setText(ValueUtils.formatUnit(stepData.getWatchDistance(),
                            unit == UnitType.Imperial));
                }
            }
        });
    }

    public final void loadAvatar() {
        UserAccountUnity.loadAvatar(this, binding.ivAvatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent mySqlEvent) {
        // Only step-table events reload the figures; other database events are ignored.
        if (mySqlEvent.getState() == MySqlEvent.STATE_STEP) {
            loadStepData();
        }
    }

    @Override
    public MyQrCodeBinding createBinding() {
        return MyQrCodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public MyQrCodePresenter createPresenter() {
        return new MyQrCodePresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to refresh each time the screen comes back to the foreground.
        presenter.refresh();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // Draws the bitmap reported by the presenter into the QR code image view.
        ImageLoader.showBitmap(this, bitmap, binding.ivQeCode);
    }
}
