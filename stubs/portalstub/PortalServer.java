package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import portalstub.PortalData.Account;
import portalstub.PortalData.Organization;
import portalstub.PortalData.Patient;
import portalstub.PortalData.Provider;

/**
 * A small stand-in for the patient-portal organization server, used by the
 * tests and the app's local start. It speaks the XML-over-HTTP protocol of the
 * bundled patient-portal library and keeps all state in memory.
 */
public final class PortalServer {

    private static final String CONTENT_TYPE = "text/xml; charset=utf-8";
    private static final String TOKEN_HEADER = "X-Session-Token";
    private static final int MAX_FAILED_SIGN_INS = 3;
    private static final int MAX_NICKNAME_LENGTH = 20;

    private final PortalData data;
    private final AppBackends appBackends;
    private final Map<String, Account> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer httpServer;

    /**
     * Creates a server with the data files in {@code dataDir}; it is not yet listening.
     *
     * @param dataDir folder holding organizations.xml, accounts.xml, patients.xml,
     *                providers.xml, fdilinks.xml and blogfeed.xml
     * @throws IOException if the data cannot be read
     */
    public PortalServer(Path dataDir) throws IOException {
        this.data = new PortalData(dataDir);
        this.appBackends = new AppBackends(dataDir);
    }

    /**
     * Creates a server for {@code dataDir} and starts it on 127.0.0.1 on a free port.
     *
     * @param dataDir folder holding the data files
     * @return the running server
     * @throws IOException if the data cannot be read or the port cannot be bound
     */
    public static PortalServer start(Path dataDir) throws IOException {
        PortalServer server = new PortalServer(dataDir);
        server.listen(0);
        return server;
    }

    /**
     * Returns the base URL of the running server, e.g. {@code http://127.0.0.1:41234/}.
     *
     * @return the base URL, ending in a slash
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    /** Stops the server at once; its in-memory state is dropped with it. */
    public void stop() {
        httpServer.stop(0);
    }

