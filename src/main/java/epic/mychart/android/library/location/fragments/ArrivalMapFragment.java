package epic.mychart.android.library.location.fragments;

import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The map variant of the arrival reminder set-up ({@code FeatureFlags.isArrivalMapEnabled}). No
 * map library is part of this build, so it asks the same question as
 * {@link ArrivalSetupFragment}.
 */
public class ArrivalMapFragment extends ArrivalSetupFragment {

    public static ArrivalMapFragment newInstance(UserContext userContext) {
        // Built the same way as the set-up page, with the user context in its arguments.
        return withUserContext(new ArrivalMapFragment(), userContext);
    }
}
