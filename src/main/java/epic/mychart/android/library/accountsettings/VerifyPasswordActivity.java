/*
 * Asks the signed-in user to re-enter their password. The title comes from the extra set by
 * createIntent, with a default title when none is given, and the username comes from the session.
 * tryVerify rejects an empty entry with a toast; otherwise it shows the loading view and passes
 * the username and password to LoginHelper.verifyPassword with a VerifyPasswordListener.
 * failedAttempts starts at zero and nothing in this class changes it.
 */
package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.prelogin.LoginHelper;
import epic.mychart.android.library.utilities.AppSession;

/**
 * Activity used to verify a user's password.
 */
public class VerifyPasswordActivity extends TitledMyChartActivity {

    /**
     * Null when the extra is absent; initViews then uses the default title.
     */
    private String title;
    private String username;

    EditText passwordField;
    View loadingView;
    LinearLayout contentLayout;
    private RelativeLayout rootLayout;
    private TextView promptView;

    int failedAttempts = 0;

    /**
     * This screen loads no data, so the base-class load hooks are empty and the state hooks report
     * nothing shown, initialized or retained.
     */
    @Override
    protected void showLoadedContent() {

    }

    @Override
    protected void loadData() {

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
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected void saveInstanceState(Bundle state) {

    }

    @Override
    protected boolean restoreRetainedData(Object o) {
        return false;
    }

    @Override
    protected void restoreInstanceState(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.wp_verifypassword_title);
        }

        // Inflates the loading layout into the root view and keeps only its container, which stays
        // hidden until tryVerify shows it.
        loadingView = getLayoutInflater().inflate(R.layout.wp_loading_dialog, (ViewGroup) findViewById(R.id.verify_root)).findViewById(R.id.Loading_Container);
        loadingView.setVisibility(View.GONE);
        rootLayout = findViewById(R.id.verify_root);
        contentLayout = findViewById(R.id.verify_password_content);
        promptView = findViewById(R.id.verify_prompt);
        passwordField = findViewById(R.id.verify_password);

        // The hint is formatted with the username read in onCreate.
        passwordField.setHint(String.format(getString(R.string.wp_verifypassword_hint), username));
        //Set a character filter
        passwordField.setFilters(new InputFilter[]{new CharacterSetInputFilter(this)});
        promptView.setText(R.string.wp_verifypassword_prompt);

        rootLayout.setBackgroundColor(AppSession.getBackgroundColor());
        // The keyboard action gets the submit label with the Enter key code as its id;
        // PasswordEditorActionListener handles the action.
        passwordField.setImeActionLabel(getString(R.string.wp_settings_password_change_submit_button), KeyEvent.KEYCODE_ENTER);
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_act_verify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the intent and pull back any arguments that were set.
        title = getIntent().getStringExtra(".device.VerifyPasswordActivity#title");
        username = AppSession.getUsername();
    }

    /**
     * @param view
     *      View
     * Method called when the verify button has been pressed.
     * Displays an error if the password is missing, otherwise verifies the entered password.
     */
    public void tryVerify(View view) {
        String password = passwordField.getText().toString();

        // Password is required field
        if(password.length() == 0){
            Toast.makeText(this, getString(R.string.wp_verifypassword_error), Toast.LENGTH_SHORT).show();
        }
        else {
            loadingView.setVisibility(View.VISIBLE);
            // The form is hidden while the request runs, so it can't be submitted again until it
            // is shown.
            contentLayout.setVisibility(View.GONE);
            verifyCredentials(username, password);
        }
    }


    private void verifyCredentials(String username, String password) {
        // The listener receives this activity together with the entered password.
        LoginHelper.verifyPassword(username, password, new VerifyPasswordListener(this, password));
    }

    final void showTooManyAttemptsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both the OK button and cancelling the dialog are handled by listeners that hold this
        // activity.
        builder.setTitle(R.string.wp_verifypassword_dialogtitle)
                .setMessage(getString(R.string.wp_settings_password_error_too_many_attempts))
                .setPositiveButton(R.string.wp_generic_ok, new TooManyAttemptsClickListener(this))
                .setOnCancelListener(new TooManyAttemptsCancelListener(this));
        builder.create().show();
    }

    /**
     * Create an intent that starts this activity with the passed arguments.
     *
     * @param context
     *      The current context.
     * @param title
     *      The title for the activity.
     * @return
     *      The intent to start this activity.
     */
    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, VerifyPasswordActivity.class);
        // The key matches the one onCreate reads to set the title.
        intent.putExtra(".device.VerifyPasswordActivity#title", title);
        return intent;
    }
}
