/*
 * Serves as the app's menu screen. Each public handler takes the clicked View, builds an explicit
 * Intent for one screen, and starts it on top of this activity. The activity keeps no state of its
 * own. When a child screen such as Introduction finishes, this same instance resumes.
 */
package com.lanbevik.learnencryption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content of of the activity
        setContentView(R.layout.activity_main);

    }

    /**
     * Handles the onclick method. Opens the activity to learn about encryption.
     *
     * @param view view that is calling this method.
     */
    public void startIntroduction(View view) {
        // An explicit Intent names the target class directly, so no intent filter lookup is
        // involved.
        Intent intent = new Intent(this, Introduction.class);
        startActivity(intent);
    }

    /**
     * Handles the onclick method. Opens the activity to practice "shift cipher" encryption.
     *
     * @param view view that is calling this method.
     */
    public void startShiftCipherActivity(View view) {
        // The View argument is unused; it is only there so the method can serve as a click
        // handler.
        Intent intent = new Intent(this, ShiftCipher.class);
        startActivity(intent);
    }

    /**
     * Handles the onclick method. Opens the activity to practice "monoalphabetic substitution" encryption.
     *
     * @param view view that is calling this method.
     */
    public void startMonoSubstitutionActivity(View view) {
        // MonoSubstitution may immediately open its own first-time notice on top of itself.
        Intent intent = new Intent(this, MonoSubstitution.class);
        startActivity(intent);
    }

    /**
     * Handles the onclick method. Opens the activity to practice "polyalphabetic substitution" encryption.
     *
     * @param view view that is calling this method.
     */
    public void startPolySubstitutionActivity(View view) {
        Intent intent = new Intent(this, PolySubstitution.class);
        startActivity(intent);
    }

}
