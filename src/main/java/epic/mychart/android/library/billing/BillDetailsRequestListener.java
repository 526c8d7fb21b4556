/*
 * Hands the result of BillDetailsRequests to a BillingDetailsActivity by writing straight to its
 * fields.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.customobjects.ErrorInfo;

/**
 * Shows the loaded details of an account on its screen.
 */
class BillDetailsRequestListener implements BillDetailsRequests.Callback {
    private final BillingDetailsActivity activity;

    BillDetailsRequestListener(BillingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillDetailsLoaded(BillDetail detail) {
        // Both fields are set before showLoadedContent runs.
        activity.billDetail = detail;
        activity.refreshable = true;
        activity.showLoadedContent();
    }

    @Override
    public void onBillDetailsFailed(ErrorInfo error) {
        // On failure, billDetail and refreshable are left as they were.
        activity.showErrorAlert(error, true);
    }
}
