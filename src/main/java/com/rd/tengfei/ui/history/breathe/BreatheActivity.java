/*
 * Shows breathing history as four swipeable pages, a time view followed by week, month and year
 * statistics, with a page indicator bound to the same pager. initViews builds the pages through
 * initTabs, each resume asks the ResetPresenter to reset, and destruction unregisters the activity
 * from EventUtils after the base teardown.
 */
package com.rd.tengfei.ui.history.breathe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import presenter.SportDataView;

import app.breathe.ui.BreatheTimeFragment;
import app.breathe.ui.PeriodStatisticsFragment;

import app.adapter.FragmentListAdapter;

import java.util.ArrayList;

import app.binding.ActivityBreatheBinding;

import app.chart.ResetPresenter;

public class BreatheActivity  extends BasePreFragActivity<ResetPresenter,ActivityBreatheBinding> implements SportDataView {

    /**
     * Page index follows insertion order: 0 is the time fragment and 1 to 3 are week, month and
     * year. The indicator starts on page 0, so reordering the list also changes which page opens
     * first.
     */
    public final void initTabs() {
        binding.titleBarItem.setupTitleBar(this,R.string.breathe_title,true);
        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add( BreatheTimeFragment.newInstance(""));
        fragments.add(PeriodStatisticsFragment.newInstance("statistics_type_week",""));
        fragments.add(PeriodStatisticsFragment.newInstance("statistics_type_month",""));
        fragments.add(PeriodStatisticsFragment.newInstance("statistics_type_year",""));
        FragmentListAdapter listAdapter = new FragmentListAdapter(this, fragments);
        binding.sleepPager.setAdapter(listAdapter);
        // A limit of 4 covers all four pages, so no fragment is dropped when swiping away from it.
        binding.sleepPager.setOffscreenPageLimit(4);
        binding.sleepPager.setUserInputEnabled(true);
        binding.indicatorView.setViewPager(binding.sleepPager);
        binding.indicatorView.setSelectedSport(0);
    }


    @Override
    public ResetPresenter createPresenter() {
        return new ResetPresenter(this);
    }


    @Override
    public ActivityBreatheBinding createBinding() {
        return ActivityBreatheBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void initData() {


    }


    @Override
    public void initViews() {
        initTabs();
    }



    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return  getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the presenter is reset each time the
        // screen comes back to the foreground.
        presenter.reset();
    }
}
