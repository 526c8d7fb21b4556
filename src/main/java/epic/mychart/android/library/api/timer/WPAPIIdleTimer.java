package epic.mychart.android.library.api.timer;

import androidx.annotation.NonNull;

import epic.mychart.android.library.timer.IdleTimerManager;

/**
 * The main WebPass Idle Timer API.
 */
@SuppressWarnings("unused")
public final class WPAPIIdleTimer {
    private WPAPIIdleTimer() {
    }

    /**
     * Starts the idle timer.
     * This should only be used if the UI timer was stopped at some point using stopTimer.
     */
    public static void startTimer() {
        // Every method here hands off to IdleTimerManager, so any timer state is held there and
        // not in this class.
        IdleTimerManager.startTimer();
    }

    /**
     * Stops the idle timer.
     */
    public static void stopTimer() {
        IdleTimerManager.stopTimer();
    }

    /**
     * Resets the UI timer. This is useful
     * when doing some sort of operation where it is not appropriate to auto logout.
     */
    public static void resetTimer() {
        IdleTimerManager.resetTimer();
    }

    /**
     * Adds a listener that listens for when the timer has timed out or is about to timeout.
     *
     * @param timerListener An implementation of an IWPOnIdleTimeoutListener.
     */
    public static boolean addTimeoutListener(@NonNull IWPOnIdleTimeoutListener timerListener) {
        // The boolean comes straight from IdleTimerManager and is passed back to the caller
        // unchanged.
        return IdleTimerManager.addTimeoutListener(timerListener);
    }

    /**
     * Removes a listener that listens for when the timer has timed out or is about to timeout.
     *
     * @param timerListener An implementation of an IWPOnIdleTimeoutListener.
     */
    public static boolean removeTimeoutListener(@NonNull IWPOnIdleTimeoutListener timerListener) {
        // The boolean comes straight from IdleTimerManager and is passed back to the caller
        // unchanged.
        return IdleTimerManager.removeTimeoutListener(timerListener);
    }

    /* ----------------------------------------------------- Interface ----------------------------------------------------------- */

    /**
     * This interface is for listening for when the idle timeout has occured.
     */
    public interface IWPOnIdleTimeoutListener {
        /**
         * Callback to tell that the timer has timed out.
         */
        void onIdleTimeout();

        /**
         * Callback to tell that the whole process of logging out has completed.
         */
        void onIdleTimeoutComplete();
    }
}
