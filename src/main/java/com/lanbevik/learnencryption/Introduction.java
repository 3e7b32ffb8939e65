/*
 * Displays the introduction-to-encryption screen that MainActivity.startIntroduction opens, along
 * with an action-bar menu. There are two ways back. The Up item navigates to the activity's
 * declared parent through NavUtils. startMainActivity, meant as a click handler, simply finishes
 * this activity, so the screen beneath it resumes.
 */
package com.lanbevik.learnencryption;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class Introduction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content of the activity
        setContentView(R.layout.introduction_to_encryption);

    }

    /**
     * Sets the content to be inflated in the actino bar.
     *
     * @param menu The options menu in which you place your items.
     * @return true if successfully inflated the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.introduction_menu, menu);
        return true;
    }

    /**
     * Handles the on click of the back button in the action bar.
     *
     * @param item menu item.
     * @return true if set action to back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // navigateUpFromSameTask moves to the parent activity declared for this one,
                // instead of just popping the back stack.
                NavUtils.navigateUpFromSameTask(this);
                toReturn = true;
                break;
            default:
                // Any other item goes to the base class, so its default handling still applies.
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;
    }

    /**
     * Closes the current activity and takes user to the main activity
     *
     * @param view view that is calling this method.
     */
    public void startMainActivity(View view) {
        // Finishing, rather than starting a new MainActivity, avoids stacking a second copy; the
        // existing menu screen simply resumes.
        finish();
    }
}
