/*
 * Supplies four sport pages, Run, Go, Cycling and Mountaineering in that order, to a ViewPager2
 * hosted by a fragment. Each page is one cached fragment created lazily by its getter, which also
 * sets the matching SportType mode. recordFragment stores fragments that already exist into empty
 * slots, so the getters return them instead of making new ones.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.sport.CyclingFragment;
import app.sport.GoFragment;
import app.sport.MountaineeringFragment;
import app.sport.RunFragment;
import app.sport.model.SportType;

public class SportPagerAdapter extends FragmentStateAdapter {

    public RunFragment runFragment;
    public GoFragment goFragment;
    public CyclingFragment cyclingFragment;
    public MountaineeringFragment mountaineeringFragment;

    public SportPagerAdapter(@NonNull Fragment fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * 记录列表所有的Fragment
     */
    public void recordFragment(@NonNull Fragment fragment) {
        // Only the first fragment of each type is kept; a filled slot is never replaced.
        if (fragment instanceof RunFragment) {
            if (runFragment == null) {
                runFragment = (RunFragment) fragment;
            }
        } else if (fragment instanceof GoFragment) {
            if (goFragment == null) {
                goFragment = (GoFragment) fragment;
            }
        } else if (fragment instanceof CyclingFragment) {
            if (cyclingFragment == null) {
                cyclingFragment = (CyclingFragment) fragment;
            }
        } else if (fragment instanceof MountaineeringFragment) {
            if (mountaineeringFragment == null) {
                mountaineeringFragment = (MountaineeringFragment) fragment;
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
                return getRunFragment();

            case 1:
                return getGoFragment();

            case 2:
                return getCyclingFragment();

            case 3:
                return getMountaineeringFragment();

            default:
                // Positions outside 0 to 3 fall back to the run page.
                return getRunFragment();

        }
    }

    public CyclingFragment getCyclingFragment() {
        if (cyclingFragment == null) {
            cyclingFragment = new CyclingFragment();
            // The mode is set only when the fragment is created here; a fragment stored through
            // recordFragment is returned without setting it.
            cyclingFragment.setSportMode(SportType.Cycling);
        }
        return cyclingFragment;
    }

    public GoFragment getGoFragment() {
        if (goFragment == null) {
            goFragment = new GoFragment();
            goFragment.setSportMode(SportType.Go);
        }
        return goFragment;
    }

    public MountaineeringFragment getMountaineeringFragment() {
        if (mountaineeringFragment == null) {
            mountaineeringFragment = new MountaineeringFragment();
            mountaineeringFragment.setSportMode(SportType.Mountaineering);
        }
        return mountaineeringFragment;

    }

    public RunFragment getRunFragment() {
        if (runFragment == null) {
            runFragment = new RunFragment();
            runFragment.setSportMode(SportType.Run);
        }
        return runFragment;
    }
}
