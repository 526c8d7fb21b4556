package epic.mychart.android.library.customactivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.timer.IdleTimerManager;
import epic.mychart.android.library.utilities.CodingUtil;

/**
 * Base class of the library screens that are shown to a signed-in user, with the title in the
 * action bar.
 * <p>
 * The screen is built through hooks. Every hook has an empty default (no-op, false, 0 or null), so
 * a subclass overrides only the ones it needs. The calls come in this order:
 * <ol>
 * <li>{@link #onCreate}: {@link #getContentViewLayoutId} and setContentView, {@link #actionBar},
 * {@link #onInitialize}, {@link #restoreInstanceState} when the activity is recreated, and
 * {@link #restoreRetainedData} when an object was retained across a configuration change. A
 * subclass's own onCreate body runs after these, and fields it sets before calling super.onCreate
 * are already there for them.</li>
 * <li>{@link #onPostCreate}, after the subclass's onCreate body: {@link #setupActionBar},
 * {@link #initViews}, then {@link #showLoadedContent} when the data is there (restored, or
 * {@link #isDataInitialized}) and not shown yet ({@link #isContentShown}), otherwise
 * {@link #loadData}.</li>
 * </ol>
 * The state goes out through {@link #saveInstanceState} and {@link #getRetainedData}, and activity
 * results through {@link #handleActivityResult}. User interaction resets the idle timer, and the
 * screen closes once the user is no longer signed in.
 */
public abstract class TitledMyChartActivity extends AppCompatActivity {

    /**
     * Alert type for {@link #showAlert}: a plain message.
     */
    public static final int ALERT_TYPE_MESSAGE = 0;

    /**
     * Alert type for {@link #showAlert}: an error. Without a title of its own the alert gets the
     * generic error title.
     */
    public static final int ALERT_TYPE_ERROR = 1;

    /**
     * Close action for {@link #showAlert}: only the close hooks run when the alert closes.
     */
    public static final int ALERT_CLOSE_NONE = 0;

    /**
     * Close action for {@link #showAlert}: the activity finishes once the alert is closed.
     */
    public static final int ALERT_CLOSE_FINISH = 1;

    /**
     * Result code of a hosted component that closes its whole flow. {@link #handleComponentResult}
     * passes it on to this screen's caller.
     */
    public static final int RESULT_COMPONENT_CLOSED = 10001;

    /**
     * The action bar of this screen, or null when the theme has none. It is set in onCreate, right
     * after the content view.
     */
    protected ActionBar actionBar;

    /**
     * True when {@link #restoreRetainedData} accepted the object retained by the previous
     * instance. The content is then shown instead of loaded again.
     */
    private boolean retainedDataRestored;

    /**
     * The alert or confirmation currently shown, so that only one is up at a time and it can be
     * dismissed with the activity.
     */
    private AlertDialog dialog;

    // region Lifecycle

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first. It restores the fragments and readies the AppCompat delegate
        // that setContentView and getSupportActionBar below depend on.
        super.onCreate(savedInstanceState);

        // The content view is set here, so that fragments restored by super.onCreate find their
        // containers when they start.
        int layoutId = getContentViewLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        actionBar = getSupportActionBar();

        // A screen left over from a session that has ended closes without building anything.
        if (!CodingUtil.isLoggedIn()) {
            // After this finish, onPostCreate sees isFinishing and skips every remaining hook.
            finish();
            // A subclass's own onCreate body still runs after this return, with onInitialize and
            // the restore hooks skipped. That body should check isFinishing before it uses
            // anything they set up.
            return;
        }

        onInitialize(savedInstanceState);
        // A bundle is only passed on recreation, so restoreInstanceState never runs on a first
        // start.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
        // This is the object the previous instance returned from
        // onRetainCustomNonConfigurationInstance, or null when there was none.
        Object retained = getLastCustomNonConfigurationInstance();
        // A null or rejected object leaves this false, so onPostCreate falls back to loadData.
        retainedDataRestored = retained != null && restoreRetainedData(retained);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This also catches a finish called from onCreate, whether by the sign-in check or by a
        // subclass's onCreate body.
        if (isFinishing()) {
            return;
        }

        // Runs after the subclass's onCreate body, so the fields it set there are available.
        setupActionBar();
        initViews();

