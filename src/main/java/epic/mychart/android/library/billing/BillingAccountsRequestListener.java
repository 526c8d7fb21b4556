/*
 * Passes the result of the accounts request to a BillingActivity. On success it stores the summary
 * in the activity and shows it; on failure it hides the loading view and shows the error.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Shows the loaded billing accounts on their screen.
 */
class BillingAccountsRequestListener implements ServiceTask.Listener<BillingAccountsSummary> {
    private final BillingActivity activity;

    BillingAccountsRequestListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(BillingAccountsSummary summary) {
        activity.summary = summary;
        activity.showLoadedContent();
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        // The loading container is hidden only on this path; on success, updating the screen is
        // left to showLoadedContent.
        activity.findViewById(epic.mychart.android.library.R.id.Loading_Container).setVisibility(android.view.View.GONE);
        activity.showErrorAlert(error, true);
    }
}
