package portalstub;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.w3c.dom.Element;

/**
 * Stand-in for the app environment's SOAP appointment service: {@code GetFutureAppointments}
 * answers the appointments of futureappointments.xml that are still to come (UTC) for the patient
 * whose FHIR id and portal account id the request names, earliest first. The same file gives each
 * patient's FHIR id, which the sign-in reply carries.
 */
final class FutureAppointments {

    private static final Map<PortalData, FutureAppointments> INSTANCES = new WeakHashMap<>();

    private final PortalData data;
    private final List<Element> patients;

    private FutureAppointments(PortalData data) throws IOException {
        this.data = data;
        this.patients = PortalData.children(PortalData.read(data.dataDir.resolve("futureappointments.xml")), "Patient");
    }

    static synchronized FutureAppointments of(PortalData data) {
        return INSTANCES.computeIfAbsent(data, d -> {
            try {
                return new FutureAppointments(d);
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        });
    }

    /** The FHIR id of the patient with portal account {@code accountId}, or null. */
    String fhirId(String accountId) {
        Element patient = find(null, accountId);
        return patient == null ? null : PortalData.text(patient, "FhirID");
    }

    /**
     * Answers a {@code GetFutureAppointments} SOAP request; a patient without a FHIR id (none in the
     * request) has no appointments, an unknown patient is refused.
     */
    String answer(byte[] body) {
        Element request = Scheduling.parseSoap(body);
        String fhirId = Scheduling.soapField(request, "PatientID");
        String accountId = Scheduling.require(Scheduling.soapField(request, "MyChartAccountID"), "MyChartAccountID");
        boolean hasFhirId = fhirId != null && !fhirId.isEmpty();
        Element patient = hasFhirId ? find(fhirId, accountId) : null;
        if (hasFhirId && patient == null) {
            throw new IllegalArgumentException("Unknown patient.");
        }
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        List<Element> coming = new ArrayList<>();
        for (Element appointment : patient == null ? List.<Element>of() : PortalData.children(patient, "Appointment")) {
            if (start(appointment).isAfter(now)) {
                coming.add(appointment);
            }
        }
        coming.sort(Comparator.comparing(FutureAppointments::start));
        StringBuilder xml = new StringBuilder("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<GetFutureAppointmentsResponse><Appointments>");
        for (Element a : coming) {
            PortalData.Provider provider = data.providers.get(PortalData.text(a, "Provider"));
            xml.append("<Appointment><ContactIDs><IDType>").append(Scheduling.element("ID", PortalData.text(a, "Csn")))
                    .append(Scheduling.element("Type", "CSN")).append("</IDType></ContactIDs>")
                    .append(Scheduling.element("Date", PortalData.text(a, "Date")))
                    .append(Scheduling.element("Time", PortalData.text(a, "Time")))
                    .append(Scheduling.element("Duration", PortalData.text(a, "Duration")))
                    .append("<ProviderDepartments><ProviderDepartment><Department>")
                    .append(Scheduling.element("Name", PortalData.text(a, "Department")))
                    .append("<Specialty>").append(Scheduling.element("Title", provider.specialty)).append("</Specialty>")
                    .append("</Department><Provider>").append(Scheduling.element("Name", provider.name))
                    .append("</Provider></ProviderDepartment></ProviderDepartments>")
                    .append("<VisitType>").append(Scheduling.element("Name", PortalData.text(a, "VisitType"))).append("</VisitType>")
                    .append("<eCheckInStatus><Status>").append(Scheduling.element("Number", PortalData.text(a, "ECheckIn")))
                    .append("</Status></eCheckInStatus></Appointment>");
        }
        return xml.append("</Appointments></GetFutureAppointmentsResponse></s:Body></s:Envelope>").toString();
    }

    /** The record with this account id and, unless {@code fhirId} is null, this FHIR id. */
    private Element find(String fhirId, String accountId) {
        for (Element patient : patients) {
            if (accountId.equals(PortalData.text(patient, "AccountID"))
                    && (fhirId == null || fhirId.equals(PortalData.text(patient, "FhirID")))) {
                return patient;
            }
        }
        return null;
    }

    private static LocalDateTime start(Element appointment) {
        return LocalDateTime.of(LocalDate.parse(PortalData.text(appointment, "Date")),
                LocalTime.parse(PortalData.text(appointment, "Time")));
    }
}
