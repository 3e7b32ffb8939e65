/*
 * Supplies the about tab's page by inflating its fixed layout with attachToRoot false, leaving the
 * fragment framework to attach the returned view.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShiftCipherAboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.shift_cipher_about_fragment, container, false);
    }

}
