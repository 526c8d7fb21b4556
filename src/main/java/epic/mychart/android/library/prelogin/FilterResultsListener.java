package epic.mychart.android.library.prelogin;

import android.widget.Filter;

/**
 * Shows the filtered list once a search has run, with the no-results footer when nothing matched.
 */
class FilterResultsListener implements Filter.FilterListener {
    private final WebServerListActivity activity;
    private final String filterText;

    FilterResultsListener(WebServerListActivity activity, String filterText) {
        this.activity = activity;
        this.filterText = filterText;
    }

    /**
     * The match count is not read. The footer is updated from the search text alone, and then the
     * list is shown.
     */
    @Override
    public void onFilterComplete(int count) {
        activity.updateNoResultsFooter(filterText);
        activity.showFilteredList();
    }
}
