/*
 * Offers the library's features to the "now" component. hasAccessForMyChartNow gates the loaded
 * list, the widget fragment and availableFeatures' callers: the server must support NOW_ACTIVITIES
 * and the patient must have its security point. availableFeatures gives SpringboardFeature names;
 * NowFragment keeps them in its arguments and makes a button for each, and a tap builds its Intent
 * through getMyChartNowDeepLinkIntent with the name under the "feature" key.
 */
package epic.mychart.android.library.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The library's "now" component: the features the patient can open right now.
 */
public class NowActivitiesComponent implements IMyChartNowComponentAPI {
    private static final String NOW_ACTIVITIES = "NOW_ACTIVITIES";
    private static final String FEATURE = "feature";

    @Override
    public ComponentAccessResult hasAccessForMyChartNow(PatientContext context) {
        // The server check comes first, so a server without the feature reports
        // MISSING_SERVER_UPDATE even when the patient also lacks the security point.
        if (!AppSession.isServerFeatureAvailable(NOW_ACTIVITIES)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        if (!context.getPatient().hasSecurityPoint(NOW_ACTIVITIES)) {
            return ComponentAccessResult.MISSING_SECURITY;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Hands over the features the server offers and the patient's account allows; an error with
     * the access result's ordinal when the component may not be used.
     */
    @Override
    public void getMyChartNowActivities(PatientContext context, OnMyChartNowActivitiesLoaded listener) {
        ComponentAccessResult access = hasAccessForMyChartNow(context);
        if (access != ComponentAccessResult.ACCESS_ALLOWED) {
            // The error code is the enum ordinal, so reordering ComponentAccessResult's constants
            // changes the numbers listeners get.
            listener.myChartNowActivitiesError(access.ordinal());
            return;
        }
        listener.myChartNowActivitiesLoaded(availableFeatures(context.getPatient()));
    }

    @Override
    public Fragment getMyChartNowWidgetFragment(PatientContext context) {
        if (hasAccessForMyChartNow(context) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // Without access there is no widget, and the caller gets null.
        return NowFragment.newInstance(availableFeatures(context.getPatient()));
    }

    @Override
    public Intent getMyChartNowDeepLinkIntent(Context context, IPEPerson person, Map<String, String> deepLink) {
        try {
            // Enum.valueOf throws IllegalArgumentException for a name with no constant and
            // NullPointerException when the map has no "feature" entry; both land in the catch and
            // give null.
            SpringboardFeature feature = SpringboardFeature.valueOf(deepLink.get(FEATURE));
            // A feature that is turned off gives no Intent, even with a valid name.
            if (!feature.isFeatureEnabled()) {
                return null;
            }
            Intent intent = new Intent(context, feature.getActivityClass());
            feature.modifyIntent(intent);
            return intent;
        } catch (IllegalArgumentException | NullPointerException unknown) {
            return null;
        }
    }

    private static ArrayList<String> availableFeatures(IPEPatient patient) {
        ArrayList<String> features = new ArrayList<>();
        for (SpringboardFeature feature : SpringboardFeature.values()) {
            // A feature counts when the server supports it and the patient has the first of its
            // security point strings.
            if (feature.isServerSupported() && patient.hasSecurityPoint(feature.getSecurityPointStrings().iterator().next())) {
                // NowFragment turns each string back into a constant with
                // SpringboardFeature.valueOf, which matches constant names.
                features.add(feature.getActivityDescriptor());
            }
        }
        return features;
    }

    /**
     * A button for each feature available now; a tap opens the feature.
     */
    public static class NowFragment extends Fragment {
        private static final String ARG_FEATURES = "features";

        static NowFragment newInstance(ArrayList<String> features) {
            NowFragment fragment = new NowFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(ARG_FEATURES, features);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            // The names come from the arguments newInstance set, already filtered by
            // availableFeatures.
            List<String> features = requireArguments().getStringArrayList(ARG_FEATURES);
            for (final String name : features) {
                final SpringboardFeature feature = SpringboardFeature.valueOf(name);
                Button button = new Button(inflater.getContext());
                button.setText(feature.getName(inflater.getContext()));
                // The tap builds its Intent through getMyChartNowDeepLinkIntent, so the feature's
                // enabled state is checked again at tap time; the person argument is null because
                // that method does not read it.
                button.setOnClickListener(view -> startActivity(new NowActivitiesComponent().getMyChartNowDeepLinkIntent(
                        view.getContext(), null, Collections.singletonMap(FEATURE, name))));
                list.addView(button);
            }
            return list;
        }
    }
}
