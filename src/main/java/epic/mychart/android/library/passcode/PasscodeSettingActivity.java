/*
 * A four-digit passcode pad that asks for the code twice and saves it once both entries match.
 * Digit buttons append to passcodeText up to four characters. The first complete code is kept in
 * firstPasscode and the field is cleared after a short delay. A matching second entry goes to
 * onPasscodeConfirmed, and a mismatch discards the first entry and starts over. onCreate reads the
 * setting type and password from the intent. UPDATE saves the code locally, NEW sends it through
 * PasscodeService and saves it only on success, and any other type finishes without saving.
 */
package epic.mychart.android.library.passcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.accountsettings.PasscodeService;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.OrgPreferences;

/**
 * Allows the user to set up a new passcode.
 */
public class PasscodeSettingActivity extends TitledMyChartActivity {

    /**
     * getValue maps an int back to a constant and returns UNKNOWN for any int not listed, e.g. 5
     * gives UNKNOWN. The intent passes the enum itself as a Serializable, not its int.
     */
    public enum SettingType {
        UNKNOWN(0),
        UPDATE(1),
        NEW(2);

        private SettingType(int type) {
            _type = type;
        }

        public int getType() {
            return _type;
        }

        public static SettingType getValue(int value) {
            for (SettingType e : SettingType.values()) {
                if (e.getType() == value) {
                    return e;
                }
            }
            return SettingType.UNKNOWN;
        }

        private int _type;
    }
    private static final String ACTIVITY_KEY = ".passcode.PasscodeSettingActivity#";
    private static final String EXTRA_PASSWORD = ACTIVITY_KEY + "PASSWORD";
    private static final String EXTRA_PASSCODE_SETTING_TYPE = ACTIVITY_KEY + "PASSCODE_SETTING_TYPE";

    /**
     * Holds the password extra, which savePasscode sends to PasscodeService.updatePasscode with
     * the current account and device id.
     */
    private String existingPasscode;
    /**
     * Null until the first full four-digit entry; that entry is then compared against the second
     * one.
     */
    String firstPasscode;
    /**
     * Null when the intent or the extra is missing; onPasscodeConfirmed then finishes without
     * saving.
     */
    private SettingType settingType;

    private TextView promptText;
    EditText passcodeText;
    private ImageButton clearButton;

    View loadingContainer;
    RelativeLayout passcodeLayout;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The loading dialog layout is inflated into the root view and its Loading_Container kept
        // hidden. It is shown only while a NEW passcode is being sent to the server.
        loadingContainer = layoutInflater.inflate(R.layout.wp_loading_dialog, (ViewGroup) findViewById(R.id.Passcode_Setting_Root)).findViewById(R.id.Loading_Container);
        loadingContainer.setVisibility(View.GONE);

        passcodeLayout = findViewById(R.id.Passcode_Layout);

        promptText = findViewById(R.id.Passcode_Prompt);

        promptText.setText(R.string.wp_passcode_set_description);

        setTitle(getString(R.string.wp_passcode_set_title));

        passcodeText = findViewById(R.id.Passcode_Text);

