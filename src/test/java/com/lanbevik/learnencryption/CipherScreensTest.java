/*
 * Robolectric tests that run the jobs the three cipher screens share on each screen in turn, using
 * the SCREENS table to supply each activity class, its first-time notice activity and its view and
 * string ids. Nearly every test loops over SCREENS and builds a fresh activity with open(), which
 * drops the notice intent the screen records on setup. After that, getNextStartedActivity() only
 * sees intents the test itself causes. run() fills the practice page and clicks the run button,
 * and the tests then read toasts, rows, the clipboard, tabs and started intents.
 */
package com.lanbevik.learnencryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The jobs that the three cipher screens share, checked on each screen. */
@RunWith(RobolectricTestRunner.class)
public class CipherScreensTest {

    /**
     * Holds one screen's ids so each test body can be written once. The key id is 0 for the mono
     * screen, which has no key field, and run() checks for that 0.
     */
    private static final class Screen {
        final Class<? extends AppCompatActivity> type;
        final Class<? extends AppCompatActivity> notice;
        final int message, text, key, run, mode, list, tabs, pager;

        Screen(Class<? extends AppCompatActivity> type, Class<? extends AppCompatActivity> notice,
               int message, int text, int key, int run, int mode, int list, int tabs, int pager) {
            this.type = type;
            this.notice = notice;
            this.message = message;
            this.text = text;
            this.key = key;
            this.run = run;
            this.mode = mode;
            this.list = list;
            this.tabs = tabs;
            this.pager = pager;
        }
    }

    /**
     * The order matters: aboutPagesShowTheirTextAndOpenTheirLinks refers to these entries by
     * index, with 0 as shift, 1 as mono and 2 as poly.
     */
    private static final Screen[] SCREENS = {
            new Screen(ShiftCipher.class, BeforeShiftCipher.class, R.string.shift_cipher_first_time,
                    R.id.edit_text_shift_cipher, R.id.edit_key_shift_cipher, R.id.button_shift_cipher,
                    R.id.button_shift_cipher_mode, R.id.list_view_shift_ciphers,
                    R.id.tab_layout_shift_cipher, R.id.view_pager_shift_cipher),
            new Screen(MonoSubstitution.class, BeforeMonoSub.class, R.string.mono_sub_first_time,
                    R.id.edit_text_mono_sub, 0, R.id.button_mono_sub, R.id.button_mono_sub_mode,
                    R.id.list_view_mono_subs, R.id.tab_layout_mono_substitution,
                    R.id.view_pager_mono_substitution),
            new Screen(PolySubstitution.class, BeforePolySub.class, R.string.poly_sub_first_time,
                    R.id.edit_text_poly_sub, R.id.edit_key_poly_sub, R.id.button_poly_sub,
                    R.id.button_poly_sub_mode, R.id.list_view_ciphers_poly,
                    R.id.tab_layout_poly_substitution, R.id.view_pager_poly_substitution),
    };

