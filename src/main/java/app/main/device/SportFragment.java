/*
 * Hosts the sport tab: a pager of sport pages plus a run indicator that switches between outdoor
 * and indoor running. Selecting a page tab or a run mode sets the sport mode on the matching child
 * fragment. It also toggles the top cover view against the sport image. Child fragments reach the
 * pager adapter through the attach listener, which records each one as it attaches. Event bus
 * registration and the attach listener are set up in initViews and initViewPager and removed only
 * in onComplete, which also clears the mask view held by MainActivity.
 */
package app.main.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.amap.api.maps.AMap;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.tengfei.ui.main.MainActivity;

import app.adapter.SportPagerAdapter;
import app.binding.MainSportBinding;
import app.sport.model.MapType;
import app.sport.model.SportType;
import app.sport.presenter.SportMapPresenter;
import sportsetting.SportSettingManager;
import app.sport.view.SportCompleteCallback;
import app.statusbar.StatusBarUtils;
import app.ui.BaseLoadingFragment;
import app.util2.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends BaseLoadingFragment<SportMapPresenter, MainSportBinding> implements FragmentOnAttachListener, SportCompleteCallback {
    public FragmentManager fragmentManager;
    /**
     * Created in whichever runs first, initViewPager or onAttachFragment, because restored child
     * fragments can attach before the pager is set up.
     */
    public SportPagerAdapter pagerAdapter;
    /**
     * updateMapType acts only when this is non-null.
     */
    public AMap map;
    /**
     * Mirrors setMenuVisibility; onPause hands the mask to MainActivity only while this tab is
     * visible.
     */
    public boolean menuVisible = true;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public SportMapPresenter createPresenter() {
        return new SportMapPresenter(this);
    }

    @Override
    public MainSportBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MainSportBinding.inflate(inflater, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Paired with the unregister call in onComplete.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initTitleBar();
        initViewPager();

        binding.runIndicator.setOnSelectedListener(index -> {
            //0户外跑 1室内跑
            onPageSelected(index);
        });
    }

    @Override
    public void initListeners() {

    }

    public final void initTitleBar() {
        StatusBarUtils.postApplyHeightLinear(getHostActivity(), binding.view);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent sportEvent) {
        // The switch has only a default branch, so sport events are received but change no state.
        switch (sportEvent.getState()) {

            default:
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (menuVisible) {
            Logger.log("setMaskView");
            ((MainActivity) getActivity()).setMaskView(binding.ivMask);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        updateMapType();
        // Hides the local mask when MainActivity reports no mask shown but the view is still
        // visible, keeping the two in step.
        if (!((MainActivity) getActivity()).isMaskShown() &&
                binding.ivMask.getVisibility() == View.VISIBLE) {
            binding.ivMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void initViewPager() {
        fragmentManager = getChildFragmentManager();
        fragmentManager.addFragmentOnAttachListener(this);
        if (pagerAdapter == null) {
            pagerAdapter = new SportPagerAdapter(this);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count keeps every page alive once laid out, so
        // the adapter's child fragment getters can find each one.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        //手势滑动是否可用
        binding.viewPager.setUserInputEnabled(true);
        binding.indicatorView.setViewPager(binding.viewPager);
        // Starts on the first sport, index 0.
        binding.indicatorView.setSelectedSport(0);
        binding.indicatorView.setOnPagerSelectedListener(SportFragment.this::onTabSelected);
    }

    /**
     * Tab 0 is running: the run indicator is shown and its selection picks the mode, 0 for Run and
     * anything else for IndoorRunning. Other tabs hide the indicator and show the sport image; for
     * example, tab 2 sets Cycling. An index past 3 only hides and shows views.
     */
    private void onTabSelected(int index) {
        switch (index) {
            case 0:
                boolean isOutdoorRun = binding.runIndicator.getSelected() == 0;
                binding.rlRunIndicator.setVisibility(View.VISIBLE);
                switchMapView(isOutdoorRun);
                if (isOutdoorRun) {
                    pagerAdapter.getRunFragment().setSportMode(SportType.Run);
                } else {
                    pagerAdapter.getRunFragment().setSportMode(SportType.IndoorRunning);
                }
                break;
            case 1:
                binding.rlRunIndicator.setVisibility(View.GONE);
                switchMapView(true);
                pagerAdapter.getGoFragment().setSportMode(SportType.Go);
                break;
            case 2:
                binding.rlRunIndicator.setVisibility(View.GONE);
                switchMapView(true);
                pagerAdapter.getCyclingFragment().setSportMode(SportType.Cycling);
                break;
            case 3:
                binding.rlRunIndicator.setVisibility(View.GONE);
                switchMapView(true);
                pagerAdapter.getMountaineeringFragment().setSportMode(SportType.Mountaineering);
                break;
            default:
                binding.rlRunIndicator.setVisibility(View.GONE);
                switchMapView(true);
                break;
        }
    }

    /**
     * Called from the run indicator: index 0 shows the sport image with Run, and any other index
     * shows the cover with IndoorRunning. refreshSportMode then applies the change.
     */
    private void onPageSelected(int index) {
        if (index == 0) {
            switchMapView(true);
            pagerAdapter.getRunFragment().setSportMode(SportType.Run);
        } else {
            switchMapView(false);
            pagerAdapter.getRunFragment().setSportMode(SportType.IndoorRunning);
        }
        pagerAdapter.getRunFragment().refreshSportMode();
    }


    /**
     * Outdoor hides the top cover and shows the sport image; indoor does the reverse.
     */
    public final void switchMapView(boolean isOutdoor) {
        if (isOutdoor) {
            binding.viewMapTop.setVisibility(View.GONE);
            binding.sportImageView.setVisibility(View.VISIBLE);
        } else {
            binding.viewMapTop.setVisibility(View.VISIBLE);
            binding.sportImageView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    @Override
    public void onComplete() {
        // Undoes the bus registration from initViews and the listener from initViewPager, then
        // clears the mask reference held by MainActivity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (fragmentManager != null) {
            fragmentManager.removeFragmentOnAttachListener(this);
        }
        ((MainActivity) getActivity()).setMaskView(null);
    }

    public final void updateMapType() {
        if (map != null) {
            SportSettingBean sportSettingBean = SportSettingManager.getSportSetting();
            // A SatelliteMap setting selects the satellite map type; any other setting selects the
            // normal one.
            map.setMapType(sportSettingBean.getMapSetting() == MapType.SatelliteMap ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public void onAttachFragment(FragmentManager fm, Fragment fragment) {
        if (pagerAdapter == null) {
            pagerAdapter = new SportPagerAdapter(this);
        }
        // Each fragment attached to the child manager is passed to the adapter, which tracks the
        // sport pages by it.
        pagerAdapter.recordFragment(fragment);
    }
}
