/*
 * Gives the view pager a new AllFragment for every position, so each tab shows the same list. The
 * constructor fixes the number of tabs.
 */
package app.solrozo.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.solrozo.fragments.AllFragment;

/**
 * One page a tab, each page the server list.
 */
public class PageAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;

    public PageAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment. The position is ignored.
        return new AllFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
