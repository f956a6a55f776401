/*
 * Lets the user pick a country or region from a list with a letter side bar. The presenter's list
 * is copied into the same ArrayList the adapter holds. Touching a letter scrolls to the first
 * country whose firstSpell matches it. Tapping a country stores it, posts a CountHolder event and
 * finishes. scrollToIndex and the scroll listener share targetPosition and pendingScroll so that a
 * target below the screen ends up at the top.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdutils.view.dlsidebar.DLSideBar;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.account.CountryListPresenter;
import app.adapter.IndexedListAdapter;
import app.binding.CountryRegionBinding;
import app.event.CountHolder;

import callback.ListCallback;

import country.loading.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家地区选择页（侧边字母索引）
 * <p>
 * Country/region selection screen with side letter index.
 */
public class CountryRegionActivity extends BasePresenterActivity<CountryListPresenter, CountryRegionBinding>
        implements DLSideBar.OnTouchingLetterChangedListener, ListCallback {

    public IndexedListAdapter adapter;
    /**
     * The adapter holds this same instance. onResult refills it in place and notifies the adapter,
     * and the instance is never replaced.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public int targetPosition = 0;
    /**
     * Set by scrollToIndex and cleared by the scroll listener after a single alignment pass.
     */
    public boolean pendingScroll = false;

    @Override
    public CountryListPresenter createPresenter() {
        return new CountryListPresenter(this);
    }

    @Override
    public CountryRegionBinding createBinding() {
        return CountryRegionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        presenter.loadCountryList();
    }

    @Override
    public void initViews() {
        initTitle();
        binding.sbIndex.setOnTouchingLetterChangedListener(this);
        initRecyclerView();
    }

    @Override
    public void onResult(List<Country> list) {
        countries.clear();
        countries.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        adapter = new IndexedListAdapter(countries);
        layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onCountryClicked(view, position));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a scroll to an item that was below the visible range
                if (pendingScroll){
                    pendingScroll = false;
                    // Example: target 40 with first visible 37 gives child 3. Scrolling by that
                    // child's top moves it to the top. The range check skips children that are not
                    // laid out.
                    int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= childIndex && childIndex < recyclerView.getChildCount()) {
                        recyclerView.scrollBy(0 , recyclerView.getChildAt(childIndex).getTop());
                    }
                }
            }
        });
    }

    @Override
    public void onTouchingLetter(String letter) {
        if (countries.size() > 0){
            for (int i = 0; i < countries.size(); i++) {
                // The comparison ignores case and the first match wins. With no match, or an empty
                // list, nothing scrolls.
                if (countries.get(i).firstSpell.compareToIgnoreCase(letter) == 0){
                    scrollToIndex(i);
                    break;
                }
            }
        }
    }

    private void onCountryClicked(View view, int pos) {
        if (null == countries) {
            finish();
            return;
        }

        // A position past the end closes the screen without changing the region.
        if (countries.size() <= pos) {
            finish();
            return;
        }
        getDeviceManager().setCountryRegion(countries.get(pos));
        // AccountFunctionActivity.onUserLocation receives this event and refreshes its selector.
        EventUtils.post(new CountHolder(0));
        finish();
    }

    public final void initTitle() {
        binding.titleBarItem.setupTitleBar(this, R.string.country_region,true);
    }

    public final void scrollToIndex(int targetPosition) {
        this.targetPosition = targetPosition;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // At or above the first visible item, scrollToPosition puts the target at the top. When it
        // is visible, scrolling by its child's top aligns it; for example, first 10 and target 14
        // use child 4. Below the last item, scrollToPosition only brings it into view at the
        // bottom, so pendingScroll completes the job in onScrolled.
        if (targetPosition <= firstItem) {
            binding.recyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem ) {
            int top = binding.recyclerView.getChildAt(targetPosition - firstItem).getTop();
            binding.recyclerView.scrollBy(0, top);
        }else {
            binding.recyclerView.scrollToPosition(targetPosition);
            pendingScroll = true;
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
