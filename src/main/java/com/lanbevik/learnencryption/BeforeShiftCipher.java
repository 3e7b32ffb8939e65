/*
 * Shows a notice screen with the congrats title and the shift_cipher_first_time text in the shared
 * before_shift_cipher layout. Its close handler finishes it, revealing the screen beneath.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class BeforeShiftCipher extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets view to one of the activity
        setContentView(R.layout.before_shift_cipher);

        setTitle(R.string.congrats);

        TextView congratsText = (TextView) findViewById(R.id.first_time_text_view);
        // The message is set in code because the layout is shared with the other notice screens.
        congratsText.setText(R.string.shift_cipher_first_time);
    }

    /**
     * Finishes the activity.
     *
     * @param view view that called this method.
     */
    public void close(View view) {
        finish();
    }
}
