/*
 * Shows sleep statistics in four tabs, each a fragment anchored to one date taken from the
 * launching intent. initViews resolves that date before building the pager, because each fragment
 * receives it through setDate at construction.
 */
package com.rd.tengfei.ui.history.sleep;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePreFragActivity;

import app.adapter.TabPagerAdapter;
import app.binding.ActivityMoreSleepBinding;
import app.chart.PlaceholderPresenter;
import app.statistics.AbstractSleepFragment;
import app.statistics.DayFragmentFour;
import app.statistics.DayFragmentOne;
import app.statistics.DayFragmentThree;
import app.statistics.DayFragmentTwo;
import app.util2.DateUtils;
import presenter.StepDataView;

import java.util.ArrayList;

public class MoreSleepActivity extends BasePreFragActivity<PlaceholderPresenter, ActivityMoreSleepBinding> implements StepDataView {
    private String selectedDate = "";

    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        binding.titleBar.setupTitleBar(this, R.string.sleep_statistics, true);
        // A missing or empty YMD_KEY extra falls back to today's date.
        selectedDate=getIntent().getStringExtra("YMD_KEY");
        if(selectedDate==null){
            selectedDate=DateUtils.getToday();
        }else if(selectedDate.equals("")){
            selectedDate=DateUtils.getToday();
        }
        initPager();
    }

    @Override
    public ActivityMoreSleepBinding createBinding() {
        return ActivityMoreSleepBinding.inflate(LayoutInflater.from(this));
    }


    private void initPager() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.onemonth));
        titles.add(getString(R.string.sixmonth));
        titles.add(getString(R.string.oneyear));
        // The adapter matches titles and fragments by index, so the two lists must keep the same
        // order: the one-week tab gets DayFragmentFour, then One, Three and Two in turn.
        ArrayList<Fragment> fragments = new ArrayList<>();
        AbstractSleepFragment dayFragmentFour = new DayFragmentFour().setDate(selectedDate);
        AbstractSleepFragment dayFragmentOne = new DayFragmentOne().setDate(selectedDate);
        AbstractSleepFragment dayFragmentThree = new DayFragmentThree().setDate(selectedDate);
        AbstractSleepFragment dayFragmentTwo = new DayFragmentTwo().setDate(selectedDate);
        fragments.add(dayFragmentFour);
        fragments.add(dayFragmentOne);
        fragments.add(dayFragmentThree);
        fragments.add(dayFragmentTwo);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 covers every other page from any position, so the pager
        // keeps all tabs' views in memory while switching.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }


}