    /** Opens the screen and sets its first-time notice aside. */
    private static AppCompatActivity open(Screen screen) {
        AppCompatActivity activity = Robolectric.buildActivity(screen.type).setup().get();
        // The screen may start its first-time notice during setup, and that intent stays queued
        // until read. Clearing it lets aboutPagesShowTheirTextAndOpenTheirLinks read the link
        // intent as the next started activity instead of the notice.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Types into the PRACTICE page, as a user's tap on the field gives it focus, and runs. */
    private static void run(AppCompatActivity activity, Screen screen, String text) {
        EditText editText = activity.findViewById(screen.text);
        editText.setText(text);
        // An id of 0 marks a screen without a key field. Looking up id 0 would give no view and
        // make the cast and setText fail.
        if (screen.key != 0) {
            // No key for the shift cipher lists every key; poly needs one.
            ((EditText) activity.findViewById(screen.key))
                    .setText(screen.type == PolySubstitution.class ? "key" : "");
        }
        // Sets focus the way a tap on the field would, because the screen may act on the focused
        // view when running. The mono and poly tests also cover the case where no view is focused.
        shadowOf(activity).setCurrentFocus(editText);
        activity.findViewById(screen.run).performClick();
    }

    @Test
    public void modeSwitchChangesLabelHintToastAndNextRun() {
        // Each screen gets a new activity, so the mode toggled here never carries over to the next
        // screen.
        for (Screen screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            Button button = activity.findViewById(screen.run);
            EditText editText = activity.findViewById(screen.text);

            // Assumes each screen opens in encrypt mode, so this first click moves it to decrypt.
            // The label, the hint and the toast all have to change together.
            activity.findViewById(screen.mode).performClick();
            assertEquals("Changed to decrypt mode.", ShadowToast.getTextOfLatestToast());
            assertEquals(activity.getString(R.string.decrypt), button.getText().toString());
            assertEquals(activity.getString(R.string.message_to_decrypt), editText.getHint().toString());
            // An empty run shows that the mode also changes the wording of the validation toast,
            // not only the labels.
            run(activity, screen, "");
            assertEquals("Please enter text to decrypt.", ShadowToast.getTextOfLatestToast());

            // A second click toggles back, which shows that the mode switch flips between exactly
            // two states.
            activity.findViewById(screen.mode).performClick();
            assertEquals("Changed to encrypt mode.", ShadowToast.getTextOfLatestToast());
            assertEquals(activity.getString(R.string.encrypt), button.getText().toString());
            assertEquals(activity.getString(R.string.message_to_encrypt), editText.getHint().toString());
            run(activity, screen, "");
            assertEquals("Please enter text to encrypt.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void contextMenuCopiesTheTappedRow() {
        for (Screen screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            run(activity, screen, "Hello");
            // Runs pending main-thread work so the list has laid out its row views before
            // getChildAt reads them.
            ShadowLooper.idleMainLooper();
            ListView rows = activity.findViewById(screen.list);
            // The shift screen with no key gives 26 rows, so row 1 is chosen to prove the copied
            // text comes from the tapped row and not always from row 0. Mono and poly give a
            // single row, so they use 0.
            int position = rows.getCount() > 1 ? 1 : 0;
            View row = rows.getChildAt(position);

            rows.performItemClick(row, position, position);
            // performLongClick returns true only if something handled the long press, here the
            // context menu. Robolectric shows that menu as a dialog.
            assertTrue(row.performLongClick());
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // Copy must be the first menu entry, because clickOnItem(0) below picks it blindly.
            assertEquals("Copy", menu.getListView().getAdapter().getItem(0).toString());
            shadowOf(menu).clickOnItem(0);

            ClipboardManager clipboard =
                    (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard must hold exactly the string of the row at the tapped position, with
            // no extra prefix or trimming.
            assertEquals(rows.getItemAtPosition(position),
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndHideTheKeyboard() {
        for (Screen screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            TabLayout tabs = activity.findViewById(screen.tabs);
            ViewPager pager = activity.findViewById(screen.pager);
            assertEquals("PRACTICE", tabs.getTabAt(0).getText().toString());
            assertEquals("ABOUT", tabs.getTabAt(1).getText().toString());
            // Unselected tab text is expected in white, and selected tab text in the accent
            // colour.
            assertEquals(activity.getResources().getColor(R.color.colorWhite),
                    tabs.getTabTextColors().getDefaultColor());
            assertEquals(activity.getResources().getColor(R.color.colorAccent),
                    tabs.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));

            EditText editText = activity.findViewById(screen.text);
            shadowOf(activity).setCurrentFocus(editText);
            InputMethodManager keyboard =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is shown first so that hiding it on a tab change can be observed.
            keyboard.showSoftInput(editText, 0);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());

            // Selecting the ABOUT tab must move the pager to page 1 and also close the keyboard.
            tabs.getTabAt(1).select();
            assertEquals(1, pager.getCurrentItem());
            assertFalse(shadowOf(keyboard).isSoftInputVisible());

            // The reverse direction: moving the pager must select the matching tab.
            pager.setCurrentItem(0);
            assertEquals(0, tabs.getSelectedTabPosition());
        }
    }

    @Test
    public void aboutPagesShowTheirTextAndOpenTheirLinks() {
        // Each row holds a screen, an about-page button id, the about text id and the expected
        // link. Poly has two link buttons, so SCREENS[2] appears twice.
        Object[][] links = {
                {SCREENS[0], R.id.button_shift_cipher_wikipedia, R.string.shift_cipher_about,
                        "https://en.wikipedia.org/wiki/Caesar_cipher"},
                {SCREENS[1], R.id.button_mono_sub_wikipedia, R.string.mono_sub_about,
                        "https://en.wikipedia.org/wiki/Substitution_cipher"},
                {SCREENS[2], R.id.button_poly_sub_wikipedia, R.string.poly_sub_about,
                        "https://en.wikipedia.org/wiki/Polyalphabetic_cipher"},
                {SCREENS[2], R.id.button_show_poly_subs, R.string.poly_sub_about,
                        "https://docs.example/document/polyalphabetic-substitutions"},
        };
        for (Object[] link : links) {
            AppCompatActivity activity = open((Screen) link[0]);
            ((TabLayout) activity.findViewById(((Screen) link[0]).tabs)).getTabAt(1).select();
            View button = activity.findViewById((Integer) link[1]);
            // Expects the about text to be the first child of the button's parent layout.
            // Reordering that layout would break this lookup.
            TextView text = (TextView) ((ViewGroup) button.getParent()).getChildAt(0);
            assertEquals(activity.getString((Integer) link[2]), text.getText().toString());

            button.performClick();
            // Reads the link intent directly, which works because open() already cleared the
            // notice intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[3], intent.getDataString());

            // Nothing on the device can open the link.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            button.performClick();
            assertEquals("Something went wrong :(", ShadowToast.getTextOfLatestToast());
            // Turns checking off again so the next row's first click starts normally.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void firstOpenShowsTheNoticeOnce() {
        for (Screen screen : SCREENS) {
            // Built without open() so the notice intent is kept for inspection.
            AppCompatActivity activity = Robolectric.buildActivity(screen.type).setup().get();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.notice.getName(), intent.getComponent().getClassName());

            // The notice is built from the screen's own intent, so it gets whatever the screen put
            // in that intent, and it must show that screen's own message.
            AppCompatActivity notice = Robolectric.buildActivity(screen.notice, intent).setup().get();
            assertEquals(notice.getString(R.string.congrats), notice.getTitle().toString());
            assertEquals(notice.getString(screen.message),
                    ((TextView) notice.findViewById(R.id.first_time_text_view)).getText().toString());
            notice.findViewById(R.id.button_close).performClick();
            assertTrue(notice.isFinishing());

            // A second build of the same screen starts nothing. The first open is therefore
            // remembered beyond the activity instance that showed the notice.
            AppCompatActivity again = Robolectric.buildActivity(screen.type).setup().get();
            assertNull(shadowOf(again).getNextStartedActivity());
        }
    }
}
