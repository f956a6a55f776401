/*
 * Shows the device home screen as a two-column card grid of health data for the current day.
 * DeviceDataPresenter loads the data and hands it back through the ChartView show callbacks, which
 * each pass one bean to the matching adapter setter. The connection state lives in bleEvent: it is
 * seeded from the application in initViews, then replaced by ChangesDeviceEvent bus events, and it
 * drives both the title text and every presenter call. Reloads happen on resume while this tab is
 * visible, on unbind or authenticated device events, and on database events. The event bus
 * registration made in initViews is released in onDestroyView.
 */
package app.main.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdpresenter.bean.BOChartBean;
import com.rd.rdpresenter.bean.BPChartBean;
import com.rd.rdpresenter.bean.EcgChartBean;
import com.rd.rdpresenter.bean.HeartRateChartBean;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdpresenter.bean.TempChartBean;
import com.rd.tengfei.adapter.home.MainHomeAdapter;
import com.rd.tengfei.view.ItemGridDecoration1;

import app.binding.MainHomeBinding;
import app.device.BitmapCapturer;
import app.device.view.ChartView;
import app.presenter.DeviceDataPresenter;
import share.ShareDialog;
import app.statusbar.StatusBarUtils;
import toast.ToastUtils;
import app.ui.BaseLoadingFragment;
import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends BaseLoadingFragment<DeviceDataPresenter, MainHomeBinding> implements ChartView {
    //recyclerview的适配器
    public MainHomeAdapter adapter;
    //蓝牙事件
    public ChangesDeviceEvent bleEvent;
    //默认今天
    public String today = "";
    /**
     * Mirrors setMenuVisibility so onResume refreshes only while this tab is visible; it starts
     * true so a fragment that never gets a visibility call still refreshes.
     */
    public boolean menuVisible = true;
    public statusbar.StatusBarHelper immersionBar;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public DeviceDataPresenter createPresenter() {
        return new DeviceDataPresenter(this);
    }

    @Override
    public MainHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MainHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        initTitleBar();
        EventUtils.register(this);
        today = DateUtils.getToday();
        adapter = new MainHomeAdapter(getHostActivity());
        // With two columns, the lookup gives position 0 the full span count and every other item
        // one span. For example, five items lay out as rows [0], [1,2], [3,4].
        GridLayoutManager layoutManager = new GridLayoutManager(getContext2(), 2);
        //第一项占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = layoutManager.getSpanCount();
                if (position == 0) {
                    return spanCount;
                }
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        ItemGridDecoration1 itemDecoration = new ItemGridDecoration1(getContext2(), DensityUtils.dp2px(getContext2(), 5.0f), R.color.transparent);
        itemDecoration.setSpanCount(2);
        binding.recyclerView.addItemDecoration(itemDecoration);
        // getItemAnimator can return null when animations are removed, hence the check; turning
        // off change animations keeps the setter updates from cross-fading each card.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Reads the connection state the application already holds, so the title and adapter are
        // right before any bus event arrives; a null value is handled by updateTitle.
        bleEvent = getHostActivity().getRdApplication().getChangesDeviceEvent();
        if (adapter != null) {
            adapter.updateDevice(bleEvent);
            updateTitle();
        }
    }

    @Override
    public void initListeners() {
    }

    public final void updateTitle() {
        // A null event counts as not connected, and so does any status that is not authenticated.
        if (bleEvent == null || !bleEvent.getBleStatus().isAuthenticated()) {
            binding.homeTitle.setTitleNameText(getResources().getString(R.string.ble_not_connected));
        } else {
            binding.homeTitle.setTitleNameText(getResources().getString(R.string.connected));
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        StatusBarUtils.postApplyHeightLinear(getHostActivity(), binding.view);
        immersionBar = statusbar.StatusBarHelper.with(requireActivity()).statusBarColor(R.color.act_color)
                .statusBarDarkFont(false, 0.8f)
                .navigationBarDarkIcon(false, 0.8f);
        immersionBar.init();
        binding.homeTitle.setupTitleBarImmersive(getHostActivity(), R.string.ble_not_connected, false, false);
        binding.homeTitle.setTitleNameTextColor(R.color.white);
        binding.homeTitle.setTwoImagesRight(R.mipmap.refresh_image, R.mipmap.share_iamge);
        // Image view 1 shows the refresh icon and image view 2 the share icon, so the refresh icon
        // runs onBleStatusClick and the share icon runs onSyncClick.
        binding.homeTitle.setOnImageView1ClickListener(MainHomeFragment.this::onBleStatusClick);
        binding.homeTitle.setOnImageView2ClickListener(MainHomeFragment.this::onSyncClick);
    }

    //分享首页截图
    private void onSyncClick(View v) {
        // The loading dialog is shown as not cancelable and is closed only by dismissLoading,
        // which is passed to share as its completion callback.
        setProgressCancelable(R.string.progress_dialog_message, false);
        ShareDialog dialog = new ShareDialog(getHostActivity());
        // Captures the recycler view as a bitmap over the act_color background and hands it to the
        // share dialog.
        dialog.setBackgroundColorRes(R.color.act_color)
                .setShareView(binding.recyclerView)
                .setCapturer(new BitmapCapturer())
                .share(this::dismissLoading);
    }

    //刷新图标
    private void onBleStatusClick(View v) {
        // The presenter decides from bleEvent whether a device refresh can start; a false result
        // only shows the not-connected toast.
        if (!presenter.checkChangesDevice(bleEvent)) {
            ToastUtils.show(R.string.not_connected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so no bus event reaches the fragment after
        // its binding views are gone.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // An adapter that is still null means initViews has not run yet, so early events are
        // dropped.
        if (event == null || adapter == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            bleEvent = (ChangesDeviceEvent) event;
            updateTitle();
            int state = bleEvent.getBleStatus().getState();
            // Only the unbind and authenticated states rebind the adapter and reload data; every
            // other state changes just the title.
            if (state == BleStatus.state_Unbind || state == BleStatus.state_authenticated) {
                adapter.updateDevice(bleEvent);
                presenter.refreshDeviceData(today, bleEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // A menstrual cycle change resyncs through the presenter using the last known device
        // event.
        if (otherEvent.getState() == OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE) {
            //同步数据
            presenter.handleDeviceChanges(bleEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.print("MainHomeFragment onResume menuVisible:" + menuVisible);
        if (menuVisible) {
            refreshData();
        }
    }

    public final void refreshData() {
        // The date is read again so a fragment resumed after midnight loads the new day instead of
        // the old one.
        today = DateUtils.getToday();
        // Asks the female health card to refresh first, then reloads the day's data and applies
        // any device changes, in that order.
        adapter.refreshFemaleHealth(true);
        presenter.refreshDeviceData(today, bleEvent);
        presenter.handleDeviceChanges(bleEvent);
        Logger.print("MainHomeFragment onRefresh");
    }

    /**
     * 从数据库更新数据
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMySql(MySqlEvent event) {
        if (event == null || adapter == null) {
            return;
        }
        Logger.i("MainHome 更新数据");
        // Recomputes the date for the same reason as refreshData before the presenter handles the
        // database change.
        today = DateUtils.getToday();
        presenter.handleDbEvent(bleEvent, event, today);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void showStep(StepBean bean) {
        // The presenter can call back before initViews has created the adapter; such results are
        // dropped here and in each show method below.
        if (adapter != null) {
            adapter.setStepData(bean);
        }
    }

    @Override
    public void showHeartRateChart(HeartRateChartBean beans) {
        if (adapter != null) {
            adapter.setHeartRateData(beans);
        }
    }

    @Override
    public void showBpChart(BPChartBean chartBeans) {
        if (adapter != null) {
            adapter.setBpData(chartBeans);
        }
    }

    @Override
    public void showTempChart(TempChartBean chartBeans) {
        if (adapter != null) {
            adapter.setTempData(chartBeans);
        }
    }

    @Override
    public void showEcgChart(EcgChartBean chartBeans) {
        if (adapter != null) {
            adapter.setEcgData(chartBeans);
        }
    }

    @Override
    public void showBreathe(BreatheBean chartBeans) {
        if (adapter != null) {
            adapter.setBreatheData(chartBeans);
        }
    }

    @Override
    public void showMenstrual(MenstrualBean menstrualBeans) {
        if (adapter != null) {
            adapter.setMenstrualData(menstrualBeans);
        }
    }

    @Override
    public void showBoChart(BOChartBean chartBeans) {
        if (adapter != null) {
            adapter.setBoData(chartBeans);
        }
    }

    @Override
    public void showSleepDay(SleepDayBean sleepDayBean) {
        if (adapter != null) {
            adapter.setSleepData(sleepDayBean);
        }
    }

    @Override
    public void showSportParent(SportParentBean sportParentBean) {
        if (adapter != null) {
            adapter.setSportData(sportParentBean);
        }
    }

}
