/*
 * Builds the care-team fragment for the current patient: it checks the session, requests that
 * patient's care team, and hands the providers from the parsed CareTeam answer to
 * CareTeamFragment.newInstance. Results and failures both reach the app only through the listener.
 */
package epic.mychart.android.library.api.springboard;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.careteam.CareTeamFragment;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ServiceTask;

public final class WPAPICareTeam {
    private WPAPICareTeam() {
    }

    /**
     * Loads the current patient's care team and makes the fragment that lists it; the listener
     * runs on the main thread.
     */
    public static void makeCareTeamFragment(final IWPOnCreateCareTeamFragmentListener listener) {
        PatientAccess patient = AppSession.getCurrentPatient();
        // A missing current patient is reported the same way as being signed out, synchronously on
        // the caller's thread, and no request is sent.
        if (!CodingUtil.isAuthenticated() || patient == null) {
            listener.onFailed(new WPError("Not signed in", WPError.WPErrorType.NOT_AUTHENTICATED));
            return;
        }
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<CareTeamFragment.CareTeamList>() {
            @Override
            public void onTaskCompleted(CareTeamFragment.CareTeamList careTeam) {
                listener.onCreated(CareTeamFragment.newInstance(careTeam.getProviders()));
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The task's failure is converted from ErrorInfo, so the listener sees only a
                // WPError, and onCreated is not called.
                listener.onFailed(error.toWPError());
            }
        }).sendRequest("api/CareTeam?patient=" + patient.getAccountId(), null, CareTeamFragment.CareTeamList.class, "CareTeam");
    }

    public interface IWPOnCreateCareTeamFragmentListener {
        void onCreated(@Nullable Fragment fragment);

        void onFailed(WPError error);
    }
}
