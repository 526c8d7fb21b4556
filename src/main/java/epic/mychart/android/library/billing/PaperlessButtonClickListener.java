/*
 * Forwards a click to BillingDetailsActivity.paperlessClick and passes along the clicked view.
 */
package epic.mychart.android.library.billing;

import android.view.View;

class PaperlessButtonClickListener implements View.OnClickListener {
    private final BillingDetailsActivity activity;

    PaperlessButtonClickListener(BillingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.paperlessClick(view);
    }
}
