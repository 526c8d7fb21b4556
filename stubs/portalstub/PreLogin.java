package portalstub;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.w3c.dom.Element;
import portalstub.PortalData.Account;

/**
 * The stand-in server's pre-login services: the organization directory of webservers.xml, and the
 * terms and conditions of terms.xml, which an account with a TermsAction in accounts.xml must
 * accept before its sign-in completes. Accepting clears the action while the server runs.
 */
final class PreLogin {

    private PreLogin() {
    }

    /**
     * {@code <WebServers>}: each organization of the directory with its country, its markets (none
     * when it has none) and its server's address. This server hosts every organization, so the
     * address is its own.
     */
    static String webServers(PortalData data, String baseUrl) throws IOException {
        StringBuilder xml = new StringBuilder("<WebServers>");
        for (Element e : PortalData.children(PortalData.read(data.dataDir.resolve("webservers.xml")), "WebServer")) {
            xml.append("<WebServer>");
            for (String name : new String[] {"Name", "CountryCode"}) {
                xml.append(Scheduling.element(name, PortalData.text(e, name)));
            }
            xml.append(Scheduling.element("Url", baseUrl));
            for (Element markets : PortalData.children(e, "Markets")) {
                xml.append("<Markets>");
                for (Element market : PortalData.children(markets, "Market")) {
                    xml.append(Scheduling.element("Market", market.getTextContent().trim()));
                }
                xml.append("</Markets>");
            }
            xml.append("</WebServer>");
        }
        return xml.append("</WebServers>").toString();
    }

    /**
     * The sign-in answer's terms elements: the pending action and the terms, or nothing when the
     * account has accepted them.
     */
    static String pendingTerms(PortalData data, Account account) {
        if (account.termsAction == null) {
            return "";
        }
        try {
            Element terms = PortalData.read(data.dataDir.resolve("terms.xml"));
            return Scheduling.element("TermsConditionsAction", account.termsAction)
                    + "<TermsConditions>" + Scheduling.element("Html", PortalData.text(terms, "Html")) + "</TermsConditions>";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Accepts the account's pending terms from an {@code <AcceptTerms>} body (IsDisclaimer). The
     * proxy disclaimer accepts only a PROXYDISCLAIMERONLY action, and updated terms only the
     * others; a mismatch leaves the action pending and answers TermsNotAccepted.
     */
    static String acceptTerms(Account account, byte[] body) {
        boolean disclaimer = Boolean.parseBoolean(PortalData.text(Scheduling.parse(body, "AcceptTerms"), "IsDisclaimer"));
        String status = "Success";
        if (account.termsAction != null && disclaimer != account.termsAction.equals("PROXYDISCLAIMERONLY")) {
            status = "TermsNotAccepted";
        } else {
            account.termsAction = null;
        }
        return "<AcceptTermsResponse>" + Scheduling.element("Status", status) + "</AcceptTermsResponse>";
    }
}
