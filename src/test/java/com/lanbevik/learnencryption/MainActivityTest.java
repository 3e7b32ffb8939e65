/*
 * Robolectric tests for navigation between the main menu and the four screens. open() clicks a
 * button on a fresh MainActivity, checks that the recorded intent targets the expected class, and
 * builds that activity from the same intent, so each screen starts as it would from the menu.
 * Other tests check the introduction's return button and that every screen shows Up and names
 * MainActivity as its parent.
 */
package com.lanbevik.learnencryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Clicks a menu button and builds the screen it starts from the recorded intent. */
    private static Activity open(int buttonId, Class<? extends Activity> expected) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Compares class names because the intent only carries a component name, not a class
        // object.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void menuButtonsOpenEveryScreen() {
        // Each screen is identified by finding a view that only its own layout contains.
        assertNotNull(open(R.id.button_introduction, Introduction.class)
                .findViewById(R.id.button_main_activity));
        assertNotNull(open(R.id.button_shift_cipher_activity, ShiftCipher.class)
                .findViewById(R.id.edit_text_shift_cipher));
        assertNotNull(open(R.id.button_mono_substitution_activity, MonoSubstitution.class)
                .findViewById(R.id.edit_text_mono_sub));
        assertNotNull(open(R.id.button_poly_substitution_activity, PolySubstitution.class)
                .findViewById(R.id.edit_text_poly_sub));
    }

    @Test
    public void introductionButtonReturnsToMenu() {
        Activity intro = open(R.id.button_introduction, Introduction.class);
        intro.findViewById(R.id.button_main_activity).performClick();
        // Returning means finishing the introduction, so the menu beneath it is shown again.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void upOnEveryScreenGoesToMenu() {
        for (Class<? extends AppCompatActivity> type : Arrays.asList(Introduction.class,
                ShiftCipher.class, MonoSubstitution.class, PolySubstitution.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            // onCreateOptionsMenu must return true for the menu to be shown. RoboMenu is
            // Robolectric's stand-alone menu, so no real action bar inflation is needed.
            assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));
            // Masking keeps only the Up bit, so the check passes whatever other display options
            // are set.
            assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                    screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            // NavUtils reads the parent from the manifest, so this checks the declared parent
            // rather than what the click did.
            assertEquals(MainActivity.class.getName(),
                    NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
        }
    }
}
