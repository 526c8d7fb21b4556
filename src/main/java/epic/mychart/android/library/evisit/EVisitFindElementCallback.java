package epic.mychart.android.library.evisit;

import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;

/**
 * Gets the e-visit page's answer to a back press: 1 while the page has a previous step (the screen
 * steps back), 0 when it has none (the screen closes).
 */
class EVisitFindElementCallback implements JavaScriptWebViewActivity.FindElementCallback {
    private final EVisitWebViewActivity activity;

    EVisitFindElementCallback(EVisitWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onElementFound(int count) {
        // Only a count of exactly 1 steps back. Zero, or more than one, closes the screen.
        if (count == 1) {
            activity.navigateBackInWebView();
        } else {
            activity.closeActivity();
        }
    }
}
