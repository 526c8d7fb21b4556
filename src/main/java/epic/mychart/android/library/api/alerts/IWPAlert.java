package epic.mychart.android.library.api.alerts;

import com.brivitra.patientengagement.core.alerts.IPEAlert;

import epic.mychart.android.library.api.patient.IWPPatient;

/**
 * An alert for a patient, as WPAPIAlerts hands it to the app.
 */
public interface IWPAlert extends IPEAlert {
    /**
     * The title comes from IPEAlert; this interface adds identifier, message and patient.
     */
    String getIdentifier();

    String getMessage();

    /**
     * @return the patient the alert is for
     */
    IWPPatient getPatient();
}
