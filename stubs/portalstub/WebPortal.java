package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.w3c.dom.Element;
import portalstub.PortalData.Account;
import portalstub.PortalData.Organization;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's web sessions and patient-website pages.
 * <ul>
 * <li>{@code POST /api/WebSession/LoginToken} ({@code <GetLoginTokenRequest>}) hands a signed-in
 * user a login token for one web mode and patient, with the jump URL that takes it
 * ({@code /web/page}) and the allowed hosts; {@code POST /api/WebSession/MyChartUrl}
 * ({@code <GetMyChartUrlRequest>}) hands out the whole URL. Only organizations with the
 * MOBILE_OPTIMIZED_WEB feature have these pages.</li>
 * <li>{@code GET /web/page?token=...} shows the token's mode for its patient, with the mode's
 * query parameters. A token lasts 15 minutes and only while the session that got it is signed in.
 * Pages are XHTML (the server answers text/xml) and link the way the app's web screens watch for:
 * {@code workflowcomplete=1}, {@code status=finished}, {@code moworkflow=completeandclose},
 * {@code destination=}, {@code result=understand|questions}, and URLs naming echeckin or
 * visitslist.</li>
 * </ul>
 * Check-ins are kept (a checked-in appointment says so); web scheduling only confirms the chosen
 * time, its booking is not kept here.
 */
final class WebPortal {

    /** A refused page request, answered with the HTTP status. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What a login token lets its holder see. */
    private static final class Pass {
        String sessionToken;
        Account account;
        Patient patient;
        String mode;
        Instant expires;
    }

    static final String FEATURE = "MOBILE_OPTIMIZED_WEB";
    private static final Duration TOKEN_LIFETIME = Duration.ofMinutes(15);
    private static final Set<String> BOOKING_MODES = Set.of("scheduling", "careteamdirectscheduling",
            "ticket", "messageappointmentmake");
    /** The page the home page shows for a deep link's activity. */
    private static final Map<String, String> HOME_PAGE_ACTIVITIES = Map.of("ECheckIn", "echeckin",
            "AppointmentAVS", "avsvisitsummary", "FutureAppointmentDetails", "visitdetails",
            "MessageDetails", "messagedetails", "TestResultDetails", "testresultdetails");
    private static final Map<PortalData, WebPortal> INSTANCES = new WeakHashMap<>();

    private final PortalData data;
    private final Map<String, Pass> passes = new HashMap<>();
    /** Checked-in appointments, by CSN. */
    private final Set<String> checkedIn = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private WebPortal(PortalData data) {
        this.data = data;
    }

    static synchronized WebPortal of(PortalData data) {
        return INSTANCES.computeIfAbsent(data, WebPortal::new);
    }

    /** Answers a GetLoginTokenRequest of the signed-in account. */
    String loginToken(String sessionToken, Account account, Element request, String baseUrl) {
        String external = PortalData.text(request, "IsExternal");
        String organizationId = PortalData.text(request, "OrganizationID");
        if (Boolean.parseBoolean(external) && !data.organizations.containsKey(organizationId)) {
            throw new Refused(400, "Unknown organization: " + organizationId);
        }
        Pass pass = issue(sessionToken, account, request);
        String token = register(pass);
        return "<GetLoginTokenResponse>" + element("LoginToken", token)
                + element("JumpUrl", baseUrl + "web/page") + hosts() + "</GetLoginTokenResponse>";
    }

    /** Answers a GetMyChartUrlRequest of the signed-in account. */
    String myChartUrl(String sessionToken, Account account, Element request, String baseUrl) {
        Pass pass = issue(sessionToken, account, request);
        StringBuilder url = new StringBuilder(baseUrl + "web/page?token=" + register(pass));
        for (Element parameter : parameters(request)) {
            url.append('&').append(encode(PortalData.text(parameter, "Name")))
                    .append('=').append(encode(PortalData.text(parameter, "Value")));
        }
        return "<GetMyChartUrlResponse>" + element("Url", url) + hosts()
                + element("IsSsoPost", false) + "<SsoPostData/></GetMyChartUrlResponse>";
    }

