package epic.mychart.android.library.customactivities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.PermissionHelper;

/**
 * Base class of the library screens that are shown before the user signs in, such as the
 * organization list and the terms and conditions. Unlike {@link TitledMyChartActivity} it neither
 * needs a signed-in user nor touches the idle timer.
 * <p>
 * The screen is built through hooks. Every hook has an empty default (no-op, false or null), so a
 * subclass overrides only the ones it needs. Subclasses set their content view themselves, in
 * onCreate or in {@link #initViews}. The calls come in this order:
 * <ol>
 * <li>{@link #onCreate}: {@link #supportActionBar} (shown as asked by
 * {@link #shouldShowActionBar}), {@link #restoreInstanceState} when the activity is recreated, and
 * {@link #restoreRetainedData} when an object was retained across a configuration change, else
 * when the screen was started with data ({@link #EXTRA_DATA}). A subclass's own onCreate body runs
 * after these.</li>
 * <li>{@link #onPostCreate}, after the subclass's onCreate body: {@link #initViews}, then
 * {@link #showLoadedContent} when the data is there (restored, or {@link #isDataInitialized}) and
 * not shown yet ({@link #isContentShown}), otherwise {@link #loadData}; last {@link #proceed} when
 * {@link #canProceedToLogin} allows it.</li>
 * </ol>
 * The state goes out through {@link #saveInstanceState} and {@link #getRetainedData}.
 */
public abstract class PreLoginMyChartActivity extends AppCompatActivity {

    /**
     * The extra holding the data a screen of the sign-in shows, such as the terms of the sign-in
     * answer; it reaches {@link #restoreRetainedData} like a retained object.
     */
    public static final String EXTRA_DATA = "epic.mychart.android.library.customactivities.PreLoginMyChartActivity.data";

    /**
     * The action bar of this screen, or null when the theme has none. It is set in onCreate,
     * before {@link #initViews} runs.
     */
    protected ActionBar supportActionBar;

    /**
     * True when {@link #restoreRetainedData} accepted the object retained by the previous
     * instance. The content is then shown instead of loaded again.
     */
    private boolean retainedDataRestored;

    /**
     * The message alert currently shown.
     */
    private AlertDialog alertDialog;

    /**
     * The progress dialog currently shown.
     */
    private AlertDialog progressDialog;

    // region Lifecycle

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (shouldShowActionBar()) {
                // Subclasses put their own view, such as a search box, into the action bar.
                supportActionBar.setDisplayShowCustomEnabled(true);
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }

