/*
 * Robolectric tests for ShiftCipher, through its practice page and through the static
 * shiftCipherEncrypt and shiftCipherDecrypt. Each test builds a fresh activity in encrypt mode.
 * run() sets the text and key and clicks run without setting focus, and each result row is
 * labelled "Key n: ". With a key there is one row. With no key, encrypting lists all 26 keys and
 * decrypting searches a dictionary.
 */
package com.lanbevik.learnencryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ShiftCipherTest {

    private ShiftCipher screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(ShiftCipher.class).setup().get();
    }

    /** Types the text and key into the PRACTICE page and clicks its run button. */
    private ListView run(String text, String key) {
        ((EditText) screen.findViewById(R.id.edit_text_shift_cipher)).setText(text);
        ((EditText) screen.findViewById(R.id.edit_key_shift_cipher)).setText(key);
        // Unlike the other screen tests, this click runs without giving the field focus.
        screen.findViewById(R.id.button_shift_cipher).performClick();
        return screen.findViewById(R.id.list_view_shift_ciphers);
    }

    private void switchToDecrypt() {
        screen.findViewById(R.id.button_shift_cipher_mode).performClick();
    }

    private String caption() {
        return ((TextView) screen.findViewById(R.id.text_encrypted)).getText().toString();
    }

    @Test
    public void encryptWithKeyGivesOneRow() {
        ListView rows = run("Hello, World", "3");
        assertEquals(1, rows.getCount());
        // Each letter moves forward 3: H to K, e to h, l to o, o to r. The comma, the space and
        // the case are kept.
        assertEquals("Key 3: Khoor, Zruog", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.encrypted_with_shift_cipher), caption());

        // Letters outside A to Z and a to z are copied as they are.
        run("Caf\u00e9 \u65e5", "3");
        // Only A to Z and a to z shift. The accented letter and the non-Latin character are copied
        // as they are.
        assertEquals("Key 3: Fdi\u00e9 \u65e5", rows.getItemAtPosition(0));
    }

    @Test
    public void encryptWithoutKeyListsEveryKey() {
        ListView rows = run("abc", "");
        // An empty key gives keys 0 to 25 in order. Row 25 shifts a by 25 to z, b to a and c to b,
        // giving "zab".
        assertEquals(26, rows.getCount());
        assertEquals("Key 0: abc", rows.getItemAtPosition(0));
        assertEquals("Key 25: zab", rows.getItemAtPosition(25));
    }

    @Test
    public void keyOutOfRangeWarnsAndListsEveryKey() {
        // 26 is outside 0 to 25, so the screen warns and then falls back to listing every key.
        ListView rows = run("abc", "26");
        assertEquals("Key should be between 0 and 25.", ShadowToast.getTextOfLatestToast());
        assertEquals(26, rows.getCount());
    }

    @Test
    public void blankTextWarnsInBothModes() {
        ListView rows = run(" ", "3");
        assertEquals("Please enter text to encrypt.", ShadowToast.getTextOfLatestToast());
        switchToDecrypt();
        run("", "");
        assertEquals("Please enter text to decrypt.", ShadowToast.getTextOfLatestToast());
        // Neither blank run, in either mode, added a row.
        assertEquals(0, rows.getCount());
    }

    @Test
    public void decryptWithKeyGivesOneRow() {
        switchToDecrypt();
        ListView rows = run("Khoor, Zruog", "3");
        assertEquals(1, rows.getCount());
        assertEquals("Key 3: Hello, World", rows.getItemAtPosition(0));
        assertEquals(screen.getString(R.string.decrypted_with_shift_cipher), caption());

        run("Fdi\u00e9 \u65e5", "3");
        assertEquals("Key 3: Caf\u00e9 \u65e5", rows.getItemAtPosition(0));
    }

    @Test
    public void decryptWithoutKeyCracksAgainstTheDictionary() {
        switchToDecrypt();
        // With no key, decrypt tries keys until the result is a dictionary word. For "khoor" that
        // is key 3, which gives "hello", and it reports a single row.
        ListView rows = run("khoor", "");
        assertEquals(1, rows.getCount());
        assertEquals("Key 3: hello", rows.getItemAtPosition(0));

        // Key 0 is tried first, so a word that is already plain is reported as key 0.
        run("dog", "");
        assertEquals("Key 0: dog", rows.getItemAtPosition(0));

        // When no key yields a dictionary word, a single row starting with the failure message is
        // shown instead of a list.
        run("qwxyz", "");
        assertEquals(1, rows.getCount());
        assertTrue(((String) rows.getItemAtPosition(0))
                .startsWith("Could not find message in dictionary."));
    }

    @Test
    public void lettersWrapAroundInBothCasesAndDirections() {
        // Shifting forward wraps past z to a in both cases, so x, y and z become a, b and c. The
        // exclamation mark is unchanged.
        assertEquals("abc ABC!", ShiftCipher.shiftCipherEncrypt("xyz XYZ!", 3));
        assertEquals("xyz XYZ!", ShiftCipher.shiftCipherDecrypt("abc ABC!", 3));
    }

    @Test
    public void keysOutsideZeroToTwentyFiveAreNormalised() {
        // Keys are reduced mod 26 with a non-negative result. 29 acts as 3, -1 acts as 25 (a
        // becomes z), and 26 acts as 0.
        assertEquals("def", ShiftCipher.shiftCipherEncrypt("abc", 29));
        assertEquals("zab", ShiftCipher.shiftCipherEncrypt("abc", -1));
        assertEquals("abc", ShiftCipher.shiftCipherEncrypt("abc", 26));
        assertEquals("abc", ShiftCipher.shiftCipherDecrypt("def", 29));
        // Decrypting with -1 shifts forward by 1, the mirror of encrypting with 25.
        assertEquals("bcd", ShiftCipher.shiftCipherDecrypt("abc", -1));
    }
}
