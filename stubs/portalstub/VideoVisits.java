package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.w3c.dom.Element;
import portalstub.PortalData.Account;
import portalstub.PortalData.Patient;
import portalstub.PortalData.Provider;

/**
 * The stand-in server's video visits, from videovisits.xml: InitVideo for an appointment, the
 * video portal's SOAP join-conference service and the conference state its video client reads,
 * and the visit's join and leave notices and streaming status, kept in memory per server.
 */
final class VideoVisits {

    private static final String SOAP_NS = "http://www.w3.org/2003/05/soap-envelope";
    private static final String PORTAL_NS = "urn:portalstub:video:v1";
    private static final Map<PortalData, VideoVisits> INSTANCES = new WeakHashMap<>();

    private final PortalData data;
    private final Map<String, Element> visits = new HashMap<>();
    /** Video user to when that user joined the conference. */
    private final Map<String, Instant> joined = new HashMap<>();
    /** "dat field" to its value: StreamingStatus, Joined, Left. */
    private final Map<String, String> recorded = new HashMap<>();

    private VideoVisits(PortalData data) throws IOException {
        this.data = data;
        for (Element visit : PortalData.children(PortalData.read(data.dataDir.resolve("videovisits.xml")), "Visit")) {
            visits.put(PortalData.text(visit, "Csn"), visit);
        }
    }

    static synchronized VideoVisits of(PortalData data) throws IOException {
        VideoVisits videoVisits = INSTANCES.get(data);
        if (videoVisits == null) {
            videoVisits = new VideoVisits(data);
            INSTANCES.put(data, videoVisits);
        }
        return videoVisits;
    }

    /**
     * InitVideo: the patient's video appointment (by csn, or the on-demand one without) with its
     * conference and video user.
     */
    String initVideo(Account account, Patient patient, String csn, String baseUrl) {
        Element visit = null;
        for (Element v : visits.values()) {
            if (patient.accountId.equals(PortalData.text(v, "Patient"))
                    && (csn == null ? Boolean.parseBoolean(PortalData.text(v, "OnDemand")) : csn.equals(PortalData.text(v, "Csn")))) {
                visit = v;
            }
        }
        if (visit == null) {
            throw new IllegalArgumentException("No video visit " + (csn == null ? "on demand" : csn) + ".");
        }
        StringBuilder xml = new StringBuilder("<InitVideoResponse><Appointment>")
                .append(Scheduling.element("Csn", PortalData.text(visit, "Csn")))
                .append(Scheduling.element("Dat", PortalData.text(visit, "Dat")))
                .append(Scheduling.element("VisitType", PortalData.text(visit, "VisitType")));
        Provider provider = data.providers.get(String.valueOf(PortalData.text(visit, "Provider")));
        if (provider != null) {
            xml.append("<Provider>").append(Scheduling.element("ID", provider.id))
                    .append(Scheduling.element("Name", provider.name)).append("</Provider>");
        }
        return xml.append(Scheduling.element("OrganizationID", account.organizationId))
                .append(Scheduling.element("IsExternal", false)).append("</Appointment>")
                .append(Scheduling.element("VideoKey", PortalData.text(visit, "VideoKey")))
                .append(Scheduling.element("Portal", baseUrl + "video/Conference"))
                .append(Scheduling.element("ConferenceID", PortalData.text(visit, "ConferenceID")))
                .append(Scheduling.element("Pin", PortalData.text(visit, "Pin")))
                .append(Scheduling.element("JoinUrl", baseUrl + "video/JoinConference"))
                .append(Scheduling.element("Namespace", PORTAL_NS))
                .append("<VideoUser>").append(Scheduling.element("Name", PortalData.text(visit, "VideoUser")))
                .append(Scheduling.element("Password", PortalData.text(visit, "VideoPassword")))
                .append("</VideoUser></InitVideoResponse>").toString();
    }

