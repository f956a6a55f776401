/*
 * Breathing training statistics screen with four tabs: one week, one month, six months and one
 * year. Each tab is backed by a fragment that receives today's date. initViews sets up the title
 * bar, makes sure today holds a date and only then builds the tabs, so the fragments never get an
 * empty date.
 */
package com.rd.tengfei.ui.history.breathe;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import presenter.BodyDataView;

import app.breathe.ui.MonthStatisticsFragment;
import app.breathe.ui.RangeStatisticsFragment;
import app.breathe.ui.WeekStatisticsFragment;
import app.breathe.ui.YearStatisticsFragment;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;

import app.binding.BreathePartBinding;

import app.chart.StatusPresenter;

import app.util2.DateUtils;

public class BreathePartActivity extends BasePreFragActivity<StatusPresenter, BreathePartBinding> implements BodyDataView {

    public String today="";

    @Override
    public BreathePartBinding createBinding() {
        return BreathePartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    public final void initTabs() {
        // titles and fragments are matched by index, so both lists must keep the same order and
        // length for each tab to show the right page.
        ArrayList<String> titles=new ArrayList<>();
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.onemonth));
        titles.add(getString(R.string.sixmonth));
        titles.add(getString(R.string.oneyear));
        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add(new WeekStatisticsFragment().withDate(today));
        fragments.add(new MonthStatisticsFragment().withDate(today));
        fragments.add(new RangeStatisticsFragment().withDate(today));
        fragments.add(new YearStatisticsFragment().withDate(today));
        TabPagerAdapter listAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(listAdapter);
        // With four pages, a limit of 4 keeps every tab's fragment alive while switching between
        // tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    @Override
    public void initViews() {

        binding.titleBar.setupTitleBar(this,R.string.breathe_training_statistics,true);
        // Null and empty are both replaced by today; any other value already set is kept.
        if(today==null){
            today=DateUtils.getToday();
        }else if(today.equals("")){
            today=DateUtils.getToday();
        }
        initTabs();
    }




    @Override
    public StatusPresenter createPresenter() {
        return new StatusPresenter(this);
    }
}
