package epic.mychart.android.library.api.billing;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;

public final class WPAPIBilling {
    private static final String BILLING_ESTIMATES = "BILLING_ESTIMATES";

    private WPAPIBilling() {
    }

    /**
     * Checks, in order: signed in, the server offers cost estimates, the patient may use them.
     */
    public static WPAccessResult accessResultForBillingEstimates() {
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        if (!AppSession.isServerFeatureAvailable(BILLING_ESTIMATES)) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        if (!AppSession.hasSecurityPoint(BILLING_ESTIMATES)) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }
}
