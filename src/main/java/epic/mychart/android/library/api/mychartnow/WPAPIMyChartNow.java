package epic.mychart.android.library.api.mychartnow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.components.FragmentWrapper;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A class to represent MyChart's WebParts API for MyChart Now.
 * @WebPartsFeature
 */
public class WPAPIMyChartNow {
    /**
     * No instances are made; every member is static.
     */
    private WPAPIMyChartNow() {}

    /**
     * A callback interface for retrieving the features that are available for MyChart Now.
     */
    public interface IWPAPIMyChartNowFeatureListListener {
        /**
         * This callback will be called when MyChart Now features are retrieved.
         *
         * @param featureList A list of feature strings supported by MyChart Now.
         */
        void onGetMyChartNowFeatures(List<String> featureList);

        /**
         * This callback will be called when MyChart Now features are not retrieved due to an error.
         *
         * @param error The error that occurred.
         */
        void onNotGetMyChartNowFeaturesWithError(WPError error);
    }

    /**
     * @return Whether or not MyChart Now is available.
     */
    public static WPAccessResult accessResultForMyChartNow() {
        // The component may be unregistered, in which case this lookup returns null and is
        // reported as MISSING_CLIENT_COMPONENT.
        IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        PatientContext context = ContextProvider.get().getContext(AppSession.getEnvironmentId(), AppSession.getSessionId(), AppSession.getCurrentPatient());
        // A missing patient context counts as not authenticated, and both are checked before the
        // component, so a logged-out user never sees MISSING_CLIENT_COMPONENT.
        if (!CodingUtil.isAuthenticated() || context == null) {
            return WPAccessResult.NOT_AUTHENTICATED;
        } else if (myChartNowApi == null) {
            return WPAccessResult.MISSING_CLIENT_COMPONENT;
        }

        ComponentAccessResult result = myChartNowApi.hasAccessForMyChartNow(context);
        if (result == ComponentAccessResult.MISSING_SERVER_UPDATE) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        } else if (result == ComponentAccessResult.MISSING_SECURITY) {
            return WPAccessResult.MISSING_SECURITY;
        } else if (result != ComponentAccessResult.ACCESS_ALLOWED) {
            // Any component result other than the two mapped failures and ACCESS_ALLOWED becomes
            // UNKNOWN_ERROR.
            return WPAccessResult.UNKNOWN_ERROR;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Executes the MyChart Now API to get a list of the features supported for MyChart Now.
     *
     * @param listener The listener that will receive the MyChart Now features supported.
     */
    public static void getMyChartNowFeatureList(final IWPAPIMyChartNowFeatureListListener listener) {
        final IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        PatientContext context = ContextProvider.get().getContext(AppSession.getEnvironmentId(), AppSession.getSessionId(), AppSession.getCurrentPatient());
        // Unlike accessResultForMyChartNow, this does not check login; it only needs the component
        // and a patient context.
        if (myChartNowApi == null) {
            listener.onNotGetMyChartNowFeaturesWithError(new WPError("MyChart Now component is not registered.", WPError.WPErrorType.GENERIC_FAILURE));
            return;
        } else if (context == null) {
            listener.onNotGetMyChartNowFeaturesWithError(new WPError("Patient context was not available.", WPError.WPErrorType.GENERIC_FAILURE));
            return;
        }

        myChartNowApi.getMyChartNowActivities(context, new IMyChartNowComponentAPI.OnMyChartNowActivitiesLoaded() {
            @Override
            public void myChartNowActivitiesError(int errorCode) {
                // The component's error code is dropped; every failure reaches the listener as the
                // same generic error.
                listener.onNotGetMyChartNowFeaturesWithError(new WPError("MyChart Now activities are not available.", WPError.WPErrorType.GENERIC_FAILURE));
            }

            @Override
            public void myChartNowActivitiesLoaded(List<String> activitiesList) {
                // A null or empty list is reported as an error, so onGetMyChartNowFeatures only
                // ever receives at least one entry.
                if (activitiesList == null || activitiesList.size() <= 0) {
                    listener.onNotGetMyChartNowFeaturesWithError(new WPError("MyChart Now activities are not available.", WPError.WPErrorType.GENERIC_FAILURE));
                    return;
                }

                // The listener gets its own copy, so changes to it do not reach the component's
                // list.
                listener.onGetMyChartNowFeatures(new ArrayList<>(activitiesList));
            }
        });
    }

    /**
     * Gets the MyChart Now widget fragment to display.
     *
     * @return The MyChart Now widget fragment.  If not able to load, then it will be null.
     */
    public static Fragment getMyChartNowFragment() {
        final IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        PatientContext context = ContextProvider.get().getContext(AppSession.getEnvironmentId(), AppSession.getSessionId(), AppSession.getCurrentPatient());
        // Either a missing context or an unregistered component yields null instead of a fragment.
        if (context == null || myChartNowApi == null) {
            return null;
        }

        final Fragment result = myChartNowApi.getMyChartNowWidgetFragment(context);
        // The component's fragment is returned wrapped, and a null from the component stays null.
        return result != null ? FragmentWrapper.wrap(result) : null;
    }

    /**
     * Gets a deeplink to a feature in MyChart Now.
     * @param context The activity context where this intent will be used.
     * @param myChartNowDeepLink The deep link key-value pairs that will be routed through MyChart Now.
     * @return Returns the deep link intent, or null if the MyChart Now component is not registered.
     */
    public static Intent makeMyChartNowDeepLinkIntent(Context context, Map<String, String> myChartNowDeepLink) {
        final IMyChartNowComponentAPI myChartNowApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // No login or context check is made here; the person from the session is handed to the
        // component as is.
        IPEPerson person = AppSession.getPerson();
        if (myChartNowApi != null) {
            return myChartNowApi.getMyChartNowDeepLinkIntent(context, person, myChartNowDeepLink);
        }

        return null;
    }
}
