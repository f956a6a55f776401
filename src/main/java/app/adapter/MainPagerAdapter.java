/*
 * Supplies the four main tab pages to a ViewPager2 and keeps one instance of each fragment type in
 * a field. createFragment maps position 0 to home, 1 to sport, 2 to device and 3 to me, creating
 * each fragment lazily through its getter. recordFragment lets a fragment that already exists fill
 * an empty slot, so the getters return it instead of building a new one.
 */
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

    public MainHomeFragment homeFragment;
    public MainDeviceFragment deviceFragment;
    public MeFragment meFragment;
    public SportFragment sportFragment;

    public MainPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
    }

    /**
     * 记录 Fragment 引用，避免重复创建
     */
    public void recordFragment(@NonNull Fragment fragment) {
        // A filled slot is kept, so later fragments of the same type are ignored; other fragment
        // types are skipped entirely.
        if (fragment instanceof MainHomeFragment) {
            if (homeFragment == null) {
                homeFragment = (MainHomeFragment) fragment;
            }
        } else if (fragment instanceof MainDeviceFragment) {
            if (deviceFragment == null) {
                deviceFragment = (MainDeviceFragment) fragment;
            }
        } else if (fragment instanceof MeFragment) {
            if (meFragment == null) {
                meFragment = (MeFragment) fragment;
            }
        } else if (fragment instanceof SportFragment) {
            if (sportFragment == null) {
                sportFragment = (SportFragment) fragment;
            }
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return getHomeFragment();
            case 1:
                return getSportFragment();
            case 2:
                return getDeviceFragment();
            case 3:
                return getMeFragment();
            default:
                // Only reached for positions outside 0 to 3, which getItemCount never produces.
                return new BaseFragment();
        }
    }

    // ---------- 懒加载获取 Fragment ----------

    public MainDeviceFragment getDeviceFragment() {
        if (deviceFragment == null) {
            deviceFragment = new MainDeviceFragment();
        }
        return deviceFragment;
    }

    public final MainHomeFragment getHomeFragment() {
        if (homeFragment == null) {
            homeFragment = new MainHomeFragment();
        }
        return homeFragment;
    }

    public final MeFragment getMeFragment() {
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        return meFragment;
    }

    public SportFragment getSportFragment() {
        if (sportFragment == null) {
            sportFragment = new SportFragment();
        }
        return sportFragment;
    }
}