    /**
     * Shows the page of a token's mode.
     *
     * @param liveSessions the session tokens signed in now
     */
    synchronized String page(Map<String, String> query, Set<String> liveSessions, String baseUrl) {
        Pass pass = query.get("token") == null ? null : passes.get(query.get("token"));
        if (pass == null || Instant.now().isAfter(pass.expires) || !liveSessions.contains(pass.sessionToken)) {
            throw new Refused(403, "Missing, unknown or expired web token.");
        }
        String mode = pass.mode.toLowerCase(Locale.ROOT);
        String activity = mode.equals("homepage") ? query.get("activity") : null;
        Page page = new Page(baseUrl + "web/page?token=" + query.get("token")
                + (activity == null ? "" : "&activity=" + encode(activity)), query);
        if (activity != null) {
            mode = HOME_PAGE_ACTIVITIES.getOrDefault(activity, "");
        }
        switch (mode) {
            case "echeckin":
                return checkIn(pass.patient, page);
            case "apptdetails":
                return page.html("Additional steps", "<p>" + esc("Before your visit " + appointment(pass.patient, page.get("csn"))
                        + ": bring your insurance card.") + "</p>" + page.link("Done", "workflowcomplete", "1"));
            case "avsvisitsummary":
            case "avsvisitdetails":
            case "admissionsavs":
                return page.html("After visit summary", "<p>" + esc("Summary of your visit " + describe(pass.patient, page.get("csn"))
                        + (page.get("submode") == null ? "" : " (" + page.get("submode") + ")")) + "</p>");
            case "notes":
            case "admissionsnotes":
                return page.html("Visit notes", "<p>" + esc("Notes of your visit " + describe(pass.patient, page.get("csn"))) + "</p>"
                        + ("1".equals(page.get("hidetabs")) ? "" : "<p class=\"tabs\">Summary | Notes</p>"));
            case "dxrvisits":
                Organization organization = data.organizations.get(page.get("dxoID"));
                if (organization == null) {
                    throw new Refused(404, "Unknown organization: " + page.get("dxoID"));
                }
                return page.html("Visit details", "<p>" + esc("Visit " + page.get("refID") + " at " + organization.name) + "</p>");
            case "onmyway":
                Organization own = data.organizations.get(pass.account.organizationId);
                return page.html("On my way", "<p>Let us know when you are on your way.</p>"
                        + page.link("Directions to " + own.name, "destination", own.name)
                        + page.link("I have arrived", "workflowcomplete", "1"));
            case "evisit":
                return eVisit(pass.patient, page);
            case "patienteducation":
                String ied = page.get("iedID");
                if (ied == null || ied.isBlank()) {
                    throw new Refused(400, "Missing iedID.");
                }
                return page.html("Education", "<p>" + esc("Learning material " + ied + " for " + pass.patient.name) + "</p>"
                        + page.link("I understand", "result", "understand")
                        + page.link("I have questions", "result", "questions"));
            case "messagedetails":
                Element message = record(pass.patient.messages, "Csn", page.get("messageCsn"));
                return page.html(PortalData.text(message, "Subject"), "<p>" + esc(PortalData.text(message, "Body")) + "</p>");
            case "testresult":
            case "testresultdetails":
                Element result = record(pass.patient.results, "ID", page.get("resultId"));
                return page.html(PortalData.text(result, "Name"), "<p>" + esc(PortalData.text(result, "Value")) + "</p>");
            case "":
                throw new Refused(404, "No page for " + activity + ".");
            case "accounts":
                StringBuilder statements = new StringBuilder();
                for (String[] link : Billing.of(data).statementLinks(pass.patient)) {
                    statements.append(page.link(link[0], "mode", "hbstatementdetail", "id", link[1], "context", link[2]));
                }
                return page.html("Billing", statements + page.link("Go paperless", "mode", "paperless"));
            case "visitdetails":
                return page.html("Visit details", "<p>" + esc("Your visit " + describe(pass.patient, page.get("csn"))) + "</p>");
            case "trackmyhealth":
                return page.html("Track my health", TrackMyHealth.of(data).summary(pass.patient, flowsheet -> page.link("Add readings to "
                        + PortalData.text(flowsheet, "Name"), "mode", "addflowsheetreadings", "id", PortalData.text(flowsheet, "ID"))));
            case "visitslist":
                StringBuilder list = new StringBuilder("<ul>");
                for (Element appointment : pass.patient.appointments) {
                    list.append("<li>").append(esc(PortalData.text(appointment, "Csn") + " at "
                            + PortalData.text(appointment, "Time"))).append("</li>");
                }
                return page.html("Visits", list.append("</ul>").toString());
            default:
                if (mode.equals("reschedule") || mode.equals("careteamapptrequest") || BOOKING_MODES.contains(mode)) {
                    return scheduling(pass, mode, page);
                }
                return page.html(pass.mode, "<p>" + esc(pass.mode + " for " + pass.patient.name) + "</p>"
                        + page.link("Done", "workflowcomplete", "1"));
        }
    }

