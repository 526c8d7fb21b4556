package epic.mychart.android.library.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import epic.mychart.android.library.api.authentication.WPAPIAuthentication;
import epic.mychart.android.library.api.general.WPAPIMyChartLibrary;
import epic.mychart.android.library.api.timer.WPAPIIdleTimer;
import epic.mychart.android.library.utilities.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Signs the user out after a time without interaction. Runs while a user is signed in; every
 * interaction resets it.
 */
public final class IdleTimerManager {
    /** Time without interaction after which the user is signed out. */
    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(15);

    /**
     * This handler runs on the main looper, so the timeout, its listeners and the sign-out all run
     * on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<WPAPIIdleTimer.IWPOnIdleTimeoutListener> listeners = new ArrayList<>();
    /**
     * One shared Runnable instance, so removeCallbacks always finds the one posted earlier.
     */
    private static final Runnable timeout = IdleTimerManager::onTimeout;
    private static boolean running;
    private static boolean timedOut;

    private IdleTimerManager() {
    }

    /**
     * Starts counting from now; a sign-in starts it and clears an earlier timeout.
     */
    public static void startTimer() {
        running = true;
        timedOut = false;
        // Removing first keeps at most one timeout pending when start is called again.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    public static void stopTimer() {
        running = false;
        handler.removeCallbacks(timeout);
    }

    /**
     * Starts counting again from now, if the timer runs.
     */
    public static void resetTimer() {
        // Does nothing while stopped or after a timeout, so interaction alone never restarts the
        // timer; only a sign-in does.
        if (running) {
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, TIMEOUT_MILLIS);
        }
    }

    public static boolean addTimeoutListener(WPAPIIdleTimer.IWPOnIdleTimeoutListener listener) {
        // Duplicates are refused: adding the same listener twice returns false, and the listener
        // is still called once.
        return !listeners.contains(listener) && listeners.add(listener);
    }

    public static boolean removeTimeoutListener(WPAPIIdleTimer.IWPOnIdleTimeoutListener listener) {
        return listeners.remove(listener);
    }

    /**
     * @return true from a timeout until the next sign-in
     */
    public static boolean hasTimedOut() {
        return timedOut;
    }

    private static void onTimeout() {
        // Cleared before listeners run, so a reset made from inside a listener posts no new
        // timeout.
        running = false;
        timedOut = true;
        // Iterates over a copy, so a listener may remove itself or add others while it is being
        // called.
        for (WPAPIIdleTimer.IWPOnIdleTimeoutListener listener : new ArrayList<>(listeners)) {
            listener.onIdleTimeout();
        }
        // The logout call sits between the two rounds: onIdleTimeout runs before it and
        // onIdleTimeoutComplete after it.
        WPAPIAuthentication.logout(null);
        for (WPAPIIdleTimer.IWPOnIdleTimeoutListener listener : new ArrayList<>(listeners)) {
            listener.onIdleTimeoutComplete();
        }
        WPAPIMyChartLibrary library = WPAPIMyChartLibrary.getMyChartLibrary();
        Class<? extends Activity> activityClass = library == null ? null : library.getIdleTimeoutActivityClass();
        Context context = AppSession.getApplicationContext();
        // No timeout screen opens when the library, its activity class or the app context is
        // missing.
        if (activityClass != null && context != null) {
            // NEW_TASK is needed to start from an application context; CLEAR_TASK drops the
            // screens beneath.
            context.startActivity(new Intent(context, activityClass)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
