package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

/**
 * Changing or resetting the password, on the patient website's page for it.
 */
public class PasswordChangeActivity extends WebModeActivity {
    /** What the page is opened for; each is its web mode. */
    public enum Mode {
        PasswordChange("passwordchange"),
        PasswordReset("passwordreset");

        private final String webMode;

        Mode(String webMode) {
            this.webMode = webMode;
        }
    }

    /**
     * Opens this activity on the page whose web mode string the given mode holds; a null mode
     * throws here.
     */
    public static Intent createIntent(Context context, Mode mode) {
        return makeIntent(context, PasswordChangeActivity.class, mode.webMode, null);
    }
}