    /**
     * Runs the server until the process is killed.
     *
     * @param args optional data folder (default {@code stubs/portalstub/data})
     *             and optional port (default: any free port)
     * @throws IOException if the data cannot be read or the port cannot be bound
     */
    public static void main(String[] args) throws IOException {
        Path dataDir = Path.of(args.length > 0 ? args[0] : "stubs/portalstub/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        PortalServer server = new PortalServer(dataDir);
        server.listen(port);
        System.out.println(server.baseUrl());
    }

    private void listen(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", this::handle);
        httpServer.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = dispatch(exchange);
        } catch (HttpError e) {
            status = e.status;
            body = "<Error>" + element("Message", e.getMessage()) + "</Error>";
        } catch (Newsletter.Redirect e) {
            status = 303;
            body = "";
            exchange.getResponseHeaders().set("Location", e.location);
        } catch (Newsletter.Refused e) {
            status = 400;
            body = e.page;
        } catch (RuntimeException e) {
            status = 500;
            body = "<Error>" + element("Message", String.valueOf(e)) + "</Error>";
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", CONTENT_TYPE);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String dispatch(HttpExchange exchange) throws IOException, HttpError {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        switch (exchange.getRequestMethod() + " " + path) {
            case "POST /api/Authenticate":
                return authenticate(parseBody(body, "Authenticate"));
            case "POST /api/Logout":
                session(exchange);
                sessions.remove(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
                return "<LogoutResponse><Status>Success</Status></LogoutResponse>";
            case "GET /api/Alerts":
                return alerts(patient(exchange, query.get("patient")));
            case "GET /api/CareTeam":
                return careTeam(patient(exchange, query.get("patient")));
            case "GET /api/FDILink":
                return fdiLink(patient(exchange, query.get("patient")), query.get("fdi"));
            case "GET /api/ProviderPhoto":
                return providerPhoto(exchange, query.get("provider"));
            case "GET /api/MonitoredAppointment":
                return monitoredAppointment(patient(exchange, query.get("patient")));
            case "GET /api/Scheduling/Providers":
                return Scheduling.of(data).providers(patient(exchange, query.get("patient")));
            case "GET /api/Scheduling/Slots":
                return Scheduling.of(data).slots(patient(exchange, query.get("patient")), query.get("providers"), query.get("date"));
            case "POST /api/Scheduling/Schedule":
                return Scheduling.of(data).schedule(patient(exchange, query.get("patient")), body);
            case "POST /api/ArrivalReminder":
                return ArrivalReminders.save(patient(exchange, query.get("patient")), body);
            case "POST /api/ToDo/TaskStatus":
                return ToDoTasks.of(data).update(patient(exchange, query.get("patient")), body);
            case "GET /api/ToDo/TaskStatus":
                return ToDoTasks.of(data).status(patient(exchange, query.get("patient")), query.get("task"), query.get("instant"));
            case "GET /api/Telemedicine/InitVideo":
                return VideoVisits.of(data).initVideo(session(exchange), patient(exchange, query.get("patient")), query.get("csn"), baseUrl());
            case "POST /video/JoinConference":
                return VideoVisits.of(data).joinConference(exchange.getRequestHeaders().getFirst("Authorization"), body);
            case "GET /video/Conference":
                return VideoVisits.of(data).conference(exchange.getRequestHeaders().getFirst("Authorization"));
            case "POST /api/Telemedicine/SetStreamingStatus":
                return VideoVisits.of(data).record(session(exchange), body, "SetStreamingStatus", "StreamingStatus");
            case "POST /api/Telemedicine/JoinNotice":
                return VideoVisits.of(data).record(session(exchange), body, "JoinNotice", "Joined");
            case "POST /api/Telemedicine/LeaveNotice":
                return VideoVisits.of(data).record(session(exchange), body, "LeaveNotice", "Left");
            case "GET /api/Telemedicine/VisitStatus":
                return VideoVisits.of(data).status(session(exchange), query.get("dat"));
            case "GET /api/TrackMyHealth/FlowsheetInfo":
                return TrackMyHealth.of(data).info(patient(exchange, query.get("patient")), query.get("flowsheet"));
            case "GET /api/TrackMyHealth/Readings":
                return TrackMyHealth.of(data).readings(patient(exchange, query.get("patient")), query.get("flowsheet"), query.get("row"), query.get("end"), query.get("days"));
            case "POST /api/TrackMyHealth/Readings":
                return TrackMyHealth.of(data).save(patient(exchange, query.get("patient")), body);
            case "GET /billing/billsandstatements":
                return Billing.of(data).summary(patient(exchange, query.get("patient")));
            case "GET /billing/accountdetails":
                return Billing.of(data).details(patient(exchange, query.get("patient")), query.get("account"));
            case "GET /billing/statement":
                return Billing.of(data).statement(patient(exchange, query.get("patient")), query.get("id"), query.get("context"));
            case "POST /billing/statementread":
                return Billing.of(data).markRead(patient(exchange, query.get("patient")), body);
            case "GET /billing/paperless":
            case "POST /billing/paperless":
                return Billing.of(data).paperless(patient(exchange, query.get("patient")), body);
            case "POST /billing/storedcards":
                return Billing.of(data).storedCards(patient(exchange, query.get("patient")), body);
            case "POST /billing/payment":
                return Billing.of(data).pay(patient(exchange, query.get("patient")), body);
            case "POST /api/WebSession/LoginToken":
                try {
                    return WebPortal.of(data).loginToken(exchange.getRequestHeaders().getFirst(TOKEN_HEADER), session(exchange), parseBody(body, "GetLoginTokenRequest"), baseUrl());
                } catch (WebPortal.Refused e) {
                    throw new HttpError(e.status, e.getMessage());
                }
            case "POST /api/WebSession/MyChartUrl":
                try {
                    return WebPortal.of(data).myChartUrl(exchange.getRequestHeaders().getFirst(TOKEN_HEADER), session(exchange), parseBody(body, "GetMyChartUrlRequest"), baseUrl());
                } catch (WebPortal.Refused e) {
                    throw new HttpError(e.status, e.getMessage());
                }
            case "GET /web/page":
                try {
                    return WebPortal.of(data).page(query, sessions.keySet(), baseUrl());
                } catch (WebPortal.Refused e) {
                    throw new HttpError(e.status, e.getMessage());
                }
            case "POST /api/SetNickname":
                return setNickname(exchange, parseBody(body, "SetNickname"));
            case "POST /api/SetColor":
                return setColor(exchange, parseBody(body, "SetColor"));
            case "POST /api/SetPhoto":
                return setPhoto(exchange, parseBody(body, "SetPhoto"));
            case "GET /api/WebServers":
                return PreLogin.webServers(data, baseUrl());
            case "POST /api/AcceptTerms":
                return PreLogin.acceptTerms(session(exchange), body);
            case "GET /signup":
                return new AccountPages(data).signUp(query);
            case "GET /recoverlogin":
                return new AccountPages(data).recoverLogin(query);
            case "GET /passwordreset":
                return new AccountPages(data).passwordReset(query);
            case "GET /api/Devices":
                return AccountSettings.of(data).devices(session(exchange));
            case "POST /api/Devices/Register":
                return AccountSettings.of(data).register(session(exchange), body);
            case "POST /api/Devices/Save":
                return AccountSettings.of(data).save(session(exchange), body);
            case "POST /api/Devices/Unlink":
                return AccountSettings.of(data).unlink(session(exchange), body);
            case "POST /api/Devices/Credentials":
                return AccountSettings.of(data).credentials(session(exchange), body);
            case "POST /api/Devices/Verify":
                return AccountSettings.of(data).verify(session(exchange), body);
            case "GET /api/Preferences":
                return AccountSettings.of(data).preferences(session(exchange));
            case "GET /api/TwoFactor":
                return AccountSettings.of(data).twoFactor(session(exchange));
            case "POST /api/VerifyPassword":
                return AccountSettings.of(data).verifyPassword(session(exchange), body, MAX_FAILED_SIGN_INS);
            case "POST /api/Passcode":
                return AccountSettings.of(data).updatePasscode(session(exchange), body);
            case "POST /appointments/GetFutureAppointments":
                return FutureAppointments.of(data).answer(body);
            case "GET /blog/feed":
                return appBackends.blogFeed();
            case ProviderSearch.TOKEN:
                return ProviderSearch.of(data).token(body);
            case ProviderSearch.SEARCH:
                return ProviderSearch.of(data).search(exchange.getRequestHeaders().getFirst("Authorization"), query);
            case ProviderSearch.TYPEAHEAD:
                return ProviderSearch.of(data).typeahead(exchange.getRequestHeaders().getFirst("Authorization"), query.get("terms"));
            case ProviderSearch.LOCATIONS:
                return ProviderSearch.of(data).locations(exchange.getRequestHeaders().getFirst("Authorization"), query);
            case "GET /blog/2016/01/e-newsletter-sign-up-dup/":
                return Newsletter.of(data).signUpPage();
            case "POST /blog/newsletter":
                return Newsletter.of(data).signUp(body);
            case "GET " + Newsletter.THANK_YOU:
                return Newsletter.of(data).thankYouPage();
            default:
                if ((exchange.getRequestMethod() + " " + path).startsWith(ProviderSearch.PROVIDER)) {
                    return ProviderSearch.of(data).provider(exchange.getRequestHeaders().getFirst("Authorization"), path);
                }
                throw new HttpError(404, "Unknown path: " + exchange.getRequestMethod() + " " + path);
        }
    }

    private String authenticate(Element request) throws HttpError {
        String username = required(request, "Username");
        String password = required(request, "Password");
        Account account = data.accounts.get(username.trim().toLowerCase(Locale.ROOT));
        if (account == null) {
            return authFailure("InvalidCredentials", "The user name or password is incorrect.");
        }
        switch (account.checkPassword(password, MAX_FAILED_SIGN_INS)) {
            case "Locked":
                return authFailure("Locked", "This account is locked.");
            case "InvalidCredentials":
                return authFailure("InvalidCredentials", "The user name or password is incorrect.");
            default:
                break;
        }
        if (account.termsPending) {
            return authFailure("TermsNotAccepted", "The new terms and conditions must be accepted before signing in.");
        }
        byte[] tokenBytes = new byte[16];
        random.nextBytes(tokenBytes);
        String token = HexFormat.of().formatHex(tokenBytes);
        sessions.put(token, account);

        Organization org = data.organizations.get(account.organizationId);
        StringBuilder xml = new StringBuilder("<AuthenticateResponse>");
        xml.append(element("Status", "Success")).append(element("Token", token));
        xml.append("<User>")
                .append(element("AccountID", account.accountId))
                .append(element("Name", account.name))
                .append(element("IsFullyAuthenticated", account.fullyAuthenticated))
                .append(element("IsProxyOnly", account.proxyOnly))
                .append(element("Locale", account.locale))
                .append("</User>");
        xml.append("<Organization>")
                .append(element("ID", org.id))
                .append(element("Name", org.name))
                .append(element("WebsiteName", org.websiteName))
                .append(list("Features", "Feature", org.features))
                .append("</Organization>");
        xml.append(list("Capabilities", "Capability", account.capabilities));
        xml.append(PreLogin.pendingTerms(data, account));
        // The signed-in person's own record is at the top level; the proxy subjects follow it.
        StringBuilder proxies = new StringBuilder("<Proxies>");
        for (Patient patient : patientsOf(account)) {
            if (patient.accountId.equals(account.accountId)) {
                appendPatientFields(xml, patient, true);
            } else {
                proxies.append("<Patient>");
                appendPatientFields(proxies, patient, false);
                proxies.append("</Patient>");
            }
        }
        return xml.append(proxies).append("</Proxies></AuthenticateResponse>").toString();
    }

    private static String authFailure(String status, String message) {
        return "<AuthenticateResponse>" + element("Status", status) + element("Message", message)
                + "</AuthenticateResponse>";
    }

    /** The account's patients: its own record first, then its proxies in data order. */
    private List<Patient> patientsOf(Account account) {
        List<Patient> result = new ArrayList<>();
        for (String id : account.patientIds) {
            Patient patient = data.patients.get(id);
            if (patient != null) {
                result.add(id.equals(account.accountId) ? 0 : result.size(), patient);
            }
        }
        return result;
    }

    private void appendPatientFields(StringBuilder xml, Patient p, boolean self) {
        xml.append(element("AccountID", p.accountId))
                .append(element("Name", p.name))
                .append(element("LegalName", p.legalName))
                .append(element("HomeURL", p.homeUrl))
                .append(element("IsAdmitted", p.admitted))
                .append(element("IsInED", p.inEd))
                .append(self ? "" : element("Status", p.status))
                .append(element("DisplayName", p.displayName))
                .append(element("ColorIndex", p.colorIndex))
                .append(element("IsSelfProxy", self))
                .append(list("EnabledFeatures", "Feature", p.enabledFeatures))
                .append(list("DisabledFeatures", "Feature", p.disabledFeatures));
        if (p.photo != null) {
            xml.append(element("Photo", p.photo));
        }
        String fhirId = FutureAppointments.of(data).fhirId(p.accountId);
        if (fhirId != null) {
            xml.append(element("FhirID", fhirId));
        }
    }

    private static String alerts(Patient patient) {
        StringBuilder xml = new StringBuilder("<Alerts>");
        for (Element alert : patient.alerts) {
            xml.append("<Alert>");
            for (String name : List.of("ID", "Type", "Title", "Message",
                    "AppointmentId", "BillingAccountId", "Amount")) {
                String value = PortalData.text(alert, name);
                if (value != null) {
                    xml.append(element(name, value));
                }
            }
            xml.append("</Alert>");
        }
        return xml.append("</Alerts>").toString();
    }

    private String careTeam(Patient patient) {
        StringBuilder xml = new StringBuilder("<CareTeam>");
        for (Element member : patient.careTeam) {
            Provider provider = data.providers.get(PortalData.text(member, "Provider"));
            xml.append("<Provider>")
                    .append(element("ID", provider.id))
                    .append(element("Name", provider.name))
                    .append(element("Role", PortalData.text(member, "Role")))
                    .append(element("Specialty", provider.specialty))
                    .append(element("IsPcp", PortalData.text(member, "IsPcp")))
                    .append("</Provider>");
        }
        return xml.append("</CareTeam>").toString();
    }

    private String fdiLink(Patient patient, String fdiId) throws HttpError {
        if (fdiId == null) {
            throw new HttpError(400, "Missing fdi parameter.");
        }
        String url = data.fdiLinks.get(fdiId);
        if (url == null) {
            throw new HttpError(404, "Unknown FDI link: " + fdiId);
        }
        return "<FDILink>" + element("Url", url.replace("{patient}", patient.accountId)) + "</FDILink>";
    }

    private String providerPhoto(HttpExchange exchange, String providerId) throws HttpError {
        session(exchange);
        if (providerId == null) {
            throw new HttpError(400, "Missing provider parameter.");
        }
        Provider provider = data.providers.get(providerId);
        if (provider == null || provider.photo == null) {
            throw new HttpError(404, "Unknown provider: " + providerId);
        }
        return "<GetProviderPhotoResponse>" + element("ProviderPhoto", provider.photo)
                + element("ProviderPhotoBase64", provider.photo) + "</GetProviderPhotoResponse>";
    }

    /** The earliest appointment marked for arrival monitoring, regardless of today's date. */
    private static String monitoredAppointment(Patient patient) {
        Element next = null;
        for (Element appointment : patient.appointments) {
            if (Boolean.parseBoolean(PortalData.text(appointment, "Monitored"))
                    && (next == null || time(appointment).isBefore(time(next)))) {
                next = appointment;
            }
        }
        if (next == null) {
            return "<MonitoredAppointment/>";
        }
        return "<MonitoredAppointment>"
                + element("Csn", PortalData.text(next, "Csn"))
                + element("DisplayTime", PortalData.text(next, "Time"))
                + element("PatientAccountID", patient.accountId)
                + element("InitiatedWithBeacons",
                        Boolean.parseBoolean(PortalData.text(next, "InitiatedWithBeacons")))
                + "</MonitoredAppointment>";
    }

    private static Instant time(Element appointment) {
        return Instant.parse(PortalData.text(appointment, "Time"));
    }

    private String setNickname(HttpExchange exchange, Element request) throws HttpError {
        Patient patient = patient(exchange, required(request, "Patient").trim());
        String nickname = required(request, "Nickname");
        if (nickname.codePointCount(0, nickname.length()) > MAX_NICKNAME_LENGTH) {
            throw new HttpError(400, "Nickname is longer than " + MAX_NICKNAME_LENGTH + " characters.");
        }
        patient.displayName = nickname;
        return personalized();
    }

    private String setColor(HttpExchange exchange, Element request) throws HttpError {
        Patient patient = patient(exchange, required(request, "Patient").trim());
        try {
            patient.colorIndex = Integer.parseInt(required(request, "ColorIndex").trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "ColorIndex is not a number.");
        }
        return personalized();
    }

    private String setPhoto(HttpExchange exchange, Element request) throws HttpError {
        Patient patient = patient(exchange, required(request, "Patient").trim());
        String photo = required(request, "Photo").trim();
        try {
            Base64.getDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "Photo is not base64.");
        }
        patient.photo = photo;
        return personalized();
    }

