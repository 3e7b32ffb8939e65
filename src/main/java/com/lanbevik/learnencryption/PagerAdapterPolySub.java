/*
 * Supplies ViewPager pages for polyalphabetic substitution: position 0 is a new encrypt fragment
 * and 1 a new about fragment. The page count is fixed by the tab count given to the constructor.
 */
package com.lanbevik.learnencryption;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterPolySub extends FragmentStatePagerAdapter {

    private int numOfTabs_;

    public PagerAdapterPolySub(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager);
        this.numOfTabs_ = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null, so the tab count passed in must stay at two or
        // below.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PolySubstitutionEncryptFragment();
                break;
            case 1:
                fragment = new PolySubstitutionAboutFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return numOfTabs_;
    }
}
