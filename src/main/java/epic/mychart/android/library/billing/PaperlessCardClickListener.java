/*
 * Forwards a click to BillingDetailsActivity.paperlessClick with the clicked view, the same
 * handler the button listener calls.
 */
package epic.mychart.android.library.billing;

import android.view.View;

class PaperlessCardClickListener implements View.OnClickListener {
    private final BillingDetailsActivity activity;

    PaperlessCardClickListener(BillingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.paperlessClick(view);
    }
}
