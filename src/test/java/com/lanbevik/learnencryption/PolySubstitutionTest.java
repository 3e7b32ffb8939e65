/*
 * Robolectric tests for PolySubstitution, through its practice page and through polySubEncrypt and
 * polySubDecrypt called directly. Each test gets a fresh activity in encrypt mode. run() types
 * both text and key, focuses the text field and clicks run, then returns the result list. The key
 * is applied one letter per text letter, cycling through the key, and non-letters use up no key
 * letter.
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
public class PolySubstitutionTest {

    private PolySubstitution screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(PolySubstitution.class).setup().get();
    }

    /** Types into the PRACTICE page, as a user's tap on the field gives it focus, and runs. */
    private ListView run(String text, String key) {
        EditText editText = screen.findViewById(R.id.edit_text_poly_sub);
        editText.setText(text);
        ((EditText) screen.findViewById(R.id.edit_key_poly_sub)).setText(key);
        shadowOf(screen).setCurrentFocus(editText);
        screen.findViewById(R.id.button_poly_sub).performClick();
        // The same list instance comes back each time, so counts reflect only the latest run.
        return screen.findViewById(R.id.list_view_ciphers_poly);
    }

    private String caption() {
        return ((TextView) screen.findViewById(R.id.text_encrypted_poly)).getText().toString();
    }

    @Test
    public void encryptsAndDecryptsWithALetterKeyIntoOneRow() {
        // Key "ab" is used as a, b, then a, b, a, because the comma and space are skipped. So H
        // uses a, i uses b, B uses a, o uses b and b uses a, which gives "Qd, Nhn!" with case and
        // punctuation kept.
        ListView rows = run("Hi, Bob!", "ab");
        assertEquals(1, rows.getCount());
        assertEquals("Qd, Nhn!", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.encrypted_with_poly_sub), caption());

        // Switches to decrypt, so the same key now undoes the substitution.
        screen.findViewById(R.id.button_poly_sub_mode).performClick();
        run("Qd, Nhn!", "ab");
        assertEquals(1, rows.getCount());
        assertEquals("Hi, Bob!", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.decrypted_with_poly_sub), caption());

        // With no view focused, as when the keyboard was closed, the click still runs.
        ((EditText) screen.findViewById(R.id.edit_text_poly_sub)).setText("Nhn");
        // Null focus stands for a closed keyboard, and the click must still run.
        shadowOf(screen).setCurrentFocus(null);
        screen.findViewById(R.id.button_poly_sub).performClick();
        assertEquals("Bob", rows.getItemAtPosition(0));
    }

    @Test
    public void blankTextBlankKeyAndNonLetterKeyWarn() {
        // The checks come in order: blank text first, then an empty key, then a key with a
        // non-letter. Each check has its own toast.
        ListView rows = run(" ", "ab");
        assertEquals("Please enter text to encrypt.", ShadowToast.getTextOfLatestToast());
        run("Hi", "");
        assertEquals("Please enter key for encryption.", ShadowToast.getTextOfLatestToast());
        run("Hi", "a1");
        assertEquals("Key should only have letters.", ShadowToast.getTextOfLatestToast());
        // None of the three rejected runs added a row.
        assertEquals(0, rows.getCount());
    }

    @Test
    public void keyCyclesOverLettersAndIgnoresItsCase() {
        // Key letters a, b, a: a maps to z, j, z; the space and digit take no key letter.
        assertEquals("zj 1z", screen.polySubEncrypt("aa 1a", "AB"));
        // Decrypting with the lowercase key undoes the uppercase-key encryption, so key case must
        // not change the result.
        assertEquals("aa 1a", screen.polySubDecrypt("zj 1z", "ab"));
    }
}
