package portalstub;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.function.Function;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Element;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's Track my health: each patient's flowsheets from flowsheets.xml (rows,
 * groups and readings), the readings of a period, and saving readings, which replace those of the
 * same row and instant. A numeric value outside its row's range or a choice not in its row's list
 * is refused. Kept in memory per server.
 */
final class TrackMyHealth {

    /** A kept reading. */
    private static final class Reading {
        String rowId;
        Instant instant;
        String valueType;
        String value;
        String displayName;
    }

    private static final Map<PortalData, TrackMyHealth> INSTANCES = new WeakHashMap<>();

    /** "patient flowsheet" to the flowsheet's element, in data order. */
    private final Map<String, Element> flowsheets = new LinkedHashMap<>();
    private final Map<String, List<Reading>> readings = new LinkedHashMap<>();

    private TrackMyHealth(PortalData data) throws IOException {
        for (Element flowsheet : PortalData.children(PortalData.read(data.dataDir.resolve("flowsheets.xml")), "Flowsheet")) {
            String key = PortalData.text(flowsheet, "Patient") + " " + PortalData.text(flowsheet, "ID");
            flowsheets.put(key, flowsheet);
            List<Reading> kept = new ArrayList<>();
            for (Element list : PortalData.children(flowsheet, "Readings")) {
                for (Element e : PortalData.children(list, "FlowsheetReading")) {
                    kept.add(reading(e));
                }
                flowsheet.removeChild(list);
            }
            readings.put(key, kept);
        }
    }