        clearButton = findViewById(R.id.Passcode_Button_Clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLastDigit();
            }
        });

        // applyTheme reads promptText, passcodeText and clearButton, so it must run after those
        // fields are assigned above.
        applyTheme(AppSession.getForegroundColor());

        ((RelativeLayout) findViewById(R.id.Passcode_Setting_Root)).setBackgroundColor(AppSession.getBackgroundColor());

        // Overrides the foreground color that applyTheme just gave the entry field.
        passcodeText.setTextColor(AppSession.getTextColor());
        passcodeText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        int count = passcodeLayout.getChildCount();

        // Only direct children of Passcode_Layout that are one of the ten digit Buttons get the
        // listener; a digit button nested deeper would not respond.
        for (int i = 0; i < count; i++) {
            View v = passcodeLayout.getChildAt(i);
            if (v instanceof Button && (v.getId() == R.id.Passcode_Button0 || v.getId() == R.id.Passcode_Button1
                    || v.getId() == R.id.Passcode_Button2 || v.getId() == R.id.Passcode_Button3
                    || v.getId() == R.id.Passcode_Button4 || v.getId() == R.id.Passcode_Button5
                    || v.getId() == R.id.Passcode_Button6 || v.getId() == R.id.Passcode_Button7
                    || v.getId() == R.id.Passcode_Button8 || v.getId() == R.id.Passcode_Button9)) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDigitClicked(v);
                    }
                });
            }
        }
    }

    @Override
    protected boolean isContentShown() {
        return false;
    }

    @Override
    protected boolean isDataInitialized() {
        return false;
    }

    @Override
    protected void showLoadedContent() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_act_passcode_set;
    }

    @Override
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected boolean restoreRetainedData(Object state) {
        return false;
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveInstanceState(Bundle bundle) {

    }

    // region Intent
    public static Intent createIntent(Context context, SettingType type, String password) {
        Intent i = new Intent(context, PasscodeSettingActivity.class);
        // The enum travels as a Serializable and onCreate reads it back with getSerializableExtra.
        i.putExtra(EXTRA_PASSCODE_SETTING_TYPE, type);
        i.putExtra(EXTRA_PASSWORD, password);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read only after super.onCreate returns, so anything the base class runs
        // during its own onCreate still sees null fields.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            existingPasscode = getIntent().getStringExtra(EXTRA_PASSWORD);
            settingType = (SettingType) intent.getSerializableExtra(EXTRA_PASSCODE_SETTING_TYPE);
        }
    }
    // endregion

    final void deleteLastDigit() {
        String temp = passcodeText.getText().toString();
        // An empty field is left unchanged, so the clear button does nothing before the first
        // digit.
        if (temp.length() != 0) {
            passcodeText.setText(temp.substring(0, temp.length() - 1));
        }
    }

    private void scheduleReset() {
        // The Handler posts to the calling thread's looper, which is the UI thread for button
        // clicks. For 300 ms the fourth digit stays in the field, and onDigitClicked ignores taps
        // during that time because the length is still four.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passcodeText.setText("");
            }
        }, 300);
    }

    /**
     * Resets the entry of the code earlier by user.
     */
    final void resetEntry() {
        // With firstPasscode null, the next four digits count as a new first entry rather than a
        // confirmation.
        firstPasscode = null;
        scheduleReset();
    }

    /**
     * Saves the newly set passcode in the server.
     */
    private void savePasscode(){
        // The callback hides the spinner either way. On success it saves firstPasscode locally,
        // sets RESULT_OK and finishes. On failure it shows the service error and finishes without
        // setting a result.
        PasscodeService.updatePasscode(AppSession.getCurrentAccount(), existingPasscode, OrgPreferences.getDeviceId(), new PasscodeService.PasscodeServiceResultComponentCallback() {
            @Override
            public void onFinish(PasscodeService.PasscodeServiceResult<Void> result) {
                loadingContainer.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    OrgPreferences.savePasscode(PasscodeSettingActivity.this.getApplicationContext(), firstPasscode);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(PasscodeSettingActivity.this, result.getErrorMessage(getApplicationContext()), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Saves the confirmed passcode locally when an existing passcode is updated, or on the server
     * when a new passcode is set.
     */
    private void onPasscodeConfirmed() {
        if (settingType == SettingType.UPDATE) {
            // UPDATE stores the code locally with no server call and finishes without calling
            // setResult.
            OrgPreferences.savePasscode(this, firstPasscode);
            finish();
        } else if (settingType == SettingType.NEW) {
            passcodeLayout.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            savePasscode();
        } else {
            finish();
        }
    }

    /**
     * Processes a passcode by user through his/her input.
     *
     * @param v - Button pressed
     */
    private void onDigitClicked(View v) {
        // Caps entry at four digits; further taps are ignored until the field is cleared.
        if (passcodeText.getText().toString().length() >= 4)
            return;
        // An unmatched id appends "", so the length and the checks below are unchanged.
        String addedDigit = "";
        int id = v.getId();
        if (id == R.id.Passcode_Button0)
            addedDigit = "0";
        else if (id == R.id.Passcode_Button1)
            addedDigit = "1";
        else if (id == R.id.Passcode_Button2)
            addedDigit = "2";
        else if (id == R.id.Passcode_Button3)
            addedDigit = "3";
        else if (id == R.id.Passcode_Button4)
            addedDigit = "4";
        else if (id == R.id.Passcode_Button5)
            addedDigit = "5";
        else if (id == R.id.Passcode_Button6)
            addedDigit = "6";
        else if (id == R.id.Passcode_Button7)
            addedDigit = "7";
        else if (id == R.id.Passcode_Button8)
            addedDigit = "8";
        else if (id == R.id.Passcode_Button9)
            addedDigit = "9";
        passcodeText.append(addedDigit);
        String checkCode = passcodeText.getText().toString();
        // Trace: typing 1234 stores "1234", clears the field after the delay and asks for
        // re-entry. Typing 1234 again confirms. Typing 1243 instead resets firstPasscode and shows
        // the mismatch prompt, and the next four digits become a new first entry.
        if (checkCode.length() == 4) {
            if (firstPasscode == null) {
                firstPasscode = checkCode;
                scheduleReset();
                promptText.setText(R.string.wp_passcode_reenter); // Re-prompt
            } else if (firstPasscode.equals(checkCode)) {
                onPasscodeConfirmed();
            } else {
                resetEntry();
                promptText.setText(R.string.wp_passcode_unmatch); // Re-prompt
            }
        } else if (firstPasscode == null && checkCode.length() == 1) {
            promptText.setText(R.string.wp_passcode_set_description); // Re-prompt
        }
    }

    /**
     * Applies the given foreground color to the passcode entry pad.
     */
    private void applyTheme(int foreColor) {
        // Each view is looked up by id and cast, so every listed view, including the fingerprint
        // and keyboard buttons, must exist in wp_act_passcode_set with the matching type.
        promptText.setTextColor(foreColor);
        passcodeText.setTextColor(foreColor);
        clearButton.setColorFilter(foreColor);
        findViewById(R.id.passcode_divider).setBackgroundColor(foreColor);

        ((Button) findViewById(R.id.Passcode_Button0)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button1)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button2)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button3)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button4)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button5)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button6)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button7)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button8)).setTextColor(foreColor);
        ((Button) findViewById(R.id.Passcode_Button9)).setTextColor(foreColor);

        ((ImageButton) findViewById(R.id.Passcode_Button_FingerPrint)).setColorFilter(foreColor);
        ((ImageButton) findViewById(R.id.Passcode_Button_Keyboard)).setColorFilter(foreColor);
    }
}
