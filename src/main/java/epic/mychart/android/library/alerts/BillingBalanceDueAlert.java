/*
 * An alert for a billing balance that reads the billing account and the amount due from the
 * server's field map.
 */
package epic.mychart.android.library.alerts;

import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert;
import epic.mychart.android.library.api.patient.IWPPatient;

import java.util.Map;

class BillingBalanceDueAlert extends Alert implements IWPBillingBalanceDueAlert {
    BillingBalanceDueAlert(IWPPatient patient, Map<String, String> fields) {
        super(patient, fields);
    }

    @Override
    public String getBillingAccountId() {
        return fields.get("BillingAccountId");
    }

    @Override
    public String getAmountDue() {
        // Read from the Amount key and returned as text, not parsed to a number.
        return fields.get("Amount");
    }
}
