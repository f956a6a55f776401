/*
 * Pages through a fixed fragment list as if it were endless: the count is Integer.MAX_VALUE, and
 * each requested position wraps to position modulo the list size.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class InfinitePagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public InfinitePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The wrapped index is what FragmentPagerAdapter passes on to getItem, so getItem only
        // sees valid indexes. The list must not be empty, or the modulo divides by zero.
        return super.instantiateItem(container, position % fragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
