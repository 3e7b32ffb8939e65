/*
 * Runs a polyalphabetic substitution cipher screen. The user enters a message and a letter key,
 * and each letter of the message is replaced through one of 26 fixed alphabets, picked by the next
 * key letter in turn. startPolySub hides the keyboard and then runs encryptPolySub or
 * decryptPolySub, depending on the mode string that changeBetweenEncryptDecryptPoly flips. Those
 * methods check the inputs, call polySubEncrypt or polySubDecrypt, and show the one result in a
 * list whose row can be copied through a context menu. onCreate builds two tabs over a pager and
 * may open a one-time introduction screen.
 */
package com.lanbevik.learnencryption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Each operation looks its views up again by id before using them rather than keeping them from
 * onCreate, so the view fields below only hold the most recent lookup.
 */
public class PolySubstitution extends AppCompatActivity {

    /**
     * After onCreate this holds "encrypt" or "decrypt"; startPolySub and
     * changeBetweenEncryptDecryptPoly compare against these exact strings, and any value other
     * than "encrypt" sends startPolySub down the decrypt path.
     */
    private String ENCRYPT_DECRYPT_MODE = "com.example.learnencryption.ENCRYPT_DECRYPT_MODE";

    private EditText editText;
    private EditText editTextKey;
    private ListView listView;
    private ArrayAdapter polyListAdapter;
    private TextView textViewEncrypted;

