/*
 * Supplies ViewPager pages for the shift cipher: position 0 is a new encrypt fragment and 1 a new
 * about fragment. The page count comes from the tab count given to the constructor.
 */
package com.lanbevik.learnencryption;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterShiftCipher  extends FragmentStatePagerAdapter {

    private int numOfTabs_;

    public PagerAdapterShiftCipher(FragmentManager fragmentManager, int numOfTabs) {
        super(fragmentManager);
        this.numOfTabs_ = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 produce a fragment; any higher position yields null, so the tab count
        // passed in must not exceed two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ShiftCipherEncryptFragment();
                break;
            case 1:
                fragment = new ShiftCipherAboutFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return numOfTabs_;
    }
}
