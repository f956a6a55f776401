/*
 * Lists the dials of one market style in a three-column grid, with title and style taken from the
 * DIAL_TITLE and DIAL_STYLE extras set by GarveBexActivity. Refresh and load-more pass a one-based
 * page index and the style to WatchDailOptionPresenter, whose replies land in showDialPage and are
 * appended to DialListAdapter. Tapping a dial looks it up by position and hands it to
 * DialPushManager. A ToggleItem event, registered in initViews and unregistered in onDestroy,
 * raises the download count of the pushed dial.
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
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.adapter.DialListAdapter;
import app.util2.Logger;
import app.util2.ValueUtils;

import app.binding.GarveBexOptionBinding;
import presenter.WatchDailOptionPresenter;
import app.dial.GarveBexView;
import app.dial2.DialPushManager;
import app.event.ToggleItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘列表
 */
public class WatchDailOptionActivity extends BasePresenterActivity<WatchDailOptionPresenter, GarveBexOptionBinding> implements GarveBexView {

    public DialListAdapter adapter;
    public String dialTitle = "";
    public String dialStyle = "";
    /**
     * One-based, unlike the market screen: refresh requests page 1 and each load-more the one
     * after it.
     */
    public int pageIndex = 1;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public GarveBexOptionBinding createBinding() {
        return GarveBexOptionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData2() {
        // Hides the header arrow and starts an immediate refresh, which loads page 1 through
        // reloadFirstPage.
        binding.refreshLayout.getRefreshHeader().getView().findViewById(R.id.srl_classics_arrow).setVisibility(View.INVISIBLE);
        binding.refreshLayout.autoRefresh(0, 300, 0.6f, false);
    }

    @Override
    public void initViews() {
        EventUtils.register(this);

        Intent intent = getIntent();
        dialTitle = intent.getStringExtra("DIAL_TITLE");
        dialStyle = intent.getStringExtra("DIAL_STYLE");
        // A missing or empty style finishes the screen, since every page request is filtered by
        // it.
        if (ValueUtils.isEmptyString(dialStyle)) {
            finish();
        }
        binding.titleBarItem.setupTitleBar(this, R.string.pushdial, true);
        binding.titleBarItem.setTitleNameText(dialTitle);

        initRecyclerView();

    }


    public final void initRecyclerView() {
        // The click lambda passes the adapter position to pushDial, which checks it against the
        // current list.
        adapter = new DialListAdapter(this, 3, position -> pushDial(position));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        // Zero-height header and no automatic load-more, so further pages load only when the user
        // pulls up.
        binding.refreshLayout.setHeaderHeight(0);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadFirstPage(refreshLayout);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
    }


    @Override
    public WatchDailOptionPresenter createPresenter() {
        return new WatchDailOptionPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }


    @Override
    public void onDialPageRequest(GarveBexPageReq req) {

    }

    @Override
    public void showDialPageResult(GarveBexPageRes res) {

    }

    /**
     * 重新加载
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // The list is cleared before page 1 is requested so the reply replaces old entries.
        adapter.clearDials();
        pageIndex = 1;
        presenter.loadDialPage(pageIndex, dialStyle);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // An empty list restarts at page 1; otherwise the index moves on, e.g. from 2 to 3.
        if (adapter.getDialList().isEmpty()) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        presenter.loadDialPage(pageIndex, dialStyle);
    }


    /**
     * 显示列表
     */
    @Override
    public void showDialPage(ArrayList<DialData> data, boolean isNextPage) {
        Logger.info("JAYKEN===> data==null:" + (data == null) + "  isNextPage:" + isNextPage);
        // Non-null data is appended; isNextPage false marks the end so load-more stops offering
        // further pages.
        if (data != null) {
            binding.tvNotDataRefresh.setVisibility(View.GONE);
            adapter.addDials(data);
            if (isNextPage) {
                binding.refreshLayout.finishLoadMore(true);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (adapter.getDialList().isEmpty()) {
                binding.tvNotDataRefresh.setVisibility(View.VISIBLE);
            } else {
                binding.tvNotDataRefresh.setVisibility(View.GONE);
            }
            // When a load-more returns null the index steps back, so the next pull asks for the
            // same page again: at page 3 a failure leaves 2 and the retry requests 3. Page 1 is
            // never reduced.
            if (binding.refreshLayout.isLoading()) {
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                binding.refreshLayout.finishLoadMore();
            }
        }
        // Stops the refresh spinner whether or not data arrived.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFailure(FailBean bean) {

    }


    private void pushDial(int position) {
        if (adapter.getDialList().isEmpty()) {
            return;
        }
        // Positions outside the current list are ignored, which also covers taps delivered after a
        // refresh cleared the list.
        if (position < 0 || position >= adapter.getDialList().size()) {
            return;
        }
        DialData dialData = adapter.getDialList().get(position);
        WatchPushData watchPushData = new WatchPushData(dialData, false);
        DialPushManager.getInstance().pushDial(this, getChangesDeviceEvent(), dialData, watchPushData);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }


    //表盘推送成功之后，更新下载数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upGarveBex(ToggleItem dialItem) {
        // Only enabled items count; the adapter bumps the download number of the dial whose id
        // matches the item name.
        if (dialItem.isEnabled()) {
            adapter.incrementDownloadNum(dialItem.getName());
        }
    }

}
