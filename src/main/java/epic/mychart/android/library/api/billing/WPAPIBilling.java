package epic.mychart.android.library.api.billing;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.billing.BillingActivity;
import epic.mychart.android.library.billing.PaperlessSignupActivity;
import epic.mychart.android.library.billing.WebBillingSummaryActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.webapp.MyChartWebManager;

public final class WPAPIBilling {
    private static final String BILLING_ESTIMATES = "BILLING_ESTIMATES";
    private static final String BILLING = "BILLING";

    private WPAPIBilling() {
    }

    /**
     * Checks, in order: signed in, the server offers cost estimates, the patient may use them.
     */
    public static WPAccessResult accessResultForBillingEstimates() {
        // The first failing check is the one reported, so a signed-out user gets NOT_AUTHENTICATED
        // even on a server without the feature.
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        // The same key names both the server feature and the security point.
        if (!AppSession.isServerFeatureAvailable(BILLING_ESTIMATES)) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        if (!AppSession.hasSecurityPoint(BILLING_ESTIMATES)) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Checks, in order: signed in, the server offers billing, the patient may use it.
     */
    public static WPAccessResult accessResultForBilling() {
        // Same order as for estimates, keyed on BILLING.
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        if (!AppSession.isServerFeatureAvailable(BILLING)) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        if (!AppSession.hasSecurityPoint(BILLING)) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * @return the current patient's billing accounts (the organization's billing pages when it uses
     * the external billing page), or null without the billing security point
     */
    public static Intent makeBillingIntent(Context context) {
        // The web summary is used only when the external billing page is on and the web app is
        // available. Otherwise the native billing screen opens.
        if (AppSession.isFeatureAvailable(AuthenticateResponse.Feature.EXTERNALBILLINGPAGE) && MyChartWebManager.isWebAppAvailable()) {
            return WebBillingSummaryActivity.getIntentForAccount(context, AppSession.getCurrentPatientIndex());
        }
        return BillingActivity.createIntent(context, AppSession.getCurrentPatientIndex());
    }

    /**
     * @return the paperless billing sign-up of the current patient, or null without billing
     */
    public static Intent makePaperlessBillingIntent(Context context) {
        // The billing intent is built only as a check and then dropped.
        return makeBillingIntent(context) == null ? null : new Intent(context, PaperlessSignupActivity.class);
    }
}