    static synchronized TrackMyHealth of(PortalData data) {
        TrackMyHealth trackMyHealth = INSTANCES.get(data);
        if (trackMyHealth == null) {
            try {
                trackMyHealth = new TrackMyHealth(data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            INSTANCES.put(data, trackMyHealth);
        }
        return trackMyHealth;
    }

    /** {@code <GetFlowsheetInfoResponse>}: the flowsheet's rows and groups, Status NOT_FOUND for none. */
    String info(Patient patient, String flowsheetId) {
        Element flowsheet = flowsheets.get(patient.accountId + " " + flowsheetId);
        if (flowsheet == null) {
            return "<GetFlowsheetInfoResponse>" + Scheduling.element("Status", "NOT_FOUND") + "</GetFlowsheetInfoResponse>";
        }
        StringBuilder xml = new StringBuilder("<GetFlowsheetInfoResponse>").append(Scheduling.element("Status", "SUCCESS"))
                .append("<Flowsheet>");
        for (String name : List.of("ID", "Name", "Rows", "Groups")) {
            for (Element e : PortalData.children(flowsheet, name)) {
                xml.append(serialize(e));
            }
        }
        return xml.append("</Flowsheet></GetFlowsheetInfoResponse>").toString();
    }

    /**
     * {@code <GetReadingsResponse>}: the readings of the row (all rows when none is named, oldest first) in
     * the days before end (end included), the next period's end and whether older readings exist.
     */
    String readings(Patient patient, String flowsheetId, String rowId, String end, String days) {
        List<Reading> kept = readings.get(patient.accountId + " " + Scheduling.require(flowsheetId, "flowsheet"));
        if (kept == null) {
            return "<GetReadingsResponse>" + Scheduling.element("Status", "NOT_FOUND") + "</GetReadingsResponse>";
        }
        Instant to = Instant.parse(Scheduling.require(end, "end"));
        Instant from = to.minus(Duration.ofDays(Integer.parseInt(Scheduling.require(days, "days"))));
        StringBuilder list = new StringBuilder("<Readings>");
        TreeSet<String> instants = new TreeSet<>();
        boolean older = false;
        List<Reading> sorted = new ArrayList<>(kept);
        sorted.sort((a, b) -> a.instant.compareTo(b.instant));
        for (Reading r : sorted) {
            if (rowId != null && !rowId.equals(r.rowId)) {
                continue;
            }
            if (!r.instant.isAfter(from)) {
                older = true;
            } else if (!r.instant.isAfter(to)) {
                instants.add(r.instant.toString());
                list.append("<FlowsheetReading>").append(Scheduling.element("Instant", r.instant)).append(Scheduling.element("ValueType", r.valueType))
                        .append(Scheduling.element("Value", r.value))
                        .append(r.displayName == null ? "" : Scheduling.element("DisplayName", r.displayName))
                        .append("</FlowsheetReading>");
            }
        }
        StringBuilder dates = new StringBuilder("<Dates>");
        StringBuilder instantList = new StringBuilder("<Instants>");
        for (String instant : instants) {
            instantList.append(Scheduling.element("Instant", instant));
            String date = instant.substring(0, 10);
            if (dates.indexOf(date) < 0) {
                dates.append(Scheduling.element("Date", date));
            }
        }
        return "<GetReadingsResponse>" + Scheduling.element("Status", "SUCCESS") + Scheduling.element("HasMoreData", older)
                + Scheduling.element("NextEndInstant", from) + dates + "</Dates>" + instantList + "</Instants>"
                + list + "</Readings></GetReadingsResponse>";
    }

    /**
     * Saves the readings of an {@code <AddReadings>} body (FlowsheetID, Readings/FlowsheetReading).
     * Nothing is saved when one of them is refused.
     */
    String save(Patient patient, byte[] body) {
        Element request = Scheduling.parse(body, "AddReadings");
        String key = patient.accountId + " " + Scheduling.require(PortalData.text(request, "FlowsheetID"), "FlowsheetID");
        Element flowsheet = flowsheets.get(key);
        if (flowsheet == null) {
            throw new IllegalArgumentException("Unknown flowsheet.");
        }
        List<Reading> added = new ArrayList<>();
        for (Element list : PortalData.children(request, "Readings")) {
            for (Element e : PortalData.children(list, "FlowsheetReading")) {
                Reading reading = reading(e);
                check(row(flowsheet, reading.rowId), reading);
                added.add(reading);
            }
        }
        List<Reading> kept = readings.get(key);
        for (Reading reading : added) {
            kept.removeIf(r -> r.rowId.equals(reading.rowId) && r.instant.equals(reading.instant));
            kept.add(reading);
        }
        return "<AddReadingsResponse>" + Scheduling.element("Status", "SUCCESS") + "</AddReadingsResponse>";
    }

    /** The patient's flowsheets as a web page body: each row with its latest reading, then the flowsheet's addLink. */
    String summary(Patient patient, Function<Element, String> addLink) {
        StringBuilder html = new StringBuilder();
        for (Map.Entry<String, Element> entry : flowsheets.entrySet()) {
            if (!entry.getKey().startsWith(patient.accountId + " ")) {
                continue;
            }
            html.append("<h2>").append(WebPortal.esc(PortalData.text(entry.getValue(), "Name"))).append("</h2><ul>");
            for (Element rows : PortalData.children(entry.getValue(), "Rows")) {
                for (Element row : PortalData.children(rows, "FlowsheetRow")) {
                    Reading latest = null;
                    for (Reading r : readings.get(entry.getKey())) {
                        if (r.rowId.equals(PortalData.text(row, "ID")) && (latest == null || r.instant.isAfter(latest.instant))) {
                            latest = r;
                        }
                    }
                    html.append("<li>").append(WebPortal.esc(PortalData.text(row, "Name") + ": "
                            + (latest == null ? "no readings" : (latest.displayName != null ? latest.displayName : latest.value)
                            + (PortalData.text(row, "Unit") == null ? "" : " " + PortalData.text(row, "Unit"))
                            + " on " + latest.instant))).append("</li>");
                }
            }
            html.append("</ul>").append(addLink.apply(entry.getValue()));
        }
        return html.toString();
    }

    private static Reading reading(Element e) {
        Reading reading = new Reading();
        reading.rowId = Scheduling.require(PortalData.text(e, "RowID"), "RowID");
        reading.instant = Instant.parse(Scheduling.require(PortalData.text(e, "Instant"), "Instant"));
        reading.valueType = Scheduling.require(PortalData.text(e, "ValueType"), "ValueType");
        reading.value = PortalData.text(e, "Value");
        reading.displayName = PortalData.text(e, "DisplayName");
        return reading;
    }

    private static Element row(Element flowsheet, String rowId) {
        for (Element rows : PortalData.children(flowsheet, "Rows")) {
            for (Element row : PortalData.children(rows, "FlowsheetRow")) {
                if (rowId.equals(PortalData.text(row, "ID"))) {
                    return row;
                }
            }
        }
        throw new IllegalArgumentException("Unknown row " + rowId + ".");
    }

    /** Refuses a value that is not of the row's type, range or list. */
    private static void check(Element row, Reading reading) {
        String type = PortalData.text(row, "ValueType");
        if (!type.equals(reading.valueType)) {
            throw new IllegalArgumentException("Row " + reading.rowId + " takes " + type + " values.");
        }
        if (reading.value == null || reading.value.isEmpty()) {
            return;
        }
        if (type.equals("NUMERIC")) {
            double value = Double.parseDouble(reading.value);
            String min = PortalData.text(row, "MinValue");
            String max = PortalData.text(row, "MaxValue");
            if ((min != null && value < Double.parseDouble(min)) || (max != null && value > Double.parseDouble(max))) {
                throw new IllegalArgumentException("Value " + reading.value + " is out of range for " + reading.rowId + ".");
            }
        } else if (type.equals("CUSTOM_LIST")) {
            for (Element options : PortalData.children(row, "Options")) {
                for (Element option : PortalData.children(options, "CustomListOption")) {
                    if (reading.value.equals(PortalData.text(option, "Value"))) {
                        reading.displayName = PortalData.text(option, "PatientFriendlyName");
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("Value " + reading.value + " is not a choice of " + reading.rowId + ".");
        }
    }

    private static String serialize(Element element) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(element), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
