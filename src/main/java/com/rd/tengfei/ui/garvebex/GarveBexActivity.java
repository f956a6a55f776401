/*
 * Shows the dial market: a three-column grid of sections and banners that is filled page by page
 * as the refresh layout fires refresh and load-more. Refresh and load-more pass a page index to
 * GarveBexPresenter, which answers through showMarketList and showBanners; pageIndex and hasBanner
 * carry state between those calls. Taps on section titles open WatchDailOptionActivity or other
 * dial screens, while a tap on a dial hands it to DialPushManager for pushing. A ToggleItem event
 * from the event bus, registered in initViews and unregistered in onDestroy, bumps the download
 * count of the pushed dial in the adapter.
 */
package com.rd.tengfei.ui.garvebex;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.http.garvebex.DialBannerRes;
import com.rd.rdhttp.bean.http.garvebex.DialMarketListRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.adapter.DialAdapter;
import app.util2.Logger;
import app.data.AppPrefs;

import app.binding.ActivityGarveBexBinding;
import presenter.GarveBexPresenter;
import app.dial.DialMarketView;
import app.dial2.DialPushManager;
import app.event.ToggleItem;
import app.listener.DialActionListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘市场
 */
public class GarveBexActivity extends BasePresenterActivity<GarveBexPresenter, ActivityGarveBexBinding> implements DialMarketView {

