/*
 * Loads a patient's alerts through the shared AlertManager and reports the result to an app
 * callback. A signed-out session fails at once, before any load starts; otherwise AlertManager's
 * listener relays either the list or the failure, turned into a WPError.
 */
package epic.mychart.android.library.api.alerts;

import android.app.Activity;

import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ServiceTask;

import java.util.List;

public final class WPAPIAlerts {
    private WPAPIAlerts() {
    }

    /**
     * Loads the patient's alerts from the server; the callback runs on the main thread.
     */
    public static void getAlertsForPatient(Activity activity, final IWPPatient patient, final IWPAlertsCallback callback) {
        // Checked through CodingUtil.isLoggedIn; when it fails, the callback runs synchronously on
        // the caller's thread and no load is started.
        if (!CodingUtil.isLoggedIn()) {
            callback.onAlertsFailed(patient, new WPError("Not signed in", WPError.WPErrorType.NOT_AUTHENTICATED));
            return;
        }
        AlertManager.getInstance().loadAlerts(activity, patient, new ServiceTask.Listener<List<IWPAlert>>() {
            @Override
            public void onTaskCompleted(List<IWPAlert> alerts) {
                callback.onAlertsReceived(alerts);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The failure is paired with the patient that was asked for, since ErrorInfo
                // carries none; onAlertsReceived gets only the list.
                callback.onAlertsFailed(patient, error.toWPError());
            }
        });
    }

    public interface IWPAlertsCallback {
        void onAlertsReceived(List<IWPAlert> alerts);

        void onAlertsFailed(IWPPatient patient, WPError error);
    }
}
