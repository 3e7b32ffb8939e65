/*
 * Shows a notice screen in the shared before_shift_cipher layout with the congrats title. The
 * close handler finishes it and returns to whatever screen lies beneath.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class BeforePolySub extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set content view
        setContentView(R.layout.before_shift_cipher);

        // Set activity title
        setTitle(R.string.congrats);

        // Set text view to poly sub string
        TextView textView = (TextView) findViewById(R.id.first_time_text_view);
        // The shared layout has no message of its own, so the text view is filled here with the
        // poly_sub_first_time string resource.
        textView.setText(R.string.poly_sub_first_time);
    }

    /**
     * Closes this activity and returns control to the one that opened it.
     * @param view view that this method is called from.
     */
    public void close(View view) {
        // Only this activity ends; nothing is passed back to the caller.
        finish();
    }
}
