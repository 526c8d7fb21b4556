package epic.mychart.android.library.webapp;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

/**
 * The JavaScript object {@code WebAppBridge} of the web screens: the page calls it to tell the app
 * about the user's activity. Calls arrive on the web view's thread and are passed to the
 * registered {@link Callback} on the main thread.
 */
public class WebAppBridge {
    /**
     * The name the page reaches this object under.
     */
    public static final String JAVASCRIPT_NAME = "WebAppBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;

    /**
     * Sets the screen that gets the page's calls; null stops them.
     */
    public void register(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * Called by the page when the user works in it, so the app does not time out meanwhile.
     */
    @JavascriptInterface
    public void resetIdleTimer() {
        // Page calls arrive off the main thread; posting lets a screen touch its views in
        // resetIdleTimer.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read once, so the null check and the call use the same callback even if register
                // runs in between.
                Callback current = callback;
                if (current != null) {
                    current.resetIdleTimer();
                }
            }
        });
    }

    /**
     * A screen that gets the page's calls.
     */
    public interface Callback {
        void resetIdleTimer();
    }
}
