/*
 * Shows a one-time notice screen that MonoSubstitution opens on its first launch. It reuses the
 * before_shift_cipher layout, sets the congrats title, and fills the text view with the
 * mono_sub_first_time string.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class BeforeMonoSub extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set content view
        setContentView(R.layout.before_shift_cipher);

        // Set activity title
        setTitle(R.string.congrats);

        // Set text view to mono sub string
        TextView textView = (TextView) findViewById(R.id.first_time_text_view);
        // The layout is shared by several notice screens and carries no message of its own, so the
        // text is chosen here in code.
        textView.setText(R.string.mono_sub_first_time);
    }

    /**
     * Closes this activity and returns control to the one that opened it.
     * @param view view that this method is called from.
     */
    public void close(View view) {
        // Finishing pops only this notice, so the screen that started it resumes in the state it
        // was left in.
        finish();
    }
}
