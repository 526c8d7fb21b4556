package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.List;
import java.util.Map;

/**
 * The "now" component: the features a patient can use right now, as a list, a widget and deep
 * links.
 */
public interface IMyChartNowComponentAPI extends IComponentAPI {
    /**
     * Any result but ACCESS_ALLOWED means the now features may not be offered for this patient.
     */
    ComponentAccessResult hasAccessForMyChartNow(PatientContext context);

    /**
     * Returns nothing; the answer comes through the listener, as an error code or as the list of
     * activities.
     */
    void getMyChartNowActivities(PatientContext context, OnMyChartNowActivitiesLoaded listener);

    Fragment getMyChartNowWidgetFragment(PatientContext context);

    /**
     * @param deepLink the link's parameters; "feature" names the feature to open
     * @return the intent that opens it, or null when it cannot be opened
     */
    Intent getMyChartNowDeepLinkIntent(Context context, IPEPerson person, Map<String, String> deepLink);

    interface OnMyChartNowActivitiesLoaded {
        void myChartNowActivitiesError(int errorCode);

        void myChartNowActivitiesLoaded(List<String> activities);
    }
}
