/*
 * Feeds MonoSubstitution's ViewPager: position 0 is a new practice fragment and 1 a new about
 * fragment. FragmentStatePagerAdapter may destroy and recreate pages, so getItem builds a fresh
 * instance on every call.
 */
package com.lanbevik.learnencryption;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterMonoSub extends FragmentStatePagerAdapter {

    private int numOfTabs_;

    public PagerAdapterMonoSub(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager);
        this.numOfTabs_ = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null, so the tab count passed to the constructor
        // must be at most two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MonoSubstitutionEncryptFragment();
                break;
            case 1:
                fragment = new MonoSubstitutionAboutFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return numOfTabs_;
    }
}
