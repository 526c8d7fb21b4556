/*
 * An alert for a video visit that reads its appointment from the server's field map.
 */
package epic.mychart.android.library.alerts;

import epic.mychart.android.library.api.alerts.IWPTelemedicineAlert;
import epic.mychart.android.library.api.patient.IWPPatient;

import java.util.Map;

class TelemedicineAlert extends Alert implements IWPTelemedicineAlert {
    TelemedicineAlert(IWPPatient patient, Map<String, String> fields) {
        super(patient, fields);
    }

    @Override
    public String getAppointmentId() {
        // Null when the server sent no AppointmentId element.
        return fields.get("AppointmentId");
    }
}
