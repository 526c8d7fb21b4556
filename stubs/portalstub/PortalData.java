package portalstub;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The stand-in portal server's data, read from the XML files in a data folder.
 * Each {@code PortalData} holds its own copies, so changes made while a server
 * runs (nicknames, colours, photos, locks) stay with that server.
 */
final class PortalData {

    /** An organization and the features it offers. */
    static final class Organization {
        String id;
        String name;
        String websiteName;
        List<String> features;
    }

    /** A sign-in account and the patient records it may see. */
    static final class Account {
        String username;
        String password;
        boolean locked;
        /** Sign-in is refused until the organization's new terms are accepted. */
        boolean termsPending;
        int failedSignIns;
        String accountId;
        String name;
        boolean fullyAuthenticated;
        boolean proxyOnly;
        String locale;
        String organizationId;
        List<String> capabilities;
        List<String> patientIds;
        /** The terms the account must accept at sign-in (a TermsConditionsAction), or null. */
        String termsAction;

        /**
         * Checks a password entered for this account: "Locked", "Success", or "InvalidCredentials",
         * a failure that counts toward the lock at {@code maxFailures}.
         */
        String checkPassword(String entered, int maxFailures) {
            if (locked) {
                return "Locked";
            }
            if (password.equals(entered)) {
                failedSignIns = 0;
                return "Success";
            }
            locked = ++failedSignIns >= maxFailures;
            return "InvalidCredentials";
        }
    }

    /** A patient record; display name, colour and photo can change at run time. */
    static final class Patient {
        String accountId;
        String name;
        String legalName;
        String homeUrl;
        boolean admitted;
        boolean inEd;
        String status;
        String displayName;
        int colorIndex;
        String photo;
        List<String> enabledFeatures;
        List<String> disabledFeatures;
        List<Element> alerts;
        List<Element> careTeam;
        List<Element> appointments;
        List<Element> messages;
        List<Element> results;
    }

    /** A provider with a base64 PNG photo. */
    static final class Provider {
        String id;
        String name;
        String specialty;
        String photo;
    }

    final Map<String, Organization> organizations = new LinkedHashMap<>();
    /** Accounts keyed by lower-case user name. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Patient> patients = new LinkedHashMap<>();
    final Map<String, Provider> providers = new LinkedHashMap<>();
    /** FDI link URL templates keyed by FDI id. */
    final Map<String, String> fdiLinks = new LinkedHashMap<>();
    /** The data folder, for the services that read data files of their own. */
    final Path dataDir;

    /**
     * Reads all data files from {@code dataDir}.
     *
     * @throws IOException if a file is missing or is not well-formed XML
     */
    PortalData(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        for (Element e : children(read(dataDir.resolve("organizations.xml")), "Organization")) {
            Organization o = new Organization();
            o.id = text(e, "ID");
            o.name = text(e, "Name");
            o.websiteName = text(e, "WebsiteName");
            o.features = texts(e, "Features", "Feature");
            organizations.put(o.id, o);
        }
        for (Element e : children(read(dataDir.resolve("accounts.xml")), "Account")) {
            Account a = new Account();
            a.username = text(e, "Username");
            a.password = text(e, "Password");
            a.locked = flag(e, "Locked");
            a.termsPending = flag(e, "TermsPending");
            a.accountId = text(e, "AccountID");
            a.name = text(e, "Name");
            a.fullyAuthenticated = flag(e, "IsFullyAuthenticated");
            a.proxyOnly = flag(e, "IsProxyOnly");
            a.locale = text(e, "Locale");
            a.organizationId = text(e, "Organization");
            a.capabilities = texts(e, "Capabilities", "Capability");
            a.patientIds = texts(e, "Patients", "Patient");
            a.termsAction = text(e, "TermsAction");
            accounts.put(a.username.toLowerCase(Locale.ROOT), a);
        }
        for (Element e : children(read(dataDir.resolve("patients.xml")), "Patient")) {
            Patient p = new Patient();
            p.accountId = text(e, "AccountID");
            p.name = text(e, "Name");
            p.legalName = text(e, "LegalName");
            p.homeUrl = text(e, "HomeURL");
            p.admitted = flag(e, "IsAdmitted");
            p.inEd = flag(e, "IsInED");
            p.status = text(e, "Status") == null ? "ACTIVE" : text(e, "Status");
            p.displayName = text(e, "DisplayName") == null ? "" : text(e, "DisplayName");
            p.colorIndex = Integer.parseInt(text(e, "ColorIndex"));
            p.photo = text(e, "Photo");
            p.enabledFeatures = texts(e, "EnabledFeatures", "Feature");
            p.disabledFeatures = texts(e, "DisabledFeatures", "Feature");
            p.alerts = grandchildren(e, "Alerts", "Alert");
            p.careTeam = grandchildren(e, "CareTeam", "Member");
            p.appointments = grandchildren(e, "Appointments", "Appointment");
            p.messages = grandchildren(e, "Messages", "Message");
            p.results = grandchildren(e, "TestResults", "TestResult");
            patients.put(p.accountId, p);
        }
        for (Element e : children(read(dataDir.resolve("providers.xml")), "Provider")) {
            Provider p = new Provider();
            p.id = text(e, "ID");
            p.name = text(e, "Name");
            p.specialty = text(e, "Specialty");
            p.photo = text(e, "Photo");
            providers.put(p.id, p);
        }
        for (Element e : children(read(dataDir.resolve("fdilinks.xml")), "FDILink")) {
            fdiLinks.put(text(e, "ID"), text(e, "Url"));
        }
    }

    static Element read(Path file) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(file.toFile()).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    /** Returns the direct child elements of {@code parent} called {@code name}. */
    static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                result.add((Element) node);
            }
        }
        return result;
    }

    /** Returns the trimmed text of the first child called {@code name}, or null if absent. */
    static String text(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0).getTextContent().trim();
    }

    private static boolean flag(Element parent, String name) {
        return Boolean.parseBoolean(text(parent, name));
    }

    private static List<Element> grandchildren(Element parent, String list, String item) {
        List<Element> result = new ArrayList<>();
        for (Element e : children(parent, list)) {
            result.addAll(children(e, item));
        }
        return result;
    }

    private static List<String> texts(Element parent, String list, String item) {
        List<String> result = new ArrayList<>();
        for (Element e : grandchildren(parent, list, item)) {
            result.add(e.getTextContent().trim());
        }
        return result;
    }
}
