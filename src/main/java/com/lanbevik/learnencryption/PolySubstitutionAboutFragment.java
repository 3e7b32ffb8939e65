/*
 * Supplies one fragment page by inflating its fixed layout; passing false for attach returns the
 * view for the fragment machinery to add to the container.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PolySubstitutionAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.poly_substitution_about_fragment,
                container, false);
    }

}
