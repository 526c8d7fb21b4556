package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.prelogin.LoginHelper;

// The listeners of VerifyPasswordActivity.

/** The keyboard's submit action verifies the password. */
final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final VerifyPasswordActivity activity;

    PasswordEditorActionListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action, whatever its id or key event, starts verification.
        activity.tryVerify(v);
        // Returning true marks the action as handled.
        return true;
    }
}

/**
 * A verified password goes back to the caller; a wrong one is cleared with the error, and the
 * server's lockout ends the screen through the too-many-attempts dialog.
 */
final class VerifyPasswordListener implements LoginHelper.VerifyPasswordCallback {
    private final VerifyPasswordActivity activity;
    private final String password;

    VerifyPasswordListener(VerifyPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onPasswordVerified() {
        // The caller receives the verified password in the result intent.
        activity.setResult(Activity.RESULT_OK, AccountSettingsActivity.createPasswordResultIntent(password));
        activity.finish();
    }

    @Override
    public void onPasswordRejected(boolean locked) {
        // Every rejection is counted, locked or not.
        activity.failedAttempts++;
        // The form comes back with the field emptied so the user can type again.
        activity.loadingView.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.passwordField.setText("");
        if (locked) {
            // The dialog's click and cancel listeners both finish the screen.
            activity.showTooManyAttemptsDialog();
        } else {
            Toast.makeText(activity, R.string.wp_verifypassword_error, Toast.LENGTH_SHORT).show();
        }
    }
}

/** Closes the screen after the too-many-attempts dialog. */
final class TooManyAttemptsClickListener implements DialogInterface.OnClickListener {
    private final VerifyPasswordActivity activity;

    TooManyAttemptsClickListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button ends the screen, so nothing more can be tried after a lockout.
        activity.finish();
    }
}

/** Closes the screen when the too-many-attempts dialog is cancelled. */
final class TooManyAttemptsCancelListener implements DialogInterface.OnCancelListener {
    private final VerifyPasswordActivity activity;

    TooManyAttemptsCancelListener(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling also ends the screen, so backing out of the dialog does not reopen the form.
        activity.finish();
    }
}
