/*
 * Forwards a tap on the organization list to the activity. The tapped row's adapter item is cast
 * to WebServer and passed to returnSelectedServer, so the adapter must hold WebServer items.
 */
package epic.mychart.android.library.prelogin;

import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the organization picked in the flat list.
 */
class ServerItemClickListener implements AdapterView.OnItemClickListener {
    private final WebServerListActivity activity;

    ServerItemClickListener(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.returnSelectedServer((WebServer) parent.getItemAtPosition(position));
    }
}
