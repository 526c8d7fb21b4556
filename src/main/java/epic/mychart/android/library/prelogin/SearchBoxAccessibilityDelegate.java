package epic.mychart.android.library.prelogin;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Has screen readers read the search box's hint, which says what can be searched for in the
 * selected country, with the number of organizations listed.
 */
class SearchBoxAccessibilityDelegate extends View.AccessibilityDelegate {
    private final WebServerListActivity activity;

    SearchBoxAccessibilityDelegate(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The count is read when the node is built, so it reflects the current filter. A hint
        // "Search" with 12 rows reads "Search, 12".
        info.setHintText(activity.searchBox.getHint() + ", " + activity.serverListAdapter.getCount());
    }
}
