package portalstub;

import org.w3c.dom.Element;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's arrival reminders: saving one for an appointment marks the appointment
 * as monitored, so the MonitoredAppointment service offers it from then on.
 */
final class ArrivalReminders {

    private ArrivalReminders() {
    }

    /**
     * Saves a reminder from an {@code <ArrivalReminder>} body (Csn). Answers an
     * {@code <ArrivalReminderResponse>} whose Success is false when the patient has no such
     * appointment.
     */
    static String save(Patient patient, byte[] body) {
        String csn = Scheduling.require(PortalData.text(Scheduling.parse(body, "ArrivalReminder"), "Csn"), "Csn");
        boolean saved = false;
        for (Element appointment : patient.appointments) {
            if (csn.equals(PortalData.text(appointment, "Csn"))) {
                PortalData.children(appointment, "Monitored").get(0).setTextContent("true");
                saved = true;
            }
        }
        return "<ArrivalReminderResponse>" + Scheduling.element("Success", saved) + "</ArrivalReminderResponse>";
    }
}
