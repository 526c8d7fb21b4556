package portalstub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.w3c.dom.Element;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's billing, from billing.xml and kept in memory per server: each patient's
 * billing accounts (balances, statements, payments), stored cards, payment settings and paperless
 * status. A payment stand-in: every valid payment is declined unless a test has called
 * {@link #setApprovePayments}(true); an approved one lowers the account's amount due and balance,
 * is listed first among its payments and stores a new card the patient asked to save.
 */
public final class Billing {

    private static final Map<PortalData, Billing> INSTANCES = new WeakHashMap<>();
    private static volatile boolean approvePayments;

    private final Element root;
    private int nextConfirmation = 700001;
    private int nextCard = 5101;

    private Billing(PortalData data) throws IOException {
        root = PortalData.read(data.dataDir.resolve("billing.xml"));
    }

    static synchronized Billing of(PortalData data) {
        Billing billing = INSTANCES.get(data);
        if (billing == null) {
            try {
                billing = new Billing(data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            INSTANCES.put(data, billing);
        }
        return billing;
    }

    /** Makes every server approve (true) or decline (false, the start) the payments it takes. */
    public static void setApprovePayments(boolean approve) {
        approvePayments = approve;
    }

    /** {@code <BillsAndStatementsSummary>}: paperless status, each account's summary, all statements. */
    String summary(Patient patient) {
        Element billing = billing(patient);
        StringBuilder bills = new StringBuilder("<Bills>");
        StringBuilder statements = new StringBuilder("<PastStatements>");
        for (Element account : PortalData.children(billing, "Account")) {
            bills.append("<BillSummary><Account>").append(copy(account, "ID", "Name", "ServiceArea")).append("</Account>")
                    .append(element("AccountType", PortalData.text(account, "Type")))
                    .append(element("AmountDue", PortalData.text(account, "AmountDue")))
                    .append(element("OutstandingBalance", PortalData.text(account, "Balance")))
                    .append(element("IsPayable", PortalData.text(account, "Payable")));
            List<Element> list = PortalData.children(account, "Statement");
            if (!list.isEmpty()) {
                bills.append(statement(list.get(0)));
            }
            bills.append("</BillSummary>");
            list.forEach(s -> statements.append(statement(s)));
        }
        return "<BillsAndStatementsSummary>" + paperlessFields(billing) + bills.append("</Bills>")
                + statements.append("</PastStatements>") + "</BillsAndStatementsSummary>";
    }

    /** {@code <BillDetail>} of one of the patient's accounts. */
    String details(Patient patient, String accountId) {
        Element account = account(patient, accountId);
        StringBuilder xml = new StringBuilder("<BillDetail>")
                .append(element("PayAmount", PortalData.text(account, "AmountDue")))
                .append(element("OutstandingAmount", PortalData.text(account, "Balance")))
                .append(element("StatementsEnabled", PortalData.text(account, "StatementsEnabled")))
                .append(element("HasWebStatements", PortalData.text(account, "WebStatements")))
                .append("<Statements>");
        PortalData.children(account, "Statement").forEach(s -> xml.append(statement(s)));
        xml.append("</Statements><RecentPayments>");
        for (Element payment : PortalData.children(account, "Payment")) {
            xml.append("<RecentPayment>").append(copy(payment, "Date", "Amount")).append("</RecentPayment>");
        }
        return xml.append("</RecentPayments></BillDetail>").toString();
    }

    /** {@code <Statement>} of one of the patient's statements, found by its id and its account (the billing context). */
    String statement(Patient patient, String id, String accountId) {
        return statement(statementOf(account(patient, accountId), id));
    }

    /** Marks a statement of the patient read, from a {@code <StatementReadRequest>} (ID). */
    String markRead(Patient patient, byte[] body) {
        String id = Scheduling.require(PortalData.text(Scheduling.parse(body, "StatementReadRequest"), "ID"), "ID");
        for (Element account : PortalData.children(billing(patient), "Account")) {
            for (Element statement : PortalData.children(account, "Statement")) {
                if (id.equals(PortalData.text(statement, "ID"))) {
                    set(statement, "Read", "true");
                    return "<StatementReadResponse>" + element("Status", "Success") + "</StatementReadResponse>";
                }
            }
        }
        throw new IllegalArgumentException("Unknown statement: " + id);
    }

    /** The patient's paperless status; a {@code <PaperlessUpdateRequest>} (SignUp true or false) changes it. */
    String paperless(Patient patient, byte[] body) {
        Element billing = billing(patient);
        if (body.length > 0) {
            boolean signUp = Boolean.parseBoolean(PortalData.text(Scheduling.parse(body, "PaperlessUpdateRequest"), "SignUp"));
            if (!signUp && !Boolean.parseBoolean(PortalData.text(billing, "AllowCancelPaperless"))) {
                throw new IllegalArgumentException("Paperless billing cannot be cancelled here.");
            }
            set(billing, "PaperlessStatus", signUp ? "SignedUp" : "Declined");
        }
        return "<PaperlessStatusResponse>" + paperlessFields(billing) + "</PaperlessStatusResponse>";
    }

    /** {@code <StoredCardsAndSettings>} for a {@code <StoredCardsAndSettingsRequest>} of an account or a visit. */
    String storedCards(Patient patient, byte[] body) {
        Scheduling.parse(body, "StoredCardsAndSettingsRequest");
        Element billing = billing(patient);
        StringBuilder xml = new StringBuilder("<StoredCardsAndSettings>")
                .append(copy(billing, "RequireSecurityCode", "AllowSavingCards")).append("<Brands>");
        PortalData.children(PortalData.children(root, "Brands").get(0), "Brand").forEach(b -> xml.append(brand(b)));
        xml.append("</Brands><Cards>");
        for (Element card : PortalData.children(PortalData.children(billing, "Cards").get(0), "Card")) {
            xml.append("<Card>").append(element("ID", PortalData.text(card, "ID")))
                    .append(element("MaskedNumber", "*" + PortalData.text(card, "LastFour")))
                    .append(brand(brandOf(PortalData.text(card, "Brand")))).append("</Card>");
        }
        return xml.append("</Cards></StoredCardsAndSettings>").toString();
    }

    /**
     * Takes a {@code <MakePaymentRequest>} for an account (BillingAccountID) or a visit's copay
     * (AppointmentDAT): Amount above zero, a stored CardID or a new Card, and
     * the SecurityCode when the settings ask for it. Declined unless payments are approved.
     */
    String pay(Patient patient, byte[] body) {
        Element request = Scheduling.parse(body, "MakePaymentRequest");
        Element billing = billing(patient);
        Element account = payee(patient, request);
        BigDecimal amount = new BigDecimal(Scheduling.require(PortalData.text(request, "Amount"), "Amount"));
        if (amount.signum() <= 0) {
            throw new IllegalArgumentException("The amount must be above zero.");
        }
        Element cards = PortalData.children(billing, "Cards").get(0);
        List<Element> newCard = PortalData.children(request, "Card");
        if (newCard.isEmpty()) {
            String cardId = PortalData.text(request, "CardID");
            if (PortalData.children(cards, "Card").stream().noneMatch(c -> PortalData.text(c, "ID").equals(cardId))) {
                throw new IllegalArgumentException("Unknown card: " + cardId);
            }
        }
        String code = PortalData.text(request, "SecurityCode");
        if (Boolean.parseBoolean(PortalData.text(billing, "RequireSecurityCode")) && (code == null || code.isEmpty())) {
            throw new IllegalArgumentException("Missing SecurityCode.");
        }
        if (!approvePayments) {
            return "<PaymentResponse>" + element("Status", "Declined") + "</PaymentResponse>";
        }
        if (account != null) {
            set(account, "AmountDue", max0(new BigDecimal(PortalData.text(account, "AmountDue")).subtract(amount)));
            set(account, "Balance", max0(new BigDecimal(PortalData.text(account, "Balance")).subtract(amount)));
            Element payment = add(account, "Payment", PortalData.children(account, "Payment").stream().findFirst().orElse(null));
            set(payment, "Date", LocalDate.now(ZoneOffset.UTC).toString());
            set(payment, "Amount", amount.toPlainString());
        }
        if (!newCard.isEmpty() && Boolean.parseBoolean(PortalData.text(request, "SaveCard"))
                && Boolean.parseBoolean(PortalData.text(billing, "AllowSavingCards"))) {
            Element card = add(cards, "Card", null);
            String number = PortalData.text(newCard.get(0), "Number").replaceAll("\\D", "");
            set(card, "ID", String.valueOf(nextCard++));
            set(card, "Brand", PortalData.text(newCard.get(0), "Brand"));
            set(card, "LastFour", number.substring(number.length() - 4));
        }
        return "<PaymentResponse>" + element("Status", "Approved") + element("ConfirmationNumber", "PAY-" + nextConfirmation++)
                + element("Amount", amount.toPlainString()) + "</PaymentResponse>";
    }

    /** Each statement of the patient: its text, its id and its account (the web pages' links). */
    List<String[]> statementLinks(Patient patient) {
        List<String[]> links = new ArrayList<>();
        for (Element account : PortalData.children(billing(patient), "Account")) {
            for (Element s : PortalData.children(account, "Statement")) {
                links.add(new String[] {"Statement of " + PortalData.text(s, "Date"), PortalData.text(s, "ID"), PortalData.text(account, "ID")});
            }
        }
        return links;
    }

    /** The account a payment request is for, or null for a visit's copay (AppointmentDAT). */
    private Element payee(Patient patient, Element request) {
        String accountId = PortalData.text(request, "BillingAccountID");
        if (accountId == null) {
            Scheduling.require(PortalData.text(request, "AppointmentDAT"), "BillingAccountID or AppointmentDAT");
            return null;
        }
        return account(patient, accountId);
    }

    private Element billing(Patient patient) {
        for (Element e : PortalData.children(root, "Patient")) {
            if (patient.accountId.equals(PortalData.text(e, "ID"))) {
                return e;
            }
        }
        throw new IllegalArgumentException("No billing for patient " + patient.accountId);
    }

    private Element account(Patient patient, String accountId) {
        for (Element account : PortalData.children(billing(patient), "Account")) {
            if (PortalData.text(account, "ID").equals(accountId)) {
                return account;
            }
        }
        throw new IllegalArgumentException("Unknown billing account: " + accountId);
    }

    private static Element statementOf(Element account, String id) {
        for (Element statement : PortalData.children(account, "Statement")) {
            if (PortalData.text(statement, "ID").equals(id)) {
                return statement;
            }
        }
        throw new IllegalArgumentException("Unknown statement: " + id);
    }

    private Element brandOf(String id) {
        for (Element brand : PortalData.children(PortalData.children(root, "Brands").get(0), "Brand")) {
            if (PortalData.text(brand, "ID").equals(id)) {
                return brand;
            }
        }
        throw new IllegalArgumentException("Unknown card brand: " + id);
    }

    private static String paperlessFields(Element billing) {
        return copy(billing, "PaperlessStatus", "AllowCancelPaperless");
    }

    private static String statement(Element s) {
        return "<Statement>" + copy(s, "ID", "Date", "Amount", "Balance") + element("IsRead", PortalData.text(s, "Read")) + "</Statement>";
    }

    private static String brand(Element b) {
        return "<Brand>" + copy(b, "ID", "Value") + "</Brand>";
    }

    private static String copy(Element e, String... names) {
        StringBuilder xml = new StringBuilder();
        for (String name : names) {
            xml.append(element(name, PortalData.text(e, name)));
        }
        return xml.toString();
    }

    private static String element(String name, Object value) {
        return Scheduling.element(name, value);
    }

    /** Sets the text of the child, which is added when missing. */
    private static void set(Element parent, String name, Object value) {
        List<Element> found = PortalData.children(parent, name);
        (found.isEmpty() ? add(parent, name, null) : found.get(0)).setTextContent(String.valueOf(value));
    }

    /** Adds a child before the given one (null: at the end). */
    private static Element add(Element parent, String name, Element before) {
        Element child = parent.getOwnerDocument().createElement(name);
        parent.insertBefore(child, before);
        return child;
    }

    private static String max0(BigDecimal amount) {
        return amount.max(BigDecimal.ZERO).setScale(2).toPlainString();
    }
}
