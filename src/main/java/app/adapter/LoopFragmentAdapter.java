/*
 * Presents a fragment list to a ViewPager as a practically endless sequence of pages. It reports
 * Integer.MAX_VALUE pages and maps each position back into the list.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LoopFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public LoopFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    // Positions wrap around the fragment list so the pager can scroll endlessly
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 fragments, position 7 maps to 7 % 3 = 1. An empty list makes the modulo throw
        // ArithmeticException.
        return super.instantiateItem(container, position % fragments.size());
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
