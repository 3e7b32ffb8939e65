/*
 * Supplies the about page at position 1 of PagerAdapterMonoSub. It only inflates its layout,
 * passing false so the pager attaches the view to container itself, and it keeps no state.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MonoSubstitutionAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Return the layout
        return inflater.inflate(R.layout.mono_substitution_about_fragment, container, false);
    }

}