    private String checkIn(Patient patient, Page page) {
        String csn = page.get("csn");
        String when = appointment(patient, csn);
        if (checkedIn.contains(csn) || "done".equals(page.get("step"))) {
            checkedIn.add(csn);
            return page.html("eCheck-In", "<div class=\"echeckincomplete\">" + esc("You are checked in for " + when + ".")
                    + "</div>" + page.link("Close", "csn", csn, "workflowcomplete", "1"));
        }
        if ("confirm".equals(page.get("step"))) {
            return page.html("eCheck-In", "<p>" + esc("Confirm your details for " + when + ".") + "</p>"
                    + page.link("Check in", "csn", csn, "step", "done")
                    + "<a class=\"button cancelworkflow\" href=\"" + page.href("csn", csn) + "\">Cancel</a>");
        }
        return page.html("eCheck-In", "<p>" + esc("Check in for your appointment " + when + ".") + "</p>"
                + page.link("Continue", "csn", csn, "step", "confirm")
                + "<a class=\"button cancelworkflow\" href=\"" + page.href("csn", csn) + "\">Cancel</a>");
    }

    private String eVisit(Patient patient, Page page) {
        String firstCsn = patient.appointments.isEmpty() ? "" : PortalData.text(patient.appointments.get(0), "Csn");
        if ("2".equals(page.get("step"))) {
            return page.html("E-Visit", "<p>Review your answers.</p>"
                    + "<a class=\"button previousstep\" href=\"" + page.href() + "\">Previous step</a>"
                    + page.link("Submit", "step", "2", "status", "finished"));
        }
        return page.html("E-Visit", "<p>Describe your symptoms.</p>"
                + page.link("Next", "step", "2")
                + page.link("Save and close", "moworkflow", "completeandclose")
                + page.link("Check in for your next visit", "next", "echeckin", "csn", firstCsn)
                + page.link("Your visits", "next", "visitslist"));
    }

    private String scheduling(Pass pass, String mode, Page page) {
        if (mode.equals("reschedule")) {
            appointment(pass.patient, page.get("csn"));
        }
        if (mode.equals("careteamapptrequest") || mode.equals("careteamdirectscheduling")) {
            boolean onTeam = false;
            for (Element member : pass.patient.careTeam) {
                onTeam |= PortalData.text(member, "Provider").equals(page.get("prov"));
            }
            if (!onTeam) {
                throw new Refused(403, "Provider " + page.get("prov") + " is not on the care team.");
            }
        }
        String slot = page.get("slot");
        if ("1".equals(page.get("workflowcomplete"))) {
            return page.html("Schedule", "<p>" + esc((mode.equals("careteamapptrequest") ? "Requested " : "Booked ") + slot + ".")
                    + "</p>");
        }
        if (slot == null) {
            StringBuilder calendar = new StringBuilder("<div id=\"calendar\">");
            LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(1);
            for (int i = 0; i < 3; i++, day = day.plusDays(1)) {
                calendar.append(page.link(day + " 09:00", page.keep("slot", day + "T09:00:00Z")));
            }
            return page.html("Schedule", calendar.append("</div>").toString());
        }
        String[] done;
        if (mode.equals("reschedule")) {
            done = page.keep("slot", slot, "workflowcomplete", "1", "eCSN", page.get("csn"));
        } else if (mode.equals("careteamapptrequest")) {
            done = page.keep("slot", slot, "workflowcomplete", "1", "visitslist", "1");
        } else {
            done = page.keep("slot", slot, "workflowcomplete", "1", "mode", "visitdetails", "scheduled", "1",
                    "eCSN", "CSN-W" + (100000 + random.nextInt(900000)));
        }
        return page.html("Schedule", "<p>" + esc("Book " + slot + "?") + "</p>" + page.link("Book", done));
    }

