/*
 * Feeds a ViewPager2 with a fixed list of fragment instances, returning the stored fragment for
 * each page and zero pages when the list is null.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStateAdapter {

    public ArrayList<Fragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already held in the list rather than creating a new one.
        return fragments.get(position);
    }


    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

}
