/*
 * Keeps an alert's fields as the server's map of element name to text and reads the identifier,
 * title and message from it; subclasses read further keys from the same map.
 */
package epic.mychart.android.library.alerts;

import epic.mychart.android.library.api.alerts.IWPAlert;
import epic.mychart.android.library.api.patient.IWPPatient;

import java.util.Map;

/**
 * An alert as the server sends it; the kinds the app treats apart are subclasses.
 */
public class Alert implements IWPAlert {
    private final IWPPatient patient;
    /**
     * Package-private so subclasses can read their own keys; a key the server did not send gives
     * null.
     */
    final Map<String, String> fields;

    Alert(IWPPatient patient, Map<String, String> fields) {
        this.patient = patient;
        this.fields = fields;
    }

    @Override
    public String getIdentifier() {
        return fields.get("ID");
    }

    @Override
    public String getTitle() {
        return fields.get("Title");
    }

    @Override
    public String getMessage() {
        return fields.get("Message");
    }

    @Override
    public IWPPatient getPatient() {
        return patient;
    }
}