    /** Returns the appointment's time, if the CSN is one of the patient's appointments; 404 otherwise. */
    private static String appointment(Patient patient, String csn) {
        return csn + " on " + PortalData.text(record(patient.appointments, "Csn", csn), "Time");
    }

    /** Returns the patient's record whose field has the value; 404 otherwise. */
    private static Element record(List<Element> records, String field, String value) {
        for (Element record : records) {
            if (PortalData.text(record, field).equals(value)) {
                return record;
            }
        }
        throw new Refused(404, "No record " + value + " for this patient.");
    }

    private static String describe(Patient patient, String csn) {
        return appointment(patient, csn);
    }

    private synchronized String register(Pass pass) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        passes.put(token, pass);
        return token;
    }

    private Pass issue(String sessionToken, Account account, Element request) {
        Organization organization = data.organizations.get(account.organizationId);
        if (!organization.features.contains(FEATURE)) {
            throw new Refused(403, "This organization has no pages for the app.");
        }
        String mode = PortalData.text(request, "Mode");
        if (mode == null || mode.isBlank()) {
            throw new Refused(400, "Missing <Mode>.");
        }
        String patientId = PortalData.text(request, "Patient");
        if (patientId == null) {
            patientId = account.accountId;
        }
        if (!account.patientIds.contains(patientId) || !data.patients.containsKey(patientId)) {
            throw new Refused(403, "This user may not see patient " + patientId + ".");
        }
        Pass pass = new Pass();
        pass.sessionToken = sessionToken;
        pass.account = account;
        pass.patient = data.patients.get(patientId);
        pass.mode = mode.trim();
        pass.expires = Instant.now().plus(TOKEN_LIFETIME);
        return pass;
    }

    private static List<Element> parameters(Element request) {
        List<Element> result = new ArrayList<>();
        for (Element list : PortalData.children(request, "Parameters")) {
            result.addAll(PortalData.children(list, "Parameter"));
        }
        return result;
    }

    private static String hosts() {
        return "<AllowedHosts>" + element("Host", "127.0.0.1") + "</AllowedHosts>";
    }

    private static String element(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, UTF_8);
    }

    /** A page of one token: its query and links that keep the token. */
    private static final class Page {
        final String base;
        final Map<String, String> query;

        Page(String base, Map<String, String> query) {
            this.base = base;
            this.query = query;
        }

        String get(String name) {
            return query.get(name);
        }

        /** The request's parameters (less the token and the page step) followed by the pairs. */
        String[] keep(String... pairs) {
            Map<String, String> values = new LinkedHashMap<>(query);
            values.remove("token");
            values.remove("step");
            values.remove("providerbio");
            for (int i = 0; i < pairs.length; i += 2) {
                values.put(pairs[i], pairs[i + 1]);
            }
            List<String> result = new ArrayList<>();
            values.forEach((k, v) -> {
                result.add(k);
                result.add(v);
            });
            return result.toArray(new String[0]);
        }

        String href(String... pairs) {
            StringBuilder url = new StringBuilder(base);
            for (int i = 0; i < pairs.length; i += 2) {
                url.append('&').append(encode(pairs[i])).append('=').append(encode(pairs[i + 1]));
            }
            return esc(url.toString());
        }

        String link(String text, String... pairs) {
            return "<p><a class=\"button\" href=\"" + href(pairs) + "\">" + esc(text) + "</a></p>";
        }

        String html(String title, String body) {
            return "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + esc(title) + "</title></head><body>"
                    + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
        }
    }
}
