/*
 * Robolectric tests for MonoSubstitution, through its practice page and through monoSubEncrypt and
 * monoSubDecrypt called directly. A fresh activity is built before each test, so each one starts
 * in encrypt mode with an empty list. run() types the text, focuses the field and clicks run, then
 * returns the result list. The same ListView is reused across runs, so counts reflect only the
 * latest run.
 */
package com.lanbevik.learnencryption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonoSubstitutionTest {

    /**
     * The plain alphabet in order; the expected string at 381 gives each letter's substitute at
     * the same index.
     */
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";

    private MonoSubstitution screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(MonoSubstitution.class).setup().get();
    }

    /** Types into the PRACTICE page, as a user's tap on the field gives it focus, and runs. */
    private ListView run(String text) {
        EditText editText = screen.findViewById(R.id.edit_text_mono_sub);
        editText.setText(text);
        shadowOf(screen).setCurrentFocus(editText);
        screen.findViewById(R.id.button_mono_sub).performClick();
        // The same ListView is returned on every call, so a caller can keep it and read it after
        // later runs.
        return screen.findViewById(R.id.list_view_mono_subs);
    }

    private String caption() {
        return ((TextView) screen.findViewById(R.id.text_encrypted_mono)).getText().toString();
    }

    @Test
    public void encryptsAndDecryptsIntoOneRow() {
        // Uses the fixed table: h at index 7 maps to i, i (8) to o, b (1) to w and o (14) to g.
        // Capitals keep their case and the punctuation passes through, which gives "Io, Wgw!".
        ListView rows = run("Hi, Bob!");
        // A single row is expected, because this cipher has no key to try several of.
        assertEquals(1, rows.getCount());
        assertEquals("Io, Wgw!", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.encrypted_with_mono_sub), caption());

        // Switches to decrypt, so the next run maps substitutes back to plain letters.
        screen.findViewById(R.id.button_mono_sub_mode).performClick();
        run("Io, Wgw!");
        assertEquals(1, rows.getCount());
        assertEquals("Hi, Bob!", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.decrypted_with_mono_sub), caption());

        // With no view focused, as when the keyboard was closed, the click still runs.
        ((EditText) screen.findViewById(R.id.edit_text_mono_sub)).setText("Wgw");
        // Null focus stands for a closed keyboard, and the click must still produce a row.
        shadowOf(screen).setCurrentFocus(null);
        screen.findViewById(R.id.button_mono_sub).performClick();
        assertEquals("Bob", rows.getItemAtPosition(0));
    }

    @Test
    public void blankTextWarns() {
        // A string of only a space counts as blank, so whitespace-only input is rejected before
        // anything is encrypted.
        ListView rows = run(" ");
        assertEquals("Please enter text to encrypt.", ShadowToast.getTextOfLatestToast());
        // A rejected run adds no rows.
        assertEquals(0, rows.getCount());
    }

    @Test
    public void everyLetterRoundTripsKeepingCaseAndNonLetters() {
        String text = ALPHABET + " " + ALPHABET.toUpperCase() + " 0-9?";
        // Covers all 52 letters once, plus digits, a hyphen and a question mark, which must come
        // out unchanged.
        String encrypted = screen.monoSubEncrypt(text);
        assertEquals("qwertyuiopasdfghjklzxcvbnm QWERTYUIOPASDFGHJKLZXCVBNM 0-9?", encrypted);
        // Decrypting the encrypted text must give back the exact input, so the table has to be
        // one-to-one.
        assertEquals(text, screen.monoSubDecrypt(encrypted));
    }
}
