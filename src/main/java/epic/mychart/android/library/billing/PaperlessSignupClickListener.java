/*
 * Opens PaperlessSignupActivity from BillingActivity with request code 3; that screen returns
 * result code 100 after a change.
 */
package epic.mychart.android.library.billing;

import android.content.Intent;
import android.view.View;

/**
 * Opens the paperless sign-up from the billing accounts' banner.
 */
class PaperlessSignupClickListener implements View.OnClickListener {
    private final BillingActivity activity;

    PaperlessSignupClickListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, PaperlessSignupActivity.class), 3);
    }
}
