package portalstub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import portalstub.PortalData.Patient;
import portalstub.PortalData.Provider;

/**
 * The stand-in server's direct scheduling: the providers a patient may schedule with (those of the
 * care team that have a schedule in scheduling.xml), each day's open slots computed from the
 * provider's weekly hours and slot length less the slots already booked or past, and booking a
 * slot, which adds the appointment to the patient's appointments. Times are UTC.
 */
final class Scheduling {

    /** A provider's department, weekly hours and slot length. */
    private static final class Schedule {
        String departmentId;
        String departmentName;
        int slotMinutes;
        final Map<DayOfWeek, List<LocalTime[]>> hours = new HashMap<>();
    }

    private static final Map<PortalData, Scheduling> INSTANCES = new WeakHashMap<>();

    private final PortalData data;
    private final Map<String, Schedule> schedules = new LinkedHashMap<>();
    /** Booked slots, "provider start" to the appointment's CSN. */
    private final Map<String, String> booked = new HashMap<>();
    private int nextCsn = 990001;

    private Scheduling(PortalData data) throws IOException {
        this.data = data;
        Element root = PortalData.read(data.dataDir.resolve("scheduling.xml"));
        for (Element e : PortalData.children(root, "Schedule")) {
            Schedule schedule = new Schedule();
            Element department = PortalData.children(e, "Department").get(0);
            schedule.departmentId = PortalData.text(department, "ID");
            schedule.departmentName = PortalData.text(department, "Name");
            schedule.slotMinutes = Integer.parseInt(PortalData.text(e, "SlotMinutes"));
            for (Element hours : PortalData.children(e, "Hours")) {
                schedule.hours.computeIfAbsent(DayOfWeek.valueOf(PortalData.text(hours, "Day")), d -> new ArrayList<>())
                        .add(new LocalTime[] {LocalTime.parse(PortalData.text(hours, "From")),
                                LocalTime.parse(PortalData.text(hours, "To"))});
            }
            schedules.put(PortalData.text(e, "Provider"), schedule);
        }
    }

    /** Returns the scheduling state of the server that owns {@code data}. */
    static synchronized Scheduling of(PortalData data) throws IOException {
        Scheduling scheduling = INSTANCES.get(data);
        if (scheduling == null) {
            scheduling = new Scheduling(data);
            INSTANCES.put(data, scheduling);
        }
        return scheduling;
    }

    /** {@code <SchedulingProviders>}: the care team members of the patient that have a schedule. */
    String providers(Patient patient) {
        StringBuilder xml = new StringBuilder("<SchedulingProviders>");
        for (String id : schedulableProviders(patient)) {
            Provider provider = data.providers.get(id);
            Schedule schedule = schedules.get(id);
            xml.append("<Provider>")
                    .append(element("ID", id))
                    .append(element("Name", provider.name))
                    .append(element("Specialty", provider.specialty))
                    .append(element("DepartmentID", schedule.departmentId))
                    .append(element("DepartmentName", schedule.departmentName))
                    .append("</Provider>");
        }
        return xml.append("</SchedulingProviders>").toString();
    }

    /**
     * {@code <DateSlots>} for one date: Available is false when none of the providers works that
     * weekday; the slots are the open ones, by start time.
     *
     * @param providerIds comma-separated provider ids, each one the patient may schedule with
     * @param date        the date, yyyy-MM-dd
     */
    String slots(Patient patient, String providerIds, String date) {
        LocalDate day = LocalDate.parse(require(date, "date"));
        List<String> allowed = schedulableProviders(patient);
        boolean available = false;
        List<String[]> open = new ArrayList<>();
        for (String id : require(providerIds, "providers").split(",")) {
            if (!allowed.contains(id)) {
                throw new IllegalArgumentException("This patient may not schedule with " + id + ".");
            }
            Schedule schedule = schedules.get(id);
            available |= schedule.hours.containsKey(day.getDayOfWeek());
            for (Instant start : slotStarts(schedule, day)) {
                if (start.isAfter(Instant.now()) && !booked.containsKey(id + " " + start)) {
                    open.add(new String[] {start.toString(), id});
                }
            }
        }
        open.sort((a, b) -> a[0].compareTo(b[0]));
        StringBuilder xml = new StringBuilder("<DateSlots>")
                .append(element("Date", day))
                .append(element("Available", available))
                .append("<Slots>");
        for (String[] slot : open) {
            Schedule schedule = schedules.get(slot[1]);
            xml.append("<Slot>")
                    .append(element("Start", slot[0]))
                    .append(element("Minutes", schedule.slotMinutes))
                    .append(element("ProviderID", slot[1]))
                    .append(element("ProviderName", data.providers.get(slot[1]).name))
                    .append(element("DepartmentID", schedule.departmentId))
                    .append(element("DepartmentName", schedule.departmentName))
                    .append("</Slot>");
        }
        return xml.append("</Slots></DateSlots>").toString();
    }

