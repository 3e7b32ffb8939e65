/*
 * Inflates the practice page layout for position 0 of PagerAdapterShiftCipher. It passes false so
 * the pager, not the inflater, attaches the view to container, and it keeps no state.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShiftCipherEncryptFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Return the view on the layout
        return inflater.inflate(R.layout.shift_cipher_encrypt_fragment, container, false);
    }

}
