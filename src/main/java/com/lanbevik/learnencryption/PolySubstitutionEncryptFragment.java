/*
 * Fragment whose view is the inflated poly_substitution_encrypt_fragment layout, returned
 * unattached so the fragment's container adds it itself.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PolySubstitutionEncryptFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.poly_substitution_encrypt_fragment,
                container, false);
    }
}
