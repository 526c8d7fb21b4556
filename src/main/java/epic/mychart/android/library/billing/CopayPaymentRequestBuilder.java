package epic.mychart.android.library.billing;

import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * Builds the request of a visit's copay payment: as a bill payment, for the visit's DAT instead
 * of an account.
 */
public class CopayPaymentRequestBuilder extends PaymentRequestBuilder {
    private String appointmentDat;

    public void setAppointmentDat(String appointmentDat) {
        this.appointmentDat = appointmentDat;
    }

    /**
     * Same envelope as buildRequest, but the visit is named by AppointmentDAT instead of a
     * BillingAccountID. The shared payment elements follow it.
     */
    public String buildCopayRequest() {
        return XmlParserUtil.createRequestHeader("MakePaymentRequest", ServiceTask.ServiceType.MyChart_2012_Service)
                + XmlParserUtil.createElement("AppointmentDAT", appointmentDat)
                + buildPayment()
                + "</MakePaymentRequest>";
    }
}
