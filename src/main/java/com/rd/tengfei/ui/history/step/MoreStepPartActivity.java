/*
 * Shows step statistics as a pager of four stats fragments, all opened on one date. initViews
 * reads that date from the launching intent, falls back to today, sets the title bar and only then
 * builds the tabs. That order means every fragment is created with the final date. The tab titles
 * and the fragments go to the adapter as two separate lists.
 */
package com.rd.tengfei.ui.history.step;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import app.adapter.TabPagerAdapter;

import app.stats.BaseStatsFragment;
import app.stats.DayStatsFragment;
import app.stats.MonthStatsFragment;
import app.stats.WeekStatsFragment;
import app.stats.YearStatsFragment;

import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;

import app.binding.ActivityMoreStepPartBinding;

import app.mvp.BaseView;

import app.chart.NullPresenter;

public class MoreStepPartActivity  extends BasePreFragActivity<NullPresenter, ActivityMoreStepPartBinding>
        implements BaseView {


    /**
     * Date handed to every stats fragment. initViews replaces it before setupTabs reads it.
     */
    public String selectedDate="";
    @Override
    public void initViews() {
        selectedDate = getIntent().getStringExtra("YMD_KEY");
        // An absent or empty YMD_KEY extra is replaced by today's date.
        if (ValueUtils.isEmptyString(selectedDate)) {
            selectedDate = DateUtils.getToday();
        }
        binding.titleBarItem.setupTitleBar(this, R.string.step_statistics, true);
        setupTabs();
    }

    public final void setupTabs() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.onemonth));

        titles.add(getString(R.string.sixmonth));
        titles.add(getString(R.string.oneyear));




        ArrayList<Fragment> fragments = new ArrayList<>();
        BaseStatsFragment yearStatsFragment = new YearStatsFragment().setSelectedDate(selectedDate);
        fragments.add(yearStatsFragment);

        BaseStatsFragment dayStatsFragment = new DayStatsFragment().setSelectedDate(selectedDate);
        fragments.add(dayStatsFragment);

        BaseStatsFragment monthStatsFragment = new MonthStatsFragment().setSelectedDate(selectedDate);
        fragments.add(monthStatsFragment);

        BaseStatsFragment weekStatsFragment = new WeekStatsFragment().setSelectedDate(selectedDate);
        fragments.add(weekStatsFragment);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(tabPagerAdapter);
        // A limit of 4 is at least the page count, so none of the four fragments is torn down when
        // the user swipes away from it.
        binding.viewPager.setOffscreenPageLimit(4);
        // Runs after setAdapter so the tabs are built from the adapter that now holds the titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public NullPresenter createPresenter() {
        return null;
    }



    @Override
    public ActivityMoreStepPartBinding createBinding() {
        return ActivityMoreStepPartBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