        // This runs before restoreRetainedData, so that hook can rely on the values restored from
        // the bundle.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
        // An object retained across a configuration change wins over the intent extra. When the
        // screen is recreated without one, for example after the process was restarted, the extra
        // from the starting intent is handed over again.
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained == null) {
            retained = getIntent().getParcelableExtra(EXTRA_DATA);
        }
        // A false result, or no object at all, leaves the flag false, and onPostCreate then calls
        // loadData unless isDataInitialized says otherwise.
        retainedDataRestored = retained != null && restoreRetainedData(retained);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass's onCreate may already have called finish(). In that case no views are set
        // up, no load is started and the sign-in does not go on.
        if (isFinishing()) {
            return;
        }

        // Runs after the subclass's onCreate body, which may have set the content view.
        initViews();

        if (retainedDataRestored || isDataInitialized()) {
            // This keeps the content from being shown twice, for example when a subclass already
            // showed it in its own onCreate body.
            if (!isContentShown()) {
                showLoadedContent();
            }
        } else {
            loadData();
        }

        // This is checked after loadData, so proceed can run while a load that was just started is
        // still pending.
        if (canProceedToLogin()) {
            proceed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(outState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object onRetainCustomNonConfigurationInstance() {
        // Returning null leaves the next instance to fall back to the EXTRA_DATA of the intent.
        return getRetainedData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialogs are closed before the window goes away, so no dialog stays attached to the
        // destroyed activity.
        prepareToFinish();
        super.onDestroy();
    }

    // endregion

    // region Hooks

    /**
     * Called in onCreate, when the action bar is set up.
     *
     * @return true to show the action bar with room for a custom view, false to hide it
     */
    protected boolean shouldShowActionBar() {
        return false;
    }

    /**
     * Called in onCreate, only when the activity is recreated. Restores the values written by
     * {@link #saveInstanceState}.
     *
     * @param savedInstanceState the saved state, never null
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Called in onSaveInstanceState. Writes the values that {@link #restoreInstanceState} reads.
     *
     * @param outState the bundle to write to
     */
    protected void saveInstanceState(Bundle outState) {
    }

    /**
     * Called in onRetainCustomNonConfigurationInstance when the activity is recreated for a
     * configuration change. The object comes back through {@link #restoreRetainedData}.
     *
     * @return the data to keep for the next instance, or null for none
     */
    protected Object getRetainedData() {
        return null;
    }

    /**
     * Called in onCreate after {@link #restoreInstanceState}, only when the previous instance
     * retained an object through {@link #getRetainedData} or the screen was started with
     * {@link #EXTRA_DATA}.
     *
     * @param retainedData the retained object, never null
     * @return true when the data could be used; the content is then shown instead of loaded
     */
    protected boolean restoreRetainedData(Object retainedData) {
        return false;
    }

    /**
     * Called in onPostCreate, after the subclass's onCreate body. Finds and sets up the views;
     * {@link #supportActionBar} is set by then (it may be null).
     */
    protected void initViews() {
    }

    /**
     * Called in onPostCreate after {@link #initViews} when no usable data was retained and
     * {@link #isDataInitialized} is false. Starts loading the data of the screen.
     */
    protected void loadData() {
    }

    /**
     * Called in onPostCreate after {@link #initViews} when the data was retained or
     * {@link #isDataInitialized} is true, and {@link #isContentShown} is false. Shows the data.
     */
    protected void showLoadedContent() {
    }

    /**
     * Called in onPostCreate, after {@link #initViews}.
     *
     * @return true when the data has been shown already
     */
    protected boolean isContentShown() {
        return false;
    }

    /**
     * Called in onPostCreate, after {@link #initViews}, to choose between
     * {@link #showLoadedContent} and {@link #loadData}.
     *
     * @return true when the data is already there and needs no loading
     */
    protected boolean isDataInitialized() {
        return false;
    }

    /**
     * Called last in onPostCreate.
     *
     * @return true to go on with the sign-in right away through {@link #proceed}
     */
    protected boolean canProceedToLogin() {
        return false;
    }

    /**
     * Goes on with the sign-in. Called in onPostCreate when {@link #canProceedToLogin} is true;
     * subclasses also call it from their own controls.
     */
    protected void proceed() {
    }

    // endregion

    // region Helpers

    /**
     * Shows a message alert with one OK button.
     *
     * @param messageId string resource of the message
     */
    public void showAlertMessage(int messageId) {
        // A screen that is finishing gets no new alert.
        if (isFinishing()) {
            return;
        }
        // Only one alert is kept at a time. The field always holds the latest one, so
        // prepareToFinish can close it. An alert the user closed with OK is still referenced, and
        // dismissing it again has no effect.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Tells the user that their location could not be found. The progress dialog of the location
     * search, if still shown, is closed first.
     */
    public void showLocationError() {
        // The progress dialog is closed first so the alert is not left under it.
        dismissProgressDialog();
        showAlertMessage(R.string.wp_base_location_error);
    }

    /**
     * Shows a progress dialog with a Cancel button, replacing the one shown before.
     *
     * @param message        the text of the dialog
     * @param cancelListener called when the dialog is cancelled with the back key
     * @param cancelable     whether the back key cancels the dialog
     * @param clickListener  called with {@link DialogInterface#BUTTON_NEGATIVE} when Cancel is
     *                       pressed
     */
    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener,
                                   boolean cancelable, DialogInterface.OnClickListener clickListener) {
        if (isFinishing()) {
            return;
        }
        // The earlier dialog is closed before its reference is overwritten. Otherwise it would
        // stay on screen with nothing left to close it.
        dismissProgressDialog();
        // The Cancel button goes to clickListener, not to cancelListener. The field still refers
        // to the dialog until dismissProgressDialog is called.
        progressDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setView(new ProgressBar(this))
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .show();
    }

    /**
     * Closes the progress dialog, if one is shown.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // The field is cleared so that repeated calls do nothing and a new dialog replaces no
            // stale one.
            progressDialog = null;
        }
    }

    /**
     * Closes the dialogs of this screen. Called before the screen finishes, and in onDestroy.
     */
    public void prepareToFinish() {
        dismissProgressDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    // endregion
}