    /**
     * Books a slot from a {@code <ScheduleAppointment>} body (Provider, Start). Answers a
     * {@code <PostAppointmentResponse>}: Success false when the start is not an open slot of the
     * provider (booked already, past, or outside the hours); on success the CSN of the new
     * appointment, which joins the patient's appointments.
     */
    String schedule(Patient patient, byte[] body) {
        Element request = parse(body, "ScheduleAppointment");
        String providerId = require(PortalData.text(request, "Provider"), "Provider");
        Instant start = Instant.parse(require(PortalData.text(request, "Start"), "Start"));
        if (!schedulableProviders(patient).contains(providerId)) {
            throw new IllegalArgumentException("This patient may not schedule with " + providerId + ".");
        }
        String key = providerId + " " + start;
        boolean open = start.isAfter(Instant.now()) && !booked.containsKey(key)
                && slotStarts(schedules.get(providerId), start.atZone(ZoneOffset.UTC).toLocalDate()).contains(start);
        if (!open) {
            return "<PostAppointmentResponse>" + element("Success", false) + element("DidTimeout", false)
                    + "</PostAppointmentResponse>";
        }
        String csn = "CSN-" + nextCsn++;
        booked.put(key, csn);
        Document document = request.getOwnerDocument();
        Element appointment = document.createElement("Appointment");
        for (Entry<String, String> field : Map.of("Csn", csn, "Time", start.toString(), "Monitored", "false",
                "InitiatedWithBeacons", "false", "Provider", providerId).entrySet()) {
            Element child = document.createElement(field.getKey());
            child.setTextContent(field.getValue());
            appointment.appendChild(child);
        }
        patient.appointments.add(appointment);
        return "<PostAppointmentResponse>" + element("Success", true) + element("DidTimeout", false)
                + element("CSN", csn) + "</PostAppointmentResponse>";
    }

    private List<String> schedulableProviders(Patient patient) {
        List<String> result = new ArrayList<>();
        for (Element member : patient.careTeam) {
            String id = PortalData.text(member, "Provider");
            if (schedules.containsKey(id)) {
                result.add(id);
            }
        }
        return result;
    }

    /** The slot starts of the provider's hours on that day, booked or not. */
    private static List<Instant> slotStarts(Schedule schedule, LocalDate day) {
        List<Instant> starts = new ArrayList<>();
        for (LocalTime[] hours : schedule.hours.getOrDefault(day.getDayOfWeek(), List.of())) {
            ZonedDateTime start = day.atTime(hours[0]).atZone(ZoneOffset.UTC);
            ZonedDateTime end = day.atTime(hours[1]).atZone(ZoneOffset.UTC);
            for (; !start.plusMinutes(schedule.slotMinutes).isAfter(end); start = start.plusMinutes(schedule.slotMinutes)) {
                starts.add(start.toInstant());
            }
        }
        return starts;
    }

    /** Parses a request body whose root element must be {@code root}. */
    static Element parse(byte[] body, String root) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Element element = builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
            if (!element.getTagName().equals(root)) {
                throw new IllegalArgumentException("Expected a <" + root + "> body.");
            }
            return element;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("Malformed XML body.");
        }
    }

    /** The root of a SOAP request, its names namespace-aware; a malformed one is refused. */
    static Element parseSoap(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            return builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("Malformed SOAP request.");
        }
    }

    /** The text of the first {@code name} element of any namespace in a SOAP request, or null. */
    static String soapField(Element request, String name) {
        org.w3c.dom.NodeList found = request.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
    }

    static String require(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Missing " + name + ".");
        }
        return value;
    }

    static String element(String name, Object value) {
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }
}