    private static String personalized() {
        return "<PersonalizeResponse><Status>Success</Status></PersonalizeResponse>";
    }

    /** Returns the signed-in account for the request's token, or fails with 401. */
    private Account session(HttpExchange exchange) throws HttpError {
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        Account account = token == null ? null : sessions.get(token);
        if (account == null) {
            throw new HttpError(401, "Missing or unknown session token.");
        }
        return account;
    }

    /** Returns a patient the signed-in user may see: 401 without a session, 403 if not theirs. */
    private Patient patient(HttpExchange exchange, String patientId) throws HttpError {
        Account account = session(exchange);
        if (patientId == null || patientId.isEmpty()) {
            throw new HttpError(400, "Missing patient.");
        }
        Patient patient = data.patients.get(patientId);
        if (patient == null || !account.patientIds.contains(patientId)) {
            throw new HttpError(403, "This user may not see patient " + patientId + ".");
        }
        return patient;
    }

    private static Element parseBody(byte[] body, String root) throws HttpError {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // report by exception, not on stderr
            Element element = builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
            if (!element.getTagName().equals(root)) {
                throw new HttpError(400, "Expected a <" + root + "> body.");
            }
            return element;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new HttpError(400, "Malformed XML body.");
        }
    }

    /** Returns the untrimmed text of a required child element, or fails with 400. */
    private static String required(Element parent, String name) throws HttpError {
        List<Element> found = PortalData.children(parent, name);
        if (found.isEmpty()) {
            throw new HttpError(400, "Missing <" + name + ">.");
        }
        return found.get(0).getTextContent();
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }
        return query;
    }

    private static String element(String name, Object value) {
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    private static String list(String name, String item, List<String> values) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (String value : values) {
            xml.append(element(item, value));
        }
        return xml.append("</" + name + ">").toString();
    }

    /** A failure answered with an HTTP status and an {@code <Error>} body. */
    static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
