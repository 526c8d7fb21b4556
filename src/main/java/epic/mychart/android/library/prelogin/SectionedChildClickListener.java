/*
 * Handles a tap on an organization row in the expandable US list. It looks up that row's WebServer
 * through the list's adapter and passes it to returnSelectedServer.
 */
package epic.mychart.android.library.prelogin;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returns the organization picked in a market of the US list.
 */
class SectionedChildClickListener implements ExpandableListView.OnChildClickListener {
    private final WebServerListActivity activity;

    SectionedChildClickListener(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.returnSelectedServer((WebServer) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        // Returning true marks the click as handled.
        return true;
    }
}
