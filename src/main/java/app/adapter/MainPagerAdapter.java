package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.main.device.MainDeviceFragment;
import app.main.device.MainHomeFragment;
import app.main.device.MeFragment;
import app.main.device.SportFragment;
import app.ui.BaseFragment;

/**
 * 主页 ViewPager 适配器
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    public MainHomeFragment dialFragment;
    public MainDeviceFragment storeFragment;
    public MeFragment moreFragment;
    public SportFragment mineFragment;

    public MainPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
    }

    /**
     * 记录 Fragment 引用，避免重复创建
     */
    public void recordFragment(@NonNull Fragment fragment) {
        if (fragment instanceof MainHomeFragment) {
            if (dialFragment == null) {
                dialFragment = (MainHomeFragment) fragment;
            }
        } else if (fragment instanceof MainDeviceFragment) {
            if (storeFragment == null) {
                storeFragment = (MainDeviceFragment) fragment;
            }
        } else if (fragment instanceof MeFragment) {
            if (moreFragment == null) {
                moreFragment = (MeFragment) fragment;
            }
        } else if (fragment instanceof SportFragment) {
            if (mineFragment == null) {
                mineFragment = (SportFragment) fragment;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Must equal the number of cases in createFragment.
        return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position order is home, sport, device, me. This differs from the field declaration
        // order.
        switch (position) {
            case 0:
                return getDialFragment();
            case 1:
                return getMineFragment();
            case 2:
                return getStoreFragment();
            case 3:
                return getMoreFragment();
            default:
                // Unreachable while getItemCount returns 4.
                return new BaseFragment();
        }
    }

    // ---------- 懒加载获取 Fragment ----------

    public MainDeviceFragment getStoreFragment() {
        // Created once and then reused, so each getter returns the same instance on later calls.
        if (storeFragment == null) {
            storeFragment = new MainDeviceFragment();
        }
        return storeFragment;
    }

    public final MainHomeFragment getDialFragment() {
        if (dialFragment == null) {
            dialFragment = new MainHomeFragment();
        }
        return dialFragment;
    }

    public final MeFragment getMoreFragment() {
        if (moreFragment == null) {
            moreFragment = new MeFragment();
        }
        return moreFragment;
    }

    public SportFragment getMineFragment() {
        if (mineFragment == null) {
            mineFragment = new SportFragment();
        }
        return mineFragment;
    }
}