    /**
     * Opened in startTutorial and used only to record whether the introduction screen has been
     * shown.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Plain alphabet: position j here lines up with position j of whichever cipher alphabet the
     * key letter selects, so plaintext[j] encrypts to that alphabet's j-th letter.
     */
    private static final char[] plaintext =
            {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
                    'n', 'o','p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * One of 26 substitution alphabets, one per key letter from a to z, chosen by getCiphertext
     * and read by position against plaintext; under key 'a', plain 'a' becomes 'z' and plain 'b'
     * becomes 'n'.
     */
    private static final char[] cipherAlphabetA =
            {'z', 'n', 'y', 'e', 'j', 'd', 'g', 'q', 'f', 'r', 'c', 'w', 'x', 't',
                    'v', 'o', 'h', 'i', 'm', 'l', 'p', 'u', 'a', 's', 'b', 'k'};
    private static final char[] cipherAlphabetB=
            {'j', 'u', 'a', 'x', 's', 't', 'g', 'b', 'd', 'c', 'e', 'o', 'v', 'i',
                    'h', 'r', 'y', 'w', 'l', 'm', 'f', 'n', 'q', 'k', 'z', 'p'};
    private static final char[] cipherAlphabetC=
            {'y', 'x', 'i', 's', 'p', 'r', 'q', 'g', 'w', 'z', 't', 'h', 'f', 'v',
                    'n', 'm', 'l', 'j', 'e', 'o', 'u', 'b', 'k', 'd', 'a', 'c'};
    private static final char[] cipherAlphabetD=
            {'n', 'y', 'c', 's', 't', 'w', 'x', 'z', 'd', 'v', 'o', 'b', 'k', 'h',
                    'u', 'j', 'a', 'q', 'g', 'r', 'p', 'm', 'l', 'f', 'i', 'e'};
    private static final char[] cipherAlphabetE=
            {'x', 't', 'e', 'a', 'n', 'r', 'l', 'u', 'j', 'v', 'o', 'i', 'g', 'p',
                    'm', 'q', 'd', 'k', 'f', 'b', 's', 'y', 'c', 'w', 'h', 'z'};
    private static final char[] cipherAlphabetF=
            {'x', 'q', 'j', 'w', 'o', 'n', 'l', 'v', 'k', 'b', 'i', 'f', 'z', 's',
                    't', 'y', 'a', 'h', 'e', 'u', 'm', 'p', 'c', 'd', 'r', 'g'};
    private static final char[] cipherAlphabetG=
            {'b', 'g', 'p', 'u', 'v', 'n', 'j', 'w', 'c', 'r', 'd', 'a', 'e', 'q',
                    'h', 'i', 'f', 's', 'x', 'z', 't', 'o', 'l', 'm', 'k', 'y'};
    private static final char[] cipherAlphabetH=
            {'x', 'k', 'v', 'r', 'd', 'i', 'o', 'g', 'y', 'u', 'e', 'j', 's', 'p',
                    'a', 'm', 'z', 'c', 'l', 'f', 'w', 'q', 'n', 'h', 't', 'b'};
    private static final char[] cipherAlphabetI=
            {'m', 'i', 'z', 'a', 'p', 'x', 'w', 'l', 'k', 'g', 'y', 'c', 't', 'h',
                    'r', 'o', 'e', 'u', 'b', 'j', 'f', 's', 'v', 'n', 'd', 'q'};
    private static final char[] cipherAlphabetJ=
            {'a', 'n', 'y', 'u', 't', 's', 'k', 'q', 'j', 'o', 'c', 'l', 'x', 'v',
                    'h', 'g', 'w', 'e', 'r', 'i', 'f', 'p', 'z', 'b', 'm', 'd'};
    private static final char[] cipherAlphabetK=
            {'s', 'v', 'c', 'f', 'y', 't', 'l', 'k', 'a', 'o', 'g', 'd', 'u', 'x',
                    'r', 'e', 'p', 'b', 'h', 'm', 'q', 'z', 'w', 'n', 'j', 'i'};
    private static final char[] cipherAlphabetL=
            {'r', 'k', 'j', 'w', 'v', 'u', 'p', 'i', 'q', 'o', 'b', 'x', 'l', 'n',
                    'c', 'g', 'a', 'y', 'm', 'd', 'e', 's', 't', 'f', 'h', 'z'};
    private static final char[] cipherAlphabetM=
            {'u', 'y', 'r', 'm', 'a', 'j', 's', 'f', 'n', 'z', 'e', 'g', 'p', 'k',
                    'v', 'd', 't', 'w', 'q', 'i', 'c', 'o', 'l', 'x', 'b', 'h'};
    private static final char[] cipherAlphabetN=
            {'s', 'p', 't', 'f', 'x', 'i', 'e', 'o', 'k', 'z', 'b', 'w', 'd', 'c',
                    'm', 'h', 'u', 'l', 'n', 'y', 'j', 'g', 'v', 'r', 'a', 'q'};
    private static final char[] cipherAlphabetO=
            {'w', 'f', 't', 'g', 'v', 'y', 'b', 's', 'l', 'p', 'd', 'z', 'o', 'k',
                    'a', 'u', 'q', 'c', 'n', 'e', 'j', 'r', 'i', 'm', 'x', 'h'};
    private static final char[] cipherAlphabetP=
            {'b', 's', 'z', 'x', 'h', 'c', 'i', 'd', 'q', 'r', 'v', 'k', 'j', 'n',
                    'a', 'e', 'l', 'w', 'f', 'm', 't', 'p', 'u', 'g', 'o', 'y'};
    private static final char[] cipherAlphabetQ=
            {'k', 'h', 'p', 'j', 'd', 'u', 'n', 'q', 'g', 'y', 'w', 'a', 'b', 'c',
                    'i', 'm', 'x', 'r', 'l', 'f', 't', 'e', 'v', 'z', 's', 'o'};
    private static final char[] cipherAlphabetR=
            {'l', 's', 'r', 'i', 'k', 'd', 'x', 'g', 't', 'w', 'f', 'e', 'c', 'a',
                    'z', 'p', 'j', 'o', 'm', 'u', 'v', 'h', 'n', 'b', 'q', 'y'};
    private static final char[] cipherAlphabetS=
            {'c', 'i', 'r', 'h', 'l', 'w', 'p', 's', 'o', 'g', 'v', 'k', 'b', 'j',
                    'x', 't', 'm', 'd', 'f', 'e', 'q', 'y', 'n', 'u', 'z', 'a'};
    private static final char[] cipherAlphabetT=
            {'l', 'z', 'w', 'd', 'g', 'c', 'o', 'f', 'n', 'y', 'e', 'm', 'b', 't',
                    's', 'i', 'p', 'q', 'x', 'h', 'a', 'r', 'u', 'j', 'v', 'k'};
    private static final char[] cipherAlphabetU=
            {'r', 'c', 'j', 'b', 'q', 'g', 'v', 'm', 'l', 'k', 'y', 's', 'd', 'n',
                    'e', 'x', 'z', 'u', 't', 'p', 'w', 'o', 'f', 'i', 'h', 'a'};
    private static final char[] cipherAlphabetV=
            {'f', 'z', 'h', 'n', 'r', 'd', 'v', 'l', 'g', 'a', 'j', 'c', 'i', 'm',
                    's', 'u', 'w', 't', 'b', 'x', 'o', 'e', 'p', 'k', 'y', 'q'};
    private static final char[] cipherAlphabetW=
            {'k', 'o', 't', 'w', 'y', 'h', 'p', 'r', 'n', 'q', 'z', 'u', 's', 'c',
                    'f', 'e', 'l', 'i', 'm', 'j', 'b', 'd', 'v', 'a', 'x', 'g'};
    private static final char[] cipherAlphabetX=
            {'k', 'j', 'h', 'z', 'y', 'g', 'u', 'i', 'n', 'v', 'd', 'r', 'w', 'p',
                    's', 'o', 'e', 'x', 'm', 'l', 't', 'a', 'b', 'f', 'c', 'q'};
    private static final char[] cipherAlphabetY=
            {'q', 'v', 'f', 'r', 'y', 'p', 'k', 'g', 'a', 'j', 'u', 'w', 'b', 'o',
                    'm', 'x', 'l', 'd', 'h', 'i', 'n', 'e', 'c', 't', 'z', 's'};
    private static final char[] cipherAlphabetZ=
            {'g', 'x', 'j', 'i', 'n', 'd', 'q', 'f', 'o', 'w', 's', 'u', 'y', 'z',
                    'h', 't', 'p', 'b', 'v', 'l', 'r', 'e', 'k', 'm', 'c', 'a'};


    /**
     * Sets up the layout, the initial mode, the tab bar and the pager, then checks whether the
     * introduction should be shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poly_substitution);
        // The mode is not saved in the bundle, so a recreated activity starts in encryption mode
        // again.
        ENCRYPT_DECRYPT_MODE = "encrypt";

        setTitle(R.string.poly_substitution);

        // Set the Tabs
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_poly_substitution);
        // Two tabs are added, and tabLayout.getTabCount() (two) is passed to the pager adapter
        // below, so the adapter is sized to the same number of pages.
        tabLayout.addTab(tabLayout.newTab().setText("PRACTICE"));
        tabLayout.addTab(tabLayout.newTab().setText("ABOUT"));
        // setTabTextColors takes color values, so the color resources are looked up first.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.colorWhite),
                ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Setting the views in the viewPager
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_poly_substitution);
        final PagerAdapterPolySub pagerAdapter = new PagerAdapterPolySub
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab, and the tab listener below does the reverse,
        // which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Adding listener for Tabs
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used directly as the pager page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hide keyboard
                try {
                    // getCurrentFocus can return null when no view has focus; the catch absorbs
                    // the resulting exception so a tab change never fails on it.
                    InputMethodManager inputManager = (InputMethodManager) PolySubstitution.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(PolySubstitution.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        startTutorial();
    }

    /**
     * Shows BeforePolySub once: the "firstTimePoly" flag reads as true when it has never been
     * stored, and it is set to false before the screen opens.
     */
    private void startTutorial(){
        preferences = getSharedPreferences(
                "com.example.learnecnryption.startTutorial", MODE_PRIVATE);
        editor = preferences.edit();

        boolean firstTimePoly = preferences.getBoolean("firstTimePoly", true);

        if (firstTimePoly) {
            // Storing the flag before startActivity means the screen is not shown again even if
            // the user leaves it at once; apply writes in the background instead of blocking
            // onCreate.
            editor.putBoolean("firstTimePoly", false);
            editor.apply();
            Intent intent = new Intent(this, BeforePolySub.class);
            startActivity(intent);
        }
    }


    /**
     * Reuses the shift cipher's menu resource; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shift_cipher_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes to the parent activity declared for this screen instead of
                // just finishing this one.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called for views passed to registerForContextMenu, which here is only the result list, and
     * only after its row has been tapped.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Inflate the context menu
        getMenuInflater().inflate(R.menu.context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds because only a ListView is registered, and a list supplies
        // AdapterContextMenuInfo carrying the pressed row's position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            case R.id.copy_button:
                copyToClipBoard(info.position);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Looks the list up again, reads the string at the given row and puts it on the clipboard as
     * plain text; any exception is swallowed, and then nothing is copied.
     */
    public void copyToClipBoard(int position) {
        String valueFromList;

        try {
            listView = (ListView) findViewById(R.id.list_view_ciphers_poly);

            valueFromList = (String) listView.getItemAtPosition(position);

            ClipboardManager clipboard =
                    (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; the copied text is valueFromList.
            ClipData clip = ClipData.newPlainText("Copied to clipboard", valueFromList);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Hides the soft keyboard each time the activity pauses so that it does not stay up over the
     * next screen; as in the tab listener, a missing focused view is caught.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hide keyboard
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Gets called to open a webPage with more information about the cipher.
     * @param view the view with which the call was made
     */
    public void startPolySubWikipedia(View view) {
        // Opens the page in whichever app handles ACTION_VIEW for it; if startActivity throws, for
        // example because no app can handle the link, a short toast is shown instead.
        try {
            Uri webpage =
                    Uri.parse("https://en.wikipedia.org/wiki/Polyalphabetic_cipher");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(browserIntent);
        } catch (Exception e) {
            Context context = getApplicationContext();
            CharSequence text = "Something went wrong :(";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    /**
     * Same pattern as startPolySubWikipedia, opening a different page.
     */
    public void showPolySubs(View view) {
        try {
            Uri webpage =
                    Uri.parse("https://docs.example/document/polyalphabetic-substitutions");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(browserIntent);
        } catch (Exception e) {
            Context context = getApplicationContext();
            CharSequence text = "Something went wrong :(";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    /**
     * Starts encrypting or decrypting depending on the mode which the user has selected.
     * @param view the view with which the call was made
     */
    public void startPolySub(View view) {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // Same null-focus guard as the other keyboard calls: with no focused view, getWindowToken
        // would throw before any work is done.
        try {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            // Do nothing
        }

        // Any exception from the chosen operation is swallowed, so a failing run leaves the
        // previous result and heading on screen.
        if (ENCRYPT_DECRYPT_MODE.equals("encrypt")) {
            try {
                encryptPolySub();
            } catch (Exception e) {
                // ignore
            }
        } else {
            try {
                decryptPolySub();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Switches between encrypt and decrypt mode.
     * @param view the view with which the call was made
     */
    public void changeBetweenEncryptDecryptPoly(View view) {
        // Flips ENCRYPT_DECRYPT_MODE and sets the message hint and the button label to match, with
        // a toast naming the new mode; the typed message and any shown result are left as they
        // are.
        Context context = getApplicationContext();
        Button button = (Button)findViewById(R.id.button_poly_sub);
        EditText editText = (EditText) findViewById(R.id.edit_text_poly_sub);

        if (ENCRYPT_DECRYPT_MODE.equals("encrypt")) {
            CharSequence text = "Changed to decrypt mode.";
            int duration = Toast.LENGTH_SHORT;

            editText.setHint(R.string.message_to_decrypt);
            button.setText(R.string.decrypt);
            Toast.makeText(context, text, duration).show();
            ENCRYPT_DECRYPT_MODE = "decrypt";
        } else {
            CharSequence text = "Changed to encrypt mode.";
            int duration = Toast.LENGTH_SHORT;

            editText.setHint(R.string.message_to_encrypt);
            button.setText(R.string.encrypt);
            Toast.makeText(context, text, duration).show();
            ENCRYPT_DECRYPT_MODE = "encrypt";
        }
    }

    /**
     * Encrypt with polyalphabetic substitution cipher
     */
    public void encryptPolySub() {
        // Checks the message, then the key, then the key's characters, and stops at the first
        // failure with a toast; only when all three pass is the list replaced by one row holding
        // the ciphertext.
        Context context;
        editText = (EditText) findViewById(R.id.edit_text_poly_sub);
        String message = editText.getText().toString();

        // Only an empty message or a single space is rejected; input such as two spaces passes and
        // comes back unchanged, because the cipher skips whitespace.
        if (message.equals("") || message.equals(" ")) {
            context = getApplicationContext();
            CharSequence text = "Please enter text to encrypt.";
            int duration = Toast.LENGTH_SHORT;

            Toast.makeText(context, text, duration).show();
        } else {
            editTextKey = (EditText) findViewById(R.id.edit_key_poly_sub);
            String key = editTextKey.getText().toString();

            // A key with spaces would also fail isValidKey below; this check only gives a more
            // specific message for an empty key or a lone space.
            if (key.equals("") || key.equals(" ")) {
                context = getApplicationContext();
                CharSequence text = "Please enter key for encryption.";
                int duration = Toast.LENGTH_SHORT;

                Toast.makeText(context, text, duration).show();
            } else {
                // Spaces, digits or punctuation anywhere in the key reject it; letters outside a
                // to z pass and are treated like 'z' by getCiphertext.
                if (!isValidKey(key)) {
                    context = getApplicationContext();
                    CharSequence text = "Key should only have letters.";
                    int duration = Toast.LENGTH_SHORT;

                    Toast.makeText(context, text, duration).show();
                } else {
                    textViewEncrypted = (TextView) findViewById(R.id.text_encrypted_poly);
                    listView = (ListView) findViewById(R.id.list_view_ciphers_poly);

                    ArrayList<String> messageEncrypted = new ArrayList<>();

                    // Each run builds a fresh one-item list and adapter, so the list always shows
                    // only the latest result.
                    messageEncrypted.add(polySubEncrypt(message, key));
                    polyListAdapter = new ArrayAdapter<>(
                            getApplicationContext(),
                            R.layout.list_item_shift_cipher,
                            R.id.list_item_shift_cipher_textview,
                            messageEncrypted);

                    listView.setAdapter(polyListAdapter);
                    // Moves focus from the text fields to the result list.
                    listView.requestFocus();

                    // Register context menu to list view
                    try {
                        // The context menu is registered only from the click listener, so a long
                        // press offers the copy item only after the row has been tapped once.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                registerForContextMenu(listView);
                            }
                        });
                    } catch (Exception e) {
                        // ignore
                    }

                    textViewEncrypted.setText(R.string.encrypted_with_poly_sub);
                }
            }
        }
    }

    /**
     * Decrypt with polyalphabetic substitution cipher
     */
    public void decryptPolySub() {
        // Mirrors encryptPolySub step for step; it differs only in its toast texts, the call to
        // polySubDecrypt and the heading it sets at the end.
        Context context;
        editText = (EditText) findViewById(R.id.edit_text_poly_sub);
        String message = editText.getText().toString();

        if (message.equals("") || message.equals(" ")) {
            context = getApplicationContext();
            CharSequence text = "Please enter text to decrypt.";
            int duration = Toast.LENGTH_SHORT;

            Toast.makeText(context, text, duration).show();
        } else {
            editTextKey = (EditText) findViewById(R.id.edit_key_poly_sub);
            String key = editTextKey.getText().toString();

            if (key.equals("") || key.equals(" ")) {
                context = getApplicationContext();
                CharSequence text = "Please enter key for encryption.";
                int duration = Toast.LENGTH_SHORT;

                Toast.makeText(context, text, duration).show();
            } else {
                if (!isValidKey(key)) {
                    context = getApplicationContext();
                    CharSequence text = "Key should only have letters.";
                    int duration = Toast.LENGTH_SHORT;

                    Toast.makeText(context, text, duration).show();
                } else {
                    textViewEncrypted = (TextView) findViewById(R.id.text_encrypted_poly);
                    listView = (ListView) findViewById(R.id.list_view_ciphers_poly);

                    ArrayList<String> messageDecrypted = new ArrayList<>();
                    // The result goes through the same single-row list and adapter as in
                    // encryption, so copyToClipBoard works the same way for both modes.
                    messageDecrypted.add(polySubDecrypt(message, key));
                    polyListAdapter = new ArrayAdapter<>(
                            getApplicationContext(),
                            R.layout.list_item_shift_cipher,
                            R.id.list_item_shift_cipher_textview,
                            messageDecrypted);

                    listView.setAdapter(polyListAdapter);
                    listView.requestFocus();

                    // Register context menu to list view
                    try {
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                registerForContextMenu(listView);
                            }
                        });
                    } catch (Exception e) {
                        // Do nothing
                    }

                    textViewEncrypted.setText(R.string.decrypted_with_poly_sub);
                }
            }
        }
    }

    /**
     * Checks if entered key is valid. A valid key is a sequence of letters.
     * @param key the entered key to be checked
     * @return true if key is valid (only letters) otherwises return false
     */
    private boolean isValidKey (String key) {
        // Turn every character to char[]
        char[] keyInCharacters = key.toCharArray();

        // Character.isLetter accepts letters of any script, so 'é' passes. An empty key would also
        // pass because the loop never runs, but both callers reject "" before calling.
        for (char c : keyInCharacters) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Takes a String message and a key and encrypts it using a polyalphabetic substitution cipher.
     * @param message String containing the words that is to be encrypted
     * @param sentKey String containing the key word that is to be used to encrypt
     * @return encrypted message as String
     */
    public String polySubEncrypt(String message, String sentKey) {
        // Edits a copy of the message's characters in place: letters a to z in either case are
        // replaced, and every other character is copied through unchanged.
        char[] messageChars = message.toCharArray();
        // Lowercasing lets 'K' and 'k' select the same alphabet in getCiphertext. The key must
        // have at least one character, or key[0] below throws once the message has a letter.
        char[] key = sentKey.toLowerCase().toCharArray();

        // Index of the key letter to use for the next message letter; it moves only on letters, so
        // spaces and punctuation do not use up key letters.
        int keyNumber = 0;

        boolean isUpperCase = false;

        // Worked example: message "abc" with key "ab" uses key letters a, b, a; cipherAlphabetA[0]
        // is 'z', cipherAlphabetB[1] is 'u' and cipherAlphabetA[2] is 'y', which gives "zuy".
        for (int i = 0; i < messageChars.length; i++) {
            // i == index of our string array

            if (!Character.isWhitespace(messageChars[i])) {
                // Digits and punctuation fail this test and keep both their place and their
                // character.
                if (Character.isLetter(messageChars[i])) {
                    // The uppercase flag is set from each letter, so an uppercase letter outside a
                    // to z (such as 'É') does not carry over to the next one.
                    isUpperCase = Character.isUpperCase(messageChars[i]);

                    // A letter outside a to z, such as 'é', still uses up a key letter here, but
                    // the search below finds no match and leaves it unchanged.
                    char[] ciphertext = getCiphertext(key[keyNumber]);

                    // Need to make sure that if the key_number is the same as
                    // the sentKey length, to reset it to the beginning of the word
                    if (keyNumber < sentKey.length()-1) {
                        keyNumber++;
                    } else {
                        keyNumber = 0;
                    }

                    for (int j = 0; j < 26; j++) { // j == number of each character

                        // The lowercased letter is found in the plain alphabet, and its position j
                        // picks the cipher letter; break stops the search at the first match.
                        if (Character.toLowerCase(messageChars[i]) == plaintext[j]) {

                            // The letter's case is put back on the cipher letter, so "Ab" with key
                            // "ab" gives "Zu".
                            if (isUpperCase) {
                                messageChars[i] = Character.toUpperCase(ciphertext[j]);
                            } else {
                                messageChars[i] = ciphertext[j];
                            }
                            break;
                        }
                    }
                }
            }
        }
        return new String(messageChars);
    }

    /**
     * Takes a String message and a key and decrypts it using a polyalphabetic substitution cipher.
     * @param message String containing the words that is to be decrypted
     * @param sentKey String containing the key word that is to be used to decrypt
     * @return decrypted message as String
     */
    public String polySubDecrypt(String message, String sentKey) {
        // Walks the message exactly as polySubEncrypt does, with the same key stepping, so the
        // n-th letter is handled by the same alphabet on both sides. Changing how keyNumber moves
        // in only one of the two methods breaks round trips.
        char[] messageChars = message.toCharArray();
        char[] key = sentKey.toLowerCase().toCharArray();

        int keyNumber = 0;

        boolean isUpperCase = false;

        for (int i = 0; i < messageChars.length; i++) {
            if (!Character.isWhitespace(messageChars[i])) {
                if (Character.isLetter(messageChars[i])) {
                    isUpperCase = Character.isUpperCase(messageChars[i]);

                    char[] ciphertext = getCiphertext(key[keyNumber]);

                    if (keyNumber < sentKey.length()-1) {
                        keyNumber++;
                    } else {
                        keyNumber = 0;
                    }

                    for (int j = 0; j < 26; j++) {

                        // Reverse lookup: the position of the cipher letter in the chosen alphabet
                        // gives the plain letter. For "zuy" with key "ab", 'z' sits at 0 in
                        // cipherAlphabetA, 'u' at 1 in cipherAlphabetB and 'y' at 2 in
                        // cipherAlphabetA, which gives back "abc".
                        if (Character.toLowerCase(messageChars[i]) == ciphertext[j]) {

                            if (isUpperCase) {
                                // Case is restored the same way as in encryption, so "Zu" with key
                                // "ab" decrypts to "Ab".
                                messageChars[i] = Character.toUpperCase(plaintext[j]);
                            } else {
                                messageChars[i] = plaintext[j];
                            }
                            break;
                        }
                    }
                }
            }
        }

        return new String(messageChars);
    }

    /**
     * Takes the value of the current key and returns it into an char[] so that it can
     * be compared to the plaintext and encrypt the user input.
     * @param key represents the key letter
     * @return char array containing the ciphertext alphabet
     */
    public char[] getCiphertext(char key) {
        // Compares in turn against 'a' to 'y'; any other char, including 'z', an uppercase letter
        // or a letter such as 'é', falls through to cipherAlphabetZ. Both callers pass lowercased
        // key letters.
        return key == 'a' ? cipherAlphabetA : key == 'b' ? cipherAlphabetB : key == 'c' ?
                cipherAlphabetC : key == 'd' ? cipherAlphabetD : key == 'e' ?
                cipherAlphabetE : key == 'f' ? cipherAlphabetF : key == 'g' ?
                cipherAlphabetG : key == 'h' ? cipherAlphabetH : key == 'i' ?
                cipherAlphabetI : key == 'j' ? cipherAlphabetJ : key == 'k' ?
                cipherAlphabetK : key == 'l' ? cipherAlphabetL : key == 'm' ?
                cipherAlphabetM : key == 'n' ? cipherAlphabetN : key == 'o' ?
                cipherAlphabetO : key == 'p' ? cipherAlphabetP : key == 'q' ?
                cipherAlphabetQ : key == 'r' ? cipherAlphabetR : key == 's' ?
                cipherAlphabetS : key == 't' ? cipherAlphabetT : key == 'u' ?
                cipherAlphabetU : key == 'v' ? cipherAlphabetV : key == 'w' ?
                cipherAlphabetW : key == 'x' ? cipherAlphabetX : key == 'y' ?
                cipherAlphabetY : cipherAlphabetZ;
    }

}