        // When the data is present and the content is already shown, neither hook runs.
        if (retainedDataRestored || isDataInitialized()) {
            if (!isContentShown()) {
                showLoadedContent();
            }
        } else {
            loadData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop only, never a first start, so this reloads each time the screen
        // comes back from the background.
        if (isRefreshEnabled()) {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have signed out while this screen was in the background.
        if (!CodingUtil.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event counts as activity for the idle timer.
        IdleTimerManager.resetTimer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(outState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object onRetainCustomNonConfigurationInstance() {
        // A null return means the next instance skips restoreRetainedData entirely.
        return getRetainedData();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menus added by fragments are shown either way.
        return isMenuEnabled() && super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so no dialog window outlives it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // onRelease runs while the activity is still valid, before super.onDestroy.
        onRelease();
        super.onDestroy();
    }

    // endregion

    // region Hooks

    /**
     * Called first in onCreate. The layout is set as the content view unless the id is 0.
     *
     * @return the layout id of the content view, or 0 for none
     */
    protected int getContentViewLayoutId() {
        return 0;
    }

    /**
     * Called in onCreate, after the content view is set and before the state is restored. Reads
     * the intent and sets up what the views and the data need. Overrides call super.
     *
     * @param savedInstanceState the saved state, or null on a first start
     */
    protected void onInitialize(Bundle savedInstanceState) {
    }

    /**
     * Called in onCreate after {@link #onInitialize}, only when the activity is recreated.
     * Restores the values written by {@link #saveInstanceState}.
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
     * retained an object through {@link #getRetainedData}.
     *
     * @param retainedData the retained object, never null
     * @return true when the data could be used; the content is then shown instead of loaded
     */
    protected boolean restoreRetainedData(Object retainedData) {
        return false;
    }

    /**
     * Called in onPostCreate, after the subclass's onCreate body and before {@link #initViews}.
     * {@link #actionBar} is set by then (it may be null).
     */
    protected void setupActionBar() {
    }

    /**
     * Called in onPostCreate, after the subclass's onCreate body and {@link #setupActionBar}.
     * Finds and sets up the views of the content view.
     */
    protected void initViews() {
    }

    /**
     * Called in onPostCreate after {@link #initViews} when no usable data was retained and
     * {@link #isDataInitialized} is false, and again in onRestart when {@link #isRefreshEnabled}
     * is true. Starts loading the data of the screen.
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
     * Called in onRestart, when the screen comes back to the foreground.
     *
     * @return true to load the data again through {@link #loadData}
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Called in onCreateOptionsMenu.
     *
     * @return true to show the options menu of this activity
     */
    protected boolean isMenuEnabled() {
        return false;
    }

    /**
     * Called in onActivityResult with its arguments, after super.onActivityResult.
     *
     * @param requestCode the request code given to startActivityForResult
     * @param resultCode  the result code of the finished activity
     * @param data        the result data, may be null
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called when an alert shown through {@link #showAlert} is closed with its button, before the
     * activity finishes for {@link #ALERT_CLOSE_FINISH}.
     */
    protected void onAlertClosed() {
    }

    /**
     * Called when an alert shown through {@link #showAlert} is cancelled with the back key, before
     * the activity finishes for {@link #ALERT_CLOSE_FINISH}.
     */
    protected void onAlertCancelled() {
    }

    /**
     * Called when the positive button of a dialog shown through {@link #showConfirmation} is
     * pressed.
     */
    protected void onConfirmationAccepted() {
    }

    /**
     * Called in onDestroy, before super.onDestroy. Releases what the screen still holds.
     */
    protected void onRelease() {
    }

    // endregion

    // region Helpers

    /**
     * Shows an alert with one OK button. All the alert helpers of this class go through this
     * method. Closing the alert calls {@link #onAlertClosed} or {@link #onAlertCancelled}.
     *
     * @param type        {@link #ALERT_TYPE_MESSAGE} or {@link #ALERT_TYPE_ERROR}
     * @param messageId   string resource of the message
     * @param titleId     string resource of the title, or 0 for the default of the type
     * @param closeAction {@link #ALERT_CLOSE_NONE} or {@link #ALERT_CLOSE_FINISH}
     * @param messageArgs format arguments of the message, if any
     */
    public void showAlert(int type, int messageId, int titleId, int closeAction, Object... messageArgs) {
        // Any close action other than ALERT_CLOSE_FINISH behaves like ALERT_CLOSE_NONE. The value
        // is final because the listeners below capture it.
        final boolean finishOnClose = closeAction == ALERT_CLOSE_FINISH;
        // With no arguments the string skips formatting, so a literal % in it is kept. A varargs
        // call without arguments passes an empty array, not null.
        String message = (messageArgs == null || messageArgs.length == 0)
                ? getString(messageId) : getString(messageId, messageArgs);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The hook runs before finish, so it still sees a live activity.
                        onAlertClosed();
                        if (finishOnClose) {
                            finish();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Back or a touch outside cancels the alert, which reaches
                        // onAlertCancelled instead of onAlertClosed.
                        onAlertCancelled();
                        if (finishOnClose) {
                            finish();
                        }
                    }
                });
        // Title precedence: an explicit title first, then the generic error title for errors. A
        // message alert without an explicit title has none.
        if (titleId != 0) {
            builder.setTitle(titleId);
        } else if (type == ALERT_TYPE_ERROR) {
            builder.setTitle(R.string.wp_base_error_title);
        }
        presentDialog(builder);
    }

    /**
     * Shows a message alert without a title.
     *
     * @param messageId string resource of the message
     */
    public void showAlertMessage(int messageId) {
        showAlert(ALERT_TYPE_MESSAGE, messageId, 0, ALERT_CLOSE_NONE);
    }

    /**
     * Shows a message alert with a title.
     *
     * @param messageId     string resource of the message
     * @param titleId       string resource of the title, or 0 for none
     * @param finishOnClose true to finish the activity once the alert is closed
     */
    public void showAlertMessage(int messageId, int titleId, boolean finishOnClose) {
        showAlert(ALERT_TYPE_MESSAGE, messageId, titleId,
                finishOnClose ? ALERT_CLOSE_FINISH : ALERT_CLOSE_NONE);
    }

    /**
     * Shows the generic error alert for a failure. The details in errorInfo are not shown.
     *
     * @param errorInfo     the failure that happened
     * @param finishOnClose true to finish the activity once the alert is closed
     */
    public void showErrorAlert(Object errorInfo, boolean finishOnClose) {
        // The message is always the generic error text.
        showAlert(ALERT_TYPE_ERROR, R.string.wp_base_error_message, 0,
                finishOnClose ? ALERT_CLOSE_FINISH : ALERT_CLOSE_NONE);
    }

    /**
     * Shows a question with a positive and a negative button. The positive button calls
     * {@link #onConfirmationAccepted}; the negative button only closes the dialog.
     *
     * @param messageId      string resource of the question
     * @param titleId        string resource of the title, or 0 for none
     * @param positiveTextId string resource of the positive button
     * @param negativeTextId string resource of the negative button
     */
    public void showConfirmation(int messageId, int titleId, int positiveTextId, int negativeTextId) {
        // With a null listener the negative button just dismisses the dialog. Cancelling with back
        // calls no hook either.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onConfirmationAccepted();
                    }
                })
                .setNegativeButton(negativeTextId, null);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        presentDialog(builder);
    }

    /**
     * Shows a short status message that needs no answer, such as the progress of an action.
     *
     * @param message the text to show
     */
    public void showStatusMessage(String message) {
        // A toast is not tracked in the dialog field, so it can show alongside an alert and is not
        // dismissed in onDestroy.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Called by a subclass when a component it hosted returned {@link #RESULT_COMPONENT_CLOSED}.
     * Passes that result on to this screen's caller and finishes.
     */
    protected void handleComponentResult() {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_COMPONENT_CLOSED);
        finish();
    }

    /**
     * Replaces the dialog currently shown with a new one built from the builder. Nothing is shown
     * once the activity is finishing.
     */
    private void presentDialog(AlertDialog.Builder builder) {
        // Showing a dialog on a finishing activity would leave a window with no activity behind
        // it.
        if (isFinishing()) {
            return;
        }
        if (dialog != null) {
            // dismiss does not fire the old dialog's cancel listener, so a replaced alert calls
            // none of its close hooks.
            dialog.dismiss();
        }
        // Only the latest dialog is tracked, so at most one is up and onDestroy can dismiss it.
        dialog = builder.show();
    }

    // endregion
}
