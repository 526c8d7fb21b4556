package epic.mychart.android.library.evisit;

import android.webkit.ValueCallback;

/**
 * Gets the result of the e-visit page's before-unload handler, which saves the visit in progress
 * when the screen is paused. The page does the saving, so the result needs nothing more.
 */
class EVisitUnloadCallback implements ValueCallback<String> {
    private final EVisitWebViewActivity activity;

    EVisitUnloadCallback(EVisitWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is ignored, so any value, null included, changes nothing.
     */
    @Override
    public void onReceiveValue(String result) {
    }
}
