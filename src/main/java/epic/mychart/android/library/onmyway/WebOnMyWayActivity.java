/*
 * Web page activity for the on-my-way feature. When the intent arrives it sets the refresh mode,
 * takes the title from the springboard feature name, finds the loading container and loads the
 * "OnMyWay" web mode. Closing refreshes alerts for the current patient and marks arrival inactive
 * before the base close runs. A destination URI whose destination query parameter is present is
 * handed to CodingUtil.openDestination.
 */
package epic.mychart.android.library.onmyway;

import android.content.Intent;
import android.net.Uri;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.location.ArrivalReminderManager;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;

import java.util.Set;

public class WebOnMyWayActivity extends JavaScriptWebViewActivity {

    @Override
    protected void initViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void onIntentReceive(Intent intent) {
        refreshMode = 1;
        pageTitle = SpringboardFeature.ONMYWAY.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        loadWebMode("OnMyWay", null, true);
    }

    @Override
    public void closeActivity() {
        AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentPatient());
        // Both steps run before super.closeActivity, so they happen even though the base class
        // then closes the page.
        ArrivalReminderManager.setArrivalActive(false);
        super.closeActivity();
    }

    /**
     * Checks whether the destinationUri carries a destination and, if so, opens it.
     *
     * @param destinationUri The destinationUri
     * @return true if it carried a destination, false if it didn't
     */
    @Override
    protected boolean handleDestinationUri(Uri destinationUri) {
        Set<String> queryParams = destinationUri.getQueryParameterNames();
        String destination = destinationUri.getQueryParameter("destination");
        // An empty value such as "?destination=" still counts as a destination, because only null
        // is rejected.
        if (queryParams.contains("destination") && destination != null) {
            CodingUtil.openDestination(this, destination, "for on my way",
                    launchListener);
            return true;
        } else {
            return false;
        }
    }
}