    /**
     * The video portal's SOAP joinConference: the video user of the Basic authorization joins
     * its conference when conferenceID and pin match; a SOAP fault otherwise.
     */
    String joinConference(String authorization, byte[] body) {
        Element visit = videoUser(authorization);
        String conference = null;
        String pin = null;
        try {
            Element request = Scheduling.parseSoap(body);
            conference = Scheduling.soapField(request, "conferenceID");
            pin = Scheduling.soapField(request, "pin");
        } catch (IllegalArgumentException e) {
            // answered with a fault below
        }
        String reply;
        if (visit == null) {
            reply = fault("env:Sender", "Unknown video user.");
        } else if (!PortalData.text(visit, "ConferenceID").equals(conference) || !PortalData.text(visit, "Pin").equals(pin)) {
            reply = fault("env:Sender", "Wrong conference or PIN.");
        } else {
            joined.put(PortalData.text(visit, "VideoUser"), Instant.now());
            reply = "<v1:JoinConferenceResponse xmlns:v1=\"" + PORTAL_NS + "\"><v1:OK>OK</v1:OK></v1:JoinConferenceResponse>";
        }
        return "<env:Envelope xmlns:env=\"" + SOAP_NS + "\"><env:Body>" + reply + "</env:Body></env:Envelope>";
    }

    /**
     * The conference as the video user of the Basic authorization sees it: whether the user is in
     * it and whether the provider has joined.
     */
    String conference(String authorization) {
        Element visit = videoUser(authorization);
        if (visit == null) {
            throw new IllegalArgumentException("Unknown video user.");
        }
        String dat = PortalData.text(visit, "Dat");
        Instant since = recorded.containsKey(dat + " Left") ? null : joined.get(PortalData.text(visit, "VideoUser"));
        String after = PortalData.text(visit, "ProviderJoinsAfter");
        boolean providerIn = since != null && after != null && !Instant.now().isBefore(since.plusSeconds(Long.parseLong(after)));
        return "<Conference>" + Scheduling.element("InConference", since != null)
                + Scheduling.element("ParticipantJoined", providerIn) + "</Conference>";
    }

    /** Records a {@code <root>} notice or status (Dat, and the field) of one of the account's visits. */
    String record(Account account, byte[] body, String root, String field) {
        Element request = Scheduling.parse(body, root);
        String dat = Scheduling.require(PortalData.text(request, "Dat"), "Dat");
        visitOf(account, dat);
        String value = field.equals("StreamingStatus") ? Scheduling.require(PortalData.text(request, "Status"), "Status") : "true";
        recorded.put(dat + " " + field, value);
        return "<" + root + "Response>" + Scheduling.element("Status", "Success") + "</" + root + "Response>";
    }

    /** What was recorded for one of the account's visits. */
    String status(Account account, String dat) {
        visitOf(account, dat);
        StringBuilder xml = new StringBuilder("<VideoVisitStatus>");
        for (String field : new String[] {"StreamingStatus", "Joined", "Left"}) {
            String value = recorded.get(dat + " " + field);
            xml.append(Scheduling.element(field, value == null ? "" : value));
        }
        return xml.append("</VideoVisitStatus>").toString();
    }

    private Element visitOf(Account account, String dat) {
        for (Element visit : visits.values()) {
            if (String.valueOf(dat).equals(PortalData.text(visit, "Dat")) && account.patientIds.contains(PortalData.text(visit, "Patient"))) {
                return visit;
            }
        }
        throw new IllegalArgumentException("No video visit " + dat + " for this user.");
    }

    /** The visit whose video user and password the Basic authorization names, or null. */
    private Element videoUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (Element visit : visits.values()) {
            if (credentials.equals(PortalData.text(visit, "VideoUser") + ":" + PortalData.text(visit, "VideoPassword"))) {
                return visit;
            }
        }
        return null;
    }

    private static String fault(String code, String reason) {
        return "<env:Fault><env:Code><env:Value>" + code + "</env:Value></env:Code><env:Reason><env:Text xml:lang=\"en\">"
                + reason + "</env:Text></env:Reason></env:Fault>";
    }
}
