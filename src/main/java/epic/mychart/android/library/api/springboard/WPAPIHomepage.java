/*
 * Decides whether the home page may be opened. Each check returns its own WPAccessResult as soon
 * as it fails, so only the first failing reason is reported, and ACCESS_ALLOWED comes back only
 * when all checks pass. The class holds no state and offers only this static method.
 */
package epic.mychart.android.library.api.springboard;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.SupportedFeature;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.webapp.MyChartWebManager;

public final class WPAPIHomepage {
    private WPAPIHomepage() {
    }

    /**
     * Checks, in order: signed in, the server offers the home page and its web app, the patient may use it.
     */
    public static WPAccessResult accessResultForHomepage() {
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        IPEOrganization organization = AppSession.getCurrentOrganization();
        // A null current organization is reported as MISSING_SERVER_UPDATE, the same as a server
        // without the feature. The null test comes first, so a null organization is never
        // dereferenced.
        if (organization == null || !organization.isFeatureAvailable(SupportedFeature.HOME_PAGE)
                || !MyChartWebManager.isWebAppAvailable()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        // The security point is looked up by the enum constant's name, the string "HOME_PAGE", not
        // by an ordinal.
        if (!AppSession.hasSecurityPoint(SupportedFeature.HOME_PAGE.name())) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }
}
