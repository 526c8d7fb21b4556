package epic.mychart.android.library.api.authentication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.TermsConditionsAction;
import epic.mychart.android.library.prelogin.TermsConditions;
import epic.mychart.android.library.prelogin.TermsConditionsActivity;
import epic.mychart.android.library.timer.IdleTimerManager;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * Signs the user in and out.
 */
public final class WPAPIAuthentication {
    private static IWPOnLogoutListener logoutListener;
    /**
     * Waits for the outcome of the terms screen a sign-in opened; a later sign-in replaces it.
     */
    private static BroadcastReceiver termsReceiver;

    private WPAPIAuthentication() {
    }

    /**
     * Signs in with the user name and password. On success the session holds the user, the
     * organization and the patients, and the idle timer runs; the listener hears the outcome on
     * the main thread. An account that must accept terms first is shown them, and its sign-in
     * completes only once they are accepted.
     */
    public static void login(final IWPOnLoginListener listener, String username, String password) {
        String request = "<Authenticate>" + XmlParserUtil.createElement("Username", username)
                + XmlParserUtil.createElement("Password", password) + "</Authenticate>";
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<AuthenticateResponse>() {
            @Override
            public void onTaskCompleted(AuthenticateResponse response) {
                if (response.isSuccess()) {
                    // The session starts before the terms check, so the user already counts as
                    // signed in while the terms screen is open. A refusal clears the session again
                    // in acceptTermsFirst.
                    AppSession.startSession(response);
                    AppSession.setUsername(username);
                    // Any action other than NONE goes through the terms screen. The idle timer and
                    // onLoginSucceeded then wait for that screen's broadcast.
                    if (response.getTermsConditionsAction() != TermsConditionsAction.NONE) {
                        acceptTermsFirst(response.getTermsConditions(), listener);
                        return;
                    }
                    IdleTimerManager.startTimer();
                    listener.onLoginSucceeded();
                } else {
                    // A refusal from the server keeps the server's own message. A failure to reach
                    // the server, below, gets generic text instead.
                    listener.onLoginFailed(new WPError(response.getMessage(), WPError.WPErrorType.NOT_AUTHENTICATED));
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                WPError failure = error.toWPError();
                // The underlying message goes only to the log. The listener sees the generic
                // server-error text, with the original type and exception kept.
                Log.w("WPAPIAuthentication", "sign-in failed: " + failure.getMessage());
                listener.onLoginFailed(new WPError(AppSession.getApplicationContext().getString(R.string.wp_generic_servererror),
                        failure.getErrorType(), failure.getException()));
            }
        }).sendRequest("api/Authenticate", request, AuthenticateResponse.class, "AuthenticateResponse");
    }

    /**
     * Opens the terms screen over the app and waits for its outcome: accepted, the sign-in
     * completes; otherwise it fails, naming the terms, and the session is cleared.
     */
    private static void acceptTermsFirst(TermsConditions terms, final IWPOnLoginListener listener) {
        final Context context = AppSession.getApplicationContext();
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        // Only one terms flow is awaited at a time. The receiver of an earlier sign-in is dropped,
        // and that sign-in's listener never hears an outcome.
        if (termsReceiver != null) {
            broadcasts.unregisterReceiver(termsReceiver);
        }
        termsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Unregisters on the first broadcast, so each outcome is delivered once.
                broadcasts.unregisterReceiver(this);
                termsReceiver = null;
                // A missing extra counts as not accepted.
                if (intent.getBooleanExtra("termsConditionsWorkflowComplete", false)) {
                    IdleTimerManager.startTimer();
                    listener.onLoginSucceeded();
                } else {
                    // Undoes the startSession done before the terms screen opened.
                    AppSession.clear();
                    listener.onLoginFailed(new WPError(context.getString(R.string.wp_login_terms_not_accepted), WPError.WPErrorType.NOT_AUTHENTICATED));
                }
            }
        };
        // Registered before the activity starts, because a broadcast sent before registration
        // would be lost.
        broadcasts.registerReceiver(termsReceiver, new IntentFilter("termsConditionsFinished"));
        // The application context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, TermsConditionsActivity.class)
                .putExtra(PreLoginMyChartActivity.EXTRA_DATA, terms)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Signs the user out: the server forgets the session, and the app's session, alerts and idle
     * timer are cleared.
     *
     * @param activity the screen the user signed out from, or null for an idle timeout
     */
    public static void logout(@Nullable Activity activity) {
        // Read once, so the started, finished and dismiss calls all reach the same listener even
        // if it is replaced meanwhile.
        IWPOnLogoutListener listener = logoutListener;
        if (listener != null) {
            // Called before anything is cleared, so the listener still sees the signed-in session.
            listener.onLogoutStarted(activity);
        }
        // The server is told only when there is a session token. Its answer is ignored either way.
        if (AppSession.getSessionToken() != null) {
            new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<String>() {
                @Override
                public void onTaskCompleted(String response) {
                }

                @Override
                public void onTaskFailed(ErrorInfo error) {
                    // the server's session ends by itself
                }
            }).sendAfterOthers("api/Logout", "", String.class, "LogoutResponse");
        }
        IdleTimerManager.stopTimer();
        AppSession.clear();
        AlertManager.getInstance().clear();
        if (listener != null) {
            // An idle timeout signs out from no screen; the app's timeout screen follows instead.
            if (activity != null) {
                listener.onLogoutFinished(activity);
            }
            // With custom UI the app closes its own screen. Otherwise the activity is finished;
            // with a null activity (an idle timeout) nothing is closed.
            if (listener.shouldUseCustomUI()) {
                listener.canDismissUI();
            } else if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * @param listener hears every sign-out, including those after an idle timeout
     */
    public static void setOnLogoutListener(@Nullable IWPOnLogoutListener listener) {
        // Only one listener is kept; passing another, or null, replaces it.
        logoutListener = listener;
    }

    /**
     * The screen a sign-in starts from.
     */
    public interface IWPOnLoginListener {
        FragmentManager getSupportFragmentManager();

        /**
         * The session is signed in.
         */
        default void onLoginSucceeded() {
        }

        /**
         * The server refused the sign-in (wrong password, locked account) or could not be reached;
         * nothing is signed in.
         */
        default void onLoginFailed(WPError error) {
        }
    }

    public interface IWPOnLogoutListener {
        void onLogoutStarted(@Nullable Activity activity);

        void onLogoutFinished(Activity activity);

        /**
         * The app's own sign-out screen may close.
         */
        void canDismissUI();

        /**
         * @return true when the app shows its own sign-out screen; otherwise the library closes
         * the activity signed out from
         */
        boolean shouldUseCustomUI();
    }
}
