package com.lanbevik.learnencryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Clicks a menu button and builds the screen it starts from the recorded intent. */
    private static Activity open(int buttonId, Class<? extends Activity> expected) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void menuButtonsOpenEveryScreen() {
        Activity intro = open(R.id.button_introduction, Introduction.class);
        assertNotNull(intro.findViewById(R.id.button_main_activity));

        assertNotNull(open(R.id.button_shift_cipher_activity, ShiftCipher.class)
                .findViewById(R.id.edit_text_shift_cipher));
        assertNotNull(open(R.id.button_mono_substitution_activity, MonoSubstitution.class)
                .findViewById(R.id.edit_text_mono_sub));
        assertNotNull(open(R.id.button_poly_substitution_activity, PolySubstitution.class)
                .findViewById(R.id.edit_text_poly_sub));
    }
}
