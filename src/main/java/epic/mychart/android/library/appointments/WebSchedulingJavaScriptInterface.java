package epic.mychart.android.library.appointments;

import android.webkit.JavascriptInterface;

/**
 * The scheduling page's {@code Android} object. On a back press the screen asks the page how many
 * calendars it shows: with one, the last calendar link is clicked (a step back in the page);
 * without, the screen closes. Calls arrive on the web view's thread and are handled on the main
 * thread.
 */
class WebSchedulingJavaScriptInterface {
    private final WebSchedulingActivity activity;

    WebSchedulingJavaScriptInterface(WebSchedulingActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void findElement(final int calendarLength) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a back press asks; the count sent when the page is set up is ignored.
                if (!activity.backPressed) {
                    return;
                }
                if (calendarLength > 0) {
                    // With the "javascript:" prefix the web view runs the script instead of
                    // navigating.
                    activity.loadJavaScriptUrl("javascript:" + activity.clickLastCalendarLinkScript);
                } else {
                    activity.finish();
                }
                // Both flags are reset after handling, so the next back press can start again and
                // later set-up counts are ignored.
                activity.backPressed = false;
                activity.backNavigationStarted.set(false);
            }
        });
    }

    @JavascriptInterface
    public void closeWindow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page may close the screen at any time, with or without a back press.
                activity.finish();
            }
        });
    }
}
