package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Starts a search by name: the search box takes the focus and the keyboard opens.
 */
class NameClickListener implements View.OnClickListener {
    private final WebServerListActivity activity;

    NameClickListener(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // searchBox may still be null. The keyboard is asked for only once the box holds the
        // focus.
        if (activity.searchBox != null && activity.searchBox.requestFocus()) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a soft request that the system may decline, e.g. with a hardware
            // keyboard.
            keyboard.showSoftInput(activity.searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
