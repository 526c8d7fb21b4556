package epic.mychart.android.library.api.geolocation;

import java.util.Date;

import epic.mychart.android.library.api.patient.IWPPatient;

/**
 * An appointment whose arrival the device watches for.
 */
public interface IWPAppointment {
    String getCsn();

    Date getDisplayTime();

    IWPPatient getPatient();

    boolean isInitiatedWithBeacons();
}