    /**
     * Created in initMarketAdapter; the span lookup and every presenter callback read it, so
     * initViews must run before any of them.
     */
    public DialAdapter marketAdapter;
    /**
     * Zero-based page requested from the presenter; reset to 0 on refresh and advanced by one on
     * each load-more.
     */
    public int pageIndex = 0;
    /**
     * Set once a non-empty banner list arrives, after which later refreshes no longer request
     * banners.
     */
    public boolean hasBanner = false;


    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        // Hides the pull arrow of the classic header and starts a refresh at once, which runs
        // reloadFirstPage through the listener set in initRefreshLayout and so loads the first
        // page and the banners.
        binding.refreshLayout.getRefreshHeader().getView().findViewById(R.id.srl_classics_arrow).setVisibility(View.INVISIBLE);
        binding.refreshLayout.autoRefresh(0, 300, 0.6f, false);
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        binding.titleBar.setupTitleBar(this, R.string.pushdial, true);
        initMarketAdapter();
        initRefreshLayout();
    }

    public final void initMarketAdapter() {
        // The adapter and the grid both use three columns.
        marketAdapter = new DialAdapter(this, 3);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take one column so three sit on a row; every other type,
                // such as a section title, fills all three columns. For a title at position 3
                // followed by dials at 4, 5 and 6, the lookup returns 3, then 1, 1, 1.
                if (getMarketAdapter(GarveBexActivity.this).getItemViewType(position) == 2) {
                    return 1;
                }
                return 3;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(marketAdapter);
        binding.recyclerView.setItemAnimator(null);
        marketAdapter.setActionListener(new DialActionListener() {
            @Override
            public void onTitleClick(String dialTitle, String dialStyle) {
                Intent intent = new Intent(GarveBexActivity.this, WatchDailOptionActivity.class);
                intent.putExtra("DIAL_TITLE", dialTitle);
                intent.putExtra("DIAL_STYLE", dialStyle);
                startActivity(intent);
            }

            @Override
            public void onDialClick(DialData dialData) {
                // A null dial is ignored rather than passed on to the push manager.
                if (dialData == null) {
                    return;
                }
                WatchPushData watchPushData = new WatchPushData(dialData, false);
                DialPushManager.getInstance().pushDial(GarveBexActivity.this, getChangesDeviceEvent(), dialData, watchPushData);
            }
        });
        //表盘点击事件回调
        marketAdapter.setDialTitleViewClickListener(titlePosition -> {
            openDialCategory(titlePosition);
        });
    }

    /**
     * 表盘荣誉榜，我的表盘，表盘定制，进入对应界面
     */
    private void openDialCategory(int position) {
        // Title positions 0 and 1 open the same list screen with style "1" or "0" and a matching
        // title; position 2 goes to MyDialInfoActivity through startActivityAndFinish, position 3
        // opens CustomWatchActivity, and any other position does nothing.
        switch (position) {
            case 0:
                Intent hotIntent = new Intent(GarveBexActivity.this, WatchDailOptionActivity.class);
                hotIntent.putExtra("DIAL_TITLE", getString(R.string.device_market_hot));
                hotIntent.putExtra("DIAL_STYLE", "1");
                startActivity(hotIntent);
                break;
            case 1:
                Intent intent = new Intent(GarveBexActivity.this, WatchDailOptionActivity.class);
                intent.putExtra("DIAL_TITLE", getString(R.string.device_market_new));
                intent.putExtra("DIAL_STYLE", "0");
                startActivity(intent);
                break;
            case 2:
                startActivityAndFinish(MyDialInfoActivity.class, Boolean.FALSE);
                break;
            case 3:
                startActivity(new Intent(this, CustomWatchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Static accessor through which the anonymous span lookup reaches the adapter.
     */
    public static DialAdapter getMarketAdapter(GarveBexActivity activity) {
        return activity.marketAdapter;
    }

    public final void initRefreshLayout() {
        // The header has zero height and load-more fires only on an explicit pull, not
        // automatically near the end of the list.
        binding.refreshLayout.setHeaderHeight(0);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadFirstPage(refreshLayout);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
    }

    /**
     * 重新加载
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // The adapter is cleared before page 0 is requested, so the reply replaces the list
        // instead of being appended to old data; banners are requested only until one non-empty
        // list has been received.
        marketAdapter.resetItems();
        pageIndex = 0;
        presenter.loadMarketList(pageIndex);
        Logger.debug("refreshLayout-refresh");
        if (!hasBanner) {
            presenter.loadBanners();
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // With an empty list the request falls back to page 0, since there is nothing to continue
        // from; otherwise it asks for the following page, e.g. 0 becomes 1.
        if (marketAdapter.isItemsEmpty()) {
            pageIndex = 0;
        } else {
            pageIndex += 1;
        }
        presenter.loadMarketList(pageIndex);
    }

    @Override
    public GarveBexPresenter createPresenter() {
        return new GarveBexPresenter(this);
    }


    @Override
    public ActivityGarveBexBinding createBinding() {
        return ActivityGarveBexBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void showMarketList(ArrayList<DialMarketListRes> list, boolean isNextPage) {
        Logger.info("JAYKEN===> data==null:" + (list == null) + "  isNextPage:" + isNextPage);
        // A non-null list is appended; isNextPage tells the layout whether more pages exist, and
        // false locks load-more with a no-more-data footer.
        if (list != null) {
            binding.notDataRefreshText.setVisibility(View.GONE);
            marketAdapter.appendMarketList(list);
            if (isNextPage) {
                binding.refreshLayout.finishLoadMore(true);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A null list marks a failed or empty load: the empty hint shows only when the adapter
            // holds nothing, and a pending load-more is closed.
            if (marketAdapter.isItemsEmpty()) {
                binding.notDataRefreshText.setVisibility(View.VISIBLE);
            } else {
                binding.notDataRefreshText.setVisibility(View.GONE);
            }
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
        }
        // Runs in both branches so the refresh spinner started by reloadFirstPage always stops.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }


    @Override
    public void showBanners(ArrayList<DialBannerRes> banners) {
        // Null or empty replies leave hasBanner false, so the next refresh asks again.
        if (banners == null) {
            return;
        }
        if (banners.isEmpty()) {
            return;
        }
        hasBanner = true;
        // The list is saved to preferences before it is shown in the adapter.
        AppPrefs.getInstance().saveDialBannerList(banners);
        marketAdapter.setBanners(banners);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    //表盘推送成功之后，更新下载数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upGarveBex(ToggleItem dialItem) {
        // Only enabled items count; WatchPushActivity posts one with the dial id after a
        // successful sync, and the adapter raises the count of the matching dial.
        if (dialItem.isEnabled()) {
            marketAdapter.incrementDownloadCount(dialItem.getName());
        }
    }


}
