/*
 * Runs the monoalphabetic substitution practice screen: a two-tab pager with a practice page and
 * an about page. The mode string decides whether startMonoSub calls encryptMonoSub or
 * decryptMonoSub. Each reads the edit text, maps its letters through the fixed plaintext and
 * ciphertext tables, and shows the result as the only row of a list. Tapping that row registers
 * the list for a context menu, whose copy item puts the row's text on the clipboard. On first
 * launch, a shared-preference flag opens BeforeMonoSub on top.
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
import android.view.MenuInflater;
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

public class MonoSubstitution extends AppCompatActivity {

    private EditText editText;
    private ListView listView;
    /**
     * A new adapter is assigned on every encrypt or decrypt, so the list always holds exactly one
     * row: the latest result.
     */
    private ArrayAdapter monoListAdapter;
    private TextView textViewEncrypted;

    // Current mode: "encrypt" or "decrypt"
    private String ENCRYPT_DECRYPT_MODE = "com.lanbevik.learnencryption.ENCRYPT_DECRYPT_MODE";

    // Objects for the tutorial
    SharedPreferences preferences;
    /**
     * Both are set in startTutorial. They point at the private preference file that records
     * whether the first-time notice has already been shown.
     */
    SharedPreferences.Editor editor;

    /**
     * Builds the tab and pager pair and links them both ways: swiping a page moves the tab through
     * TabLayoutOnPageChangeListener, and tapping a tab moves the page through the listener below.
     * The tutorial check runs last, so BeforeMonoSub opens on top of a fully built screen. The
     * mode is set to "encrypt" here, before any click can reach startMonoSub.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content of of the activity
        setContentView(R.layout.mono_substitution);

        // initialize
        ENCRYPT_DECRYPT_MODE = "encrypt";

        // Set title of activity
        setTitle(R.string.mono_substitution);

        // Initialize the tab layout
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_mono_substitution);
        // Tabs are added before the adapter is built because getTabCount, here 2, sets how many
        // pages the adapter reports. The order must match PagerAdapterMonoSub, where position 0 is
        // practice and 1 is about.
        tabLayout.addTab(tabLayout.newTab().setText("PRACTICE"));
        tabLayout.addTab(tabLayout.newTab().setText("ABOUT"));
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.colorWhite),
                ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Initialize the view pager and keep it in sync with the tabs
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_mono_substitution);
        final PagerAdapterMonoSub pagerAdapter = new PagerAdapterMonoSub(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Set the tab listener
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions equal page positions, so the index passes straight through.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hide input when changing and selecting tabs
                try {
                    // getCurrentFocus returns null when no view has focus; the catch drops that
                    // failure and leaves the keyboard as it is.
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(MonoSubstitution.this.getCurrentFocus().getWindowToken(), 0);
                } catch(Exception ignored) {}
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Start tutorial if necessary
        startTutorial();
    }

    /**
     * Opens the mono sub tutorial if its the first time being opened for this device.
     */
    private void startTutorial() {
        // A missing key reads as true, so the very first run counts as the first time. The flag
        // persists across launches because it is stored in a private preference file.
        preferences = this.getSharedPreferences("com.lanbevik.learnecnryption.startTutorial", Context.MODE_PRIVATE);
        editor = preferences.edit();
        boolean firstTime = preferences.getBoolean("firstTimeMono", true);
        if (firstTime) {
            // Make sure activity does not open up for this device after the first time
            editor.putBoolean("firstTimeMono", false);
            editor.apply();
            Intent intent = new Intent(this, BeforeMonoSub.class);
            startActivity(intent);
        }
    }

    /**
     *
     * @param menu The options menu in which you place your items.
     * @return true if successfully inflated the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shift_cipher_menu, menu);
        // Returning true makes the inflated items visible in the action bar.
        return true;
    }

    /**
     * Handles the onclick method.
     *
     * @param item item that method was called from.
     * @return true if send the back event to the parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up goes to the declared parent activity rather than simply popping the back
                // stack.
                NavUtils.navigateUpFromSameTask(this);
                toReturn = true;
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;
    }

    /**
     * Hides input automatically after activity is paused
     */
    @Override
    public void onPause() {
        // super.onPause runs first. If nothing has focus, the token lookup throws and the catch
        // ignores it.
        super.onPause();
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch(Exception ignored) {}
    }

    /**
     * Handles when creating a context menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Get the resources to inflate into the context menu.
        MenuInflater inflater = getMenuInflater();
        // The same menu resource serves any view registered here; in this class only the result
        // list is registered.
        inflater.inflate(R.menu.context_menu, menu);
    }

    /**
     * Handles whet the user selects a context item.
     *
     * @param item that was selected by the user to perform an action with.
     * @return true if a selection has been made.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds because only the list view is ever registered for a context menu.
        // info.position is therefore the row that was long-pressed, and that row's text is what
        // gets copied.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        boolean toReturn;
        switch(item.getItemId()) {
            case R.id.copy_button:
                // Copy to clipboard when the user selects copy.
                copyToClipBoard(info.position);
                toReturn = true;
                break;
            default:
                toReturn = super.onContextItemSelected(item);
                break;
        }
        return toReturn;
    }

    /**
     * Opens the Wikipedia substitution cipher article in whatever app handles a view intent. If no
     * app can, startActivity throws and the user gets a short toast instead.
     */
    public void startMonoSubWikipedia(View view) {
        try {
            Uri uri = Uri.parse("https://en.wikipedia.org/wiki/Substitution_cipher");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception ignored) {
            Context context = getApplicationContext();
            CharSequence text = "Something went wrong :(";
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }

    }

    /**
     * Handles the onclick method. Determines if encrypting or decrypting the users input and calls
     * the correct method to execute the operation.
     *
     * @param view view that method was called from.
     */
    public void startMonoSub(View view) {
        // The keyboard is hidden first so it does not cover the result list.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch(Exception ignored) {}


        // Any mode value other than "encrypt" counts as decrypt. Exceptions from either path are
        // dropped, so a failure ends the click silently.
        if(ENCRYPT_DECRYPT_MODE.equals("encrypt"))
        {
            try {
                encryptMonoSub();
            } catch (Exception ignore) {}
        }
        else {
            try {
                decryptMonoSub();
            } catch (Exception ignore) {}
        }

    }

    /**
     * Switches between encrypt and decrypt mode and updates the hint and button text.
     *
     * @param view view that method was called from.
     */
    public void changeBetweenEncryptDecryptMono(View view) {
        // Flips the mode and keeps the input hint and button label in step with it, so the next
        // startMonoSub click runs the operation the label shows. The local editText shadows the
        // field of the same name.
        Context context = getApplicationContext();
        Button button = (Button) findViewById(R.id.button_mono_sub);
        EditText editText = (EditText) findViewById(R.id.edit_text_mono_sub);


        int duration = Toast.LENGTH_SHORT;

        if(ENCRYPT_DECRYPT_MODE.equals("encrypt")) {
            CharSequence text = "Changed to decrypt mode.";

            editText.setHint(R.string.message_to_decrypt);
            button.setText(R.string.decrypt);

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

            ENCRYPT_DECRYPT_MODE = "decrypt";
        } else {
            CharSequence text = "Changed to encrypt mode.";

            editText.setHint(R.string.message_to_encrypt);
            button.setText(R.string.encrypt);

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

            ENCRYPT_DECRYPT_MODE = "encrypt";
        }
    }

    /**
     * Only an empty string or a single space is rejected. Other blank input, such as two spaces,
     * passes the check and is shown unchanged, because whitespace is never mapped. Otherwise the
     * list is replaced with one row holding monoSubEncrypt of the input, and the caption above it
     * changes.
     */
    public void encryptMonoSub() {
        // Initialize text view
        editText = (EditText) findViewById(R.id.edit_text_mono_sub);
        // Get the input from the user
        String message = editText.getText().toString();

        // Make sure user inputted something
        if(message.equals("") || message.equals(" ")) {
            Context context = getApplicationContext();
            CharSequence text = "Please enter text to encrypt.";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
        else {
            // Initialize all the necessary objects
            textViewEncrypted = (TextView) findViewById(R.id.text_encrypted_mono);
            listView = (ListView) findViewById(R.id.list_view_mono_subs);
            // A fresh one-element list and adapter are built each time, so the previous result is
            // replaced rather than appended.
            ArrayList<String> messageEncrypted = new ArrayList<>();

            // Create the encrypted message
            messageEncrypted.add(monoSubEncrypt(message));

            // Change the content of the list to the encrypted string
            monoListAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher,
                    R.id.list_item_shift_cipher_textview, messageEncrypted);
            listView.setAdapter(monoListAdapter);
            // Moving focus to the list takes it off the edit text, whose keyboard was just hidden.
            listView.requestFocus();

            // listen for item clicks on each item in the list view
            try {
                // The context menu is registered only once the row has been tapped, so a long
                // press before the first tap shows no menu.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        registerForContextMenu(listView);
                    }
                });
            } catch (Exception ignored) {}

            // Change the textview's display
            textViewEncrypted.setText(R.string.encrypted_with_mono_sub);
        }
    }

    /**
     * Mirrors encryptMonoSub, using monoSubDecrypt and decrypt wording. Both methods write to the
     * same list and caption, so only the latest result of either mode is on screen.
     */
    public void decryptMonoSub() {
        // Initialize text view
        editText = (EditText) findViewById(R.id.edit_text_mono_sub);
        // Get the input from the user
        String message = editText.getText().toString();

        // Make sure user inputted something
        if(message.equals("") || message.equals(" ")) {
            Context context = getApplicationContext();
            CharSequence text = "Please enter text to decrypt.";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
        else {
            // Initialize all the necessary objects
            textViewEncrypted = (TextView) findViewById(R.id.text_encrypted_mono);
            listView = (ListView) findViewById(R.id.list_view_mono_subs);
            ArrayList<String> messageDecrypted = new ArrayList<>();

            // Create the decrypted message
            messageDecrypted.add(monoSubDecrypt(message));

            // Change the content of the list to the decrypted string
            monoListAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher,
                    R.id.list_item_shift_cipher_textview, messageDecrypted);
            listView.setAdapter(monoListAdapter);
            listView.requestFocus();

            // listen for item clicks on each item in the list view
            try {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        registerForContextMenu(listView);
                    }
                });
            } catch (Exception ignored) {}

            // Change the textview's display
            textViewEncrypted.setText(R.string.decrypted_with_mono_sub);
        }
    }

    // The alphabet in English
    private static final char plaintext[] = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    // A rearragned alphabet in English
    private static final char ciphertext[] = {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
            'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm'};

    /**
     * Maps each letter by finding its lowercase form in plaintext and taking the character at the
     * same index of ciphertext, then restores uppercase. Whitespace, digits and punctuation are
     * left as they are. Example: "Hi!" gives H → h at index 7 → 'i' → 'I', then i at index 8 →
     * 'o', and '!' stays, so the result is "Io!".
     */
    public String monoSubEncrypt(String message) {
        char charArray[] = message.toCharArray();
        // Loop through the message  and replace letter by letter with the key
        boolean isUpper = false;
        for(int i = 0; i < charArray.length; i++) {
            if(!Character.isWhitespace(charArray[i])) {
                if(Character.isLetter(charArray[i])) {
                    isUpper = Character.isUpperCase(charArray[i]);
                    // A linear scan of the 26-entry table. Letters outside a–z, such as accented
                    // ones, find no match and are left as they are.
                    for(int j = 0; j < 26; j++) {
                        if(Character.toLowerCase(charArray[i]) == plaintext[j]) {
                            if(isUpper) {
                                charArray[i] = Character.toUpperCase(ciphertext[j]);
                            }
                            else {
                                charArray[i] = ciphertext[j];
                            }
                            break;
                        }
                    }
                }
            }

        }
        message = new String(charArray);
        return message;
    }

    /**
     * Inverse of monoSubEncrypt: the lowercase letter is looked up in ciphertext and replaced by
     * plaintext at the same index. So "Io!" turns back into "Hi!" (i at index 7 → 'h' → 'H', o at
     * index 8 → 'i'). Each table holds every letter exactly once, which is what makes the round
     * trip exact.
     */
    public String monoSubDecrypt(String message) {
        char charArray[] = message.toCharArray();
        // Loop through the message and replace letter by letter with the key
        boolean isUpper = false;
        for(int i = 0; i < charArray.length; i++) {
            if(!Character.isWhitespace(charArray[i])) {
                if(Character.isLetter(charArray[i])) {
                    isUpper = Character.isUpperCase(charArray[i]);
                    for(int j = 0; j < 26; j++) {
                        if(Character.toLowerCase(charArray[i]) == ciphertext[j]) {
                            if(isUpper) {
                                charArray[i] = Character.toUpperCase(plaintext[j]);
                            }
                            else {
                                charArray[i] = plaintext[j];
                            }
                            break;
                        }
                    }
                }
            }

        }
        message = new String(charArray);
        return message;
    }

    /**
     * Copies the text of the given list row as plain text, with "Copied to clipboard" as the clip
     * label; no message is shown to the user. Any failure, such as a position with no row, is
     * silently dropped.
     */
    public void copyToClipBoard(int position) {

        try {

            listView = (ListView) findViewById(R.id.list_view_mono_subs);

            String item = (String) listView.getItemAtPosition(position);
            ClipboardManager clipboard =
                    (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("Copied to clipboard", item);
            clipboard.setPrimaryClip(clip);
        } catch (Exception ignored) {}

    }

}
