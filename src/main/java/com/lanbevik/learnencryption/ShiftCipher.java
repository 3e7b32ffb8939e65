/*
 * Runs the shift cipher screen. It shows a practice tab and an about tab in a pager, and its
 * button encrypts or decrypts the text field with a key from 0 to 25, listing the results as "Key
 * n: text" lines. The mode string toggled by changeBetweenEncryptDecrypt decides whether
 * startShiftCipher calls encryptShiftCipher or decryptShiftCipher. Both of these read the views,
 * call the static shift routines and fill the shared list view. With no key, encryption lists all
 * 26 shifts, while decryption tries each key against a small word list.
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
import java.util.Arrays;

public class ShiftCipher extends AppCompatActivity {

    /**
     * Set only in startTutorial, which opens the preference file and its editor on every create.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Holds "encrypt" or "decrypt" and starts as encrypt. Only changeBetweenEncryptDecrypt flips
     * it, and startShiftCipher treats any value other than "encrypt" as decrypt.
     */
    private String ENCRYPT_DECRYPT_MODE = "encrypt";
    private String SAVED_MODE;

    /**
     * These view fields are looked up again with findViewById by each method that uses them, so
     * they hold whatever the latest call found.
     */
    ArrayAdapter<String> shiftCipherAdapter;
    ListView listView;
    EditText editText;
    EditText editTextKey;
    TextView textViewEncrypted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shift_cipher);

        setTitle(getString(R.string.shift_cipher));

        // Tab order sets page positions: practice is 0 and about is 1, and the pager adapter is
        // sized by the tab count, which is 2.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_shift_cipher);
        TabLayout.Tab tabPractice = tabLayout.newTab().setText("PRACTICE");
        TabLayout.Tab tabAbout = tabLayout.newTab().setText("ABOUT");

        tabLayout.addTab(tabPractice);
        tabLayout.addTab(tabAbout);
        // setTabTextColors takes colour values, so the colour resources are looked up first.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.colorWhite),
                ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_shift_cipher);
        final PagerAdapterShiftCipher pagerAdapterShiftCipher =
                new PagerAdapterShiftCipher(getSupportFragmentManager(), tabLayout.getTabCount());

        // Swiping the pager moves the selected tab through the page change listener, and tapping a
        // tab moves the pager in onTabSelected, which keeps the two in step.
        viewPager.setAdapter(pagerAdapterShiftCipher);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the keyboard when leaving a tab. With no focused view, getCurrentFocus
                // returns null and the resulting exception is swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ignore) {}
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs on every create, but only opens the intro screen while the stored flag is still
        // unset.
        startTutorial();
    }

    private void startTutorial() {
        preferences = getSharedPreferences("com.lanbevik.learnecnryption.startTutorial", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The flag defaults to true when absent and is written as false with apply before
        // BeforeShiftCipher is launched. Later creates therefore skip the intro.
        boolean isFirstTime = preferences.getBoolean("firstTimeShift", true);
        if (isFirstTime){
            editor.putBoolean("firstTimeShift", false);
            editor.apply();

            Intent intent = new Intent(ShiftCipher.this, BeforeShiftCipher.class);
            startActivity(intent);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shift_cipher_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        switch (item.getItemId()) {
            // The action bar's up arrow returns to the parent activity; other items go to the
            // default handling.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity pauses, swallowing the same null-focus
        // exception as the tab listener.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Called for views registered with registerForContextMenu, which here is only the result
        // list.
        getMenuInflater().inflate(R.menu.context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnValue;

        // position is the list row that was long-pressed. The copied text includes its "Key n: "
        // prefix.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()){
            case R.id.copy_button:
                copyToClipBoard(info.position);
                returnValue = true;
                break;
            default:
                returnValue = super.onContextItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Click handler for the main button. It hides the keyboard and clears focus before dispatching
     * on the mode.
     */
    public void startShiftCipher(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            getWindow().getCurrentFocus().clearFocus();
        } catch (Exception ignore) {
        }

        // Exceptions from either routine are swallowed and leave the list unchanged. An example is
        // the NumberFormatException that Integer.parseInt throws for a key such as "-" or a number
        // too large for an int.
        if (ENCRYPT_DECRYPT_MODE.equals("encrypt")) {
            try {
                encryptShiftCipher();
            } catch (Exception ignore) {
            }
        } else {
            try {
                decryptShiftCipher();
            } catch (Exception ignore) {
            }
        }
    }

    public void encryptShiftCipher() {
        editText = (EditText) findViewById(R.id.edit_text_shift_cipher);
        String message = editText.getText().toString();
        // Only the empty string and a single space count as empty. Two spaces go through and come
        // back unchanged, since spaces are not shifted.
        if (message.equals("") || message.equals(" ")) {
            Context context = getApplicationContext();
            CharSequence warning = "Please enter text to encrypt.";
            Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();

        } else {
            editTextKey = (EditText) findViewById(R.id.edit_key_shift_cipher);
            textViewEncrypted = (TextView) findViewById(R.id.text_encrypted);

            listView = (ListView) findViewById(R.id.list_view_shift_ciphers);

            String userKeyStr = editTextKey.getText().toString();
            // An empty key skips straight to the full list. A key from 0 to 25 shows one line and
            // returns. A key out of range shows a toast and still falls through, so key 30 toasts
            // and then lists Key 0 to Key 25.
            if (!userKeyStr.equals("")) {
                int userKey = Integer.parseInt(userKeyStr);
                if (userKey > -1 && userKey <= 25) {
                    String encryptedMessage = "Key " + userKey + ": " + shiftCipherEncrypt(message, userKey);

                    ArrayList<String> messageEncrypted = new ArrayList<>();
                    messageEncrypted.add(encryptedMessage);

                    shiftCipherAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher, R.id.list_item_shift_cipher_textview, messageEncrypted);

                    listView.setAdapter(shiftCipherAdapter);

                    listView.requestFocus();

                    // Tapping a row registers the list for the context menu. A long press opens
                    // the copy menu only after some row has been tapped.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                            try {
                                registerForContextMenu(listView);
                            } catch (Exception ignore) {
                            }
                        }
                    });

                    textViewEncrypted.setText(R.string.encrypted_with_shift_cipher);
                    return;
                } else {
                    Context context = getApplicationContext();
                    CharSequence warning = "Key should be between 0 and 25.";
                    Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();
                }
            }

            ArrayList<String> messageEncrypted = new ArrayList<>();

            // For "abc" this lists "Key 0: abc", "Key 1: bcd" and so on up to "Key 25: zab".
            for (int key = 0; key <= 25; key++) {
                messageEncrypted.add("Key " + key + ": " + shiftCipherEncrypt(message, key));
            }

            shiftCipherAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher, R.id.list_item_shift_cipher_textview, messageEncrypted);

            listView.setAdapter(shiftCipherAdapter);

            listView.requestFocus();

            try {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                        registerForContextMenu(listView);
                    }
                });
            } catch (Exception ignore) {
            }

            textViewEncrypted.setText(R.string.encrypted_with_shift_cipher);
        }
    }

    public void decryptShiftCipher() {

        editText = (EditText) findViewById(R.id.edit_text_shift_cipher);
        String message = editText.getText().toString();

        if (message.equals("") || message.equals(" ")) {
            Context context = getApplicationContext();
            CharSequence warning = "Please enter text to decrypt.";
            Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();

        } else {
            textViewEncrypted = (TextView) findViewById(R.id.text_encrypted);

            listView = (ListView) findViewById(R.id.list_view_shift_ciphers);

            editTextKey = (EditText) findViewById(R.id.edit_key_shift_cipher);

            String userKeyStr = editTextKey.getText().toString();

            // Uses the same key rules as encryption, except that with no usable key it falls back
            // to shiftCipherCrack instead of listing every shift.
            if (!userKeyStr.equals("")) {
                int userKey = Integer.parseInt(userKeyStr);
                if (userKey > -1 && userKey <= 25) {
                    String encryptedMessage = "Key " + userKey + ": " + shiftCipherDecrypt(message, userKey);

                    ArrayList<String> messageEncrypted = new ArrayList<>();
                    messageEncrypted.add(encryptedMessage);

                    shiftCipherAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher, R.id.list_item_shift_cipher_textview, messageEncrypted);

                    listView.setAdapter(shiftCipherAdapter);

                    listView.requestFocus();

                    try {
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                                registerForContextMenu(listView);
                            }
                        });
                    } catch (Exception ignore) {
                    }

                    textViewEncrypted.setText(R.string.decrypted_with_shift_cipher);
                    return;

                } else if (userKey < 0 || userKey > 25) {
                    Context context = getApplicationContext();
                    CharSequence warning = "Key should be between 0 and 25.";
                    Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();
                }
            }
            try {
                // shiftCipherCrack fills the list itself when it succeeds. Only on failure is the
                // explanatory line put in the list here, and the earlier item click listener is
                // kept.
                if (!shiftCipherCrack(message)) {
                    ArrayList<String> errorMessage = new ArrayList<>();

                    errorMessage.add("Could not find message in dictionary. You could try using a key " +
                            "as there might be an error in the spelling or another encryption method was used.");

                    shiftCipherAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher, R.id.list_item_shift_cipher_textview, errorMessage);

                    listView.setAdapter(shiftCipherAdapter);
                }
            } catch (Exception ignore) {
            }
            textViewEncrypted.setText(R.string.decrypted_with_shift_cipher);
        }
    }

    public void startShiftCipherWikipedia(View view) {
        try {
            // Opens the page in whatever app handles ACTION_VIEW. If none does, startActivity
            // throws and a toast is shown instead.
            Uri shiftCipherWikipedia = Uri.parse("https://en.wikipedia.org/wiki/Caesar_cipher");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, shiftCipherWikipedia);
            startActivity(browserIntent);
        } catch (Exception e) {
            Context context = getApplicationContext();
            CharSequence warning = "Something went wrong :(";
            Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();
        }
    }

    public void changeBetweenEncryptDecrypt(View view) {

        Context context = getApplicationContext();
        CharSequence message;

        Button button = (Button) findViewById(R.id.button_shift_cipher);

        EditText editText = (EditText) findViewById(R.id.edit_text_shift_cipher);

        // Switches the mode along with the text hint and the button label. The result list keeps
        // its current contents.
        if (ENCRYPT_DECRYPT_MODE.equals("encrypt")) {
            message = "Changed to decrypt mode.";

            editText.setHint(R.string.message_to_decrypt);
            button.setText(R.string.decrypt);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            ENCRYPT_DECRYPT_MODE = "decrypt";
        } else {
            message = "Changed to encrypt mode.";

            editText.setHint(R.string.message_to_encrypt);
            button.setText(R.string.encrypt);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            ENCRYPT_DECRYPT_MODE = "encrypt";
        }
    }

    /**
     * Shifts each ASCII letter forward by the key, wrapping within its own case. A key above 26 is
     * reduced, so 29 becomes 3, and a negative key is lifted, so -3 becomes 23. For example, 'y'
     * with key 3 would pass 'z', so the code uses 'y' - (26 - 3) = 'y' - 23 = 'b'.
     */
    public static String shiftCipherEncrypt(String text, final int key) {

        int normalizedKey;

        if (key > 26) {
            normalizedKey = key % 26;
        } else if (key < 0) {
            normalizedKey = key % 26 + 26;
        } else {
            normalizedKey = key;
        }

        // The result is built by string concatenation, one character per input character, so its
        // length always equals the input's.
        String cipherText = "";

        int length = text.length();

        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);

            // Only A to Z and a to z are shifted; other letters are copied like any other character.
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                if (Character.isLowerCase(ch)) {
                    char c = (char) (ch + normalizedKey);
                    if (c > 'z') {
                        cipherText += (char) (ch - (26 - normalizedKey));
                    } else {
                        cipherText += c;
                    }
                } else if (Character.isUpperCase(ch)) {
                    char c = (char) (ch + normalizedKey);
                    if (c > 'Z') {
                        cipherText += (char) (ch - (26 - normalizedKey));
                    } else {
                        cipherText += c;
                    }
                }
            } else {
                cipherText += ch;
            }
        }
        return cipherText;
    }

    /**
     * Shifts each ASCII letter back by the key and is the inverse of shiftCipherEncrypt for keys 0
     * to 25. For example, 'b' with key 3 would fall below 'a', so the code uses 26 - 3 + 'b' =
     * 'y'.
     */
    public static String shiftCipherDecrypt(String text, final int key) {
        int normalizedKey;

        if (key > 26) {
            normalizedKey = key % 26;
        } else if (key < 0) {
            normalizedKey = key % 26 + 26;
        } else {
            normalizedKey = key;
        }

        String cipherText = "";

        int length = text.length();

        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);

            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                if (Character.isLowerCase(ch)) {
                    char c = (char) (ch - normalizedKey);
                    if (c < 'a') {
                        cipherText += (char) (26 - normalizedKey + ch);
                    } else {
                        cipherText += c;
                    }
                } else if (Character.isUpperCase(ch)) {
                    char c = (char) (ch - normalizedKey);
                    if (c < 'A') {
                        cipherText += (char) (26 - normalizedKey + ch);
                    } else {
                        cipherText += c;
                    }
                }
            } else {
                cipherText += ch;
            }
        }
        return cipherText;
    }

    // Tries every key and shows the first decryption that is a dictionary word.
    public boolean shiftCipherCrack(String text) {
        // Key 0 is tried first, so text that is already a listed word is reported as Key 0. The
        // whole decrypted string is compared, so a message of several words never matches. For
        // example, "khoor" matches "hello" at key 3.
        for (int key = 0; key <= 25; key++) {
            String messageDecrypted = shiftCipherDecrypt(text, key);
            if (checkIfValidWord(messageDecrypted)) {
                addDecryptedMessage(messageDecrypted, key);
                return true;
            }
        }
        return false;
    }

    public boolean checkIfValidWord(String word) {
        // Matching is exact and case-sensitive, so "Hello" is not found while "Android" is.
        // Repeated entries make no difference to contains.
        final String[] DICTIONARY = {
                "world", "hello", "dog", "new", "test", "computer", "woman", "man",
                "encrypt", "encryption", "decrypt", "decryption", "study", "learn", "android", "java",
                "phone", "mobile", "personal", "intel", "video",
                "Germany", "Switzerland", "germany", "switzerland", "united", "kingdom", "United", "Kingdom",
                "water", "bread", "car", "walk", "talk", "cat", "dog", "bird", "fox", "travel", "pill",
                "security", "secure", "platform", "android", "Android", "gradle", "loading", "if", "else",
                "then", "when", "where", "why", "are", "is", "am"
        };

        return Arrays.asList(DICTIONARY).contains(word);
    }

    public void addDecryptedMessage(String message, int key) {

        // Replaces the list with this single line. It also sets the same tap-to-register listener,
        // so the found line can then be copied.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Key " + key + ": " + message);

        shiftCipherAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.list_item_shift_cipher, R.id.list_item_shift_cipher_textview, arrayList);

        listView = (ListView) findViewById(R.id.list_view_shift_ciphers);

        listView.setAdapter(shiftCipherAdapter);

        listView.requestFocus();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                registerForContextMenu(listView);
            }
        });
    }

    /**
     * Reads the row's text from the list adapter and puts it on the clipboard under the clip label
     * "Copied to clipboard". Any exception is swallowed, and then nothing is copied.
     */
    public void copyToClipBoard(int position){
        try {
            listView = (ListView)findViewById(R.id.list_view_shift_ciphers);
            String message = (String) listView.getItemAtPosition(position);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied to clipboard", message);
            clipboard.setPrimaryClip(clip);
        } catch (Exception ignore) {}

    }

}
