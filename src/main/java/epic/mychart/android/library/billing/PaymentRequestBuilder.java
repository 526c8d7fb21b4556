/*
 * Collects payment details through setters and turns them into a MakePaymentRequest XML string.
 * buildRequest wraps the payment elements from buildPayment with the billing account id, and
 * CopayPaymentRequestBuilder reuses buildPayment with an appointment instead of an account.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.math.BigDecimal;

/**
 * Builds the request of a bill payment: the amount, the account, the workflow and the card, a
 * stored one by its id or a new one with its details.
 */
public class PaymentRequestBuilder {

    /**
     * The kind of payment, sent as the ordinal.
     */
    public enum BillWorkflowType {
        /**
         * The server receives the ordinal, so inserting or reordering constants changes the
         * numbers sent; Copay goes out as 3 and MedRefill as 4.
         */
        ProfessionalBill,
        HospitalBill,
        SBO,
        Copay,
        MedRefill
    }

    BigDecimal amount;
    String securityCode;
    BillWorkflowType workflowType;
    CreditCard card;
    boolean saveCard;
    /**
     * Sent as CardID when no entered card is set.
     */
    long cardId = -1;
    private String accountId;

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setWorkflowType(BillWorkflowType workflowType) {
        this.workflowType = workflowType;
    }

    public void setCard(CreditCard card) {
        this.card = card;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String buildRequest() {
        return XmlParserUtil.createRequestHeader("MakePaymentRequest", ServiceTask.ServiceType.MyChart_2012_Service)
                + XmlParserUtil.createElement("BillingAccountID", accountId)
                + buildPayment()
                + "</MakePaymentRequest>";
    }

    /**
     * @return the elements of the payment: workflow (0 for none), amount, card and security code
     */
    String buildPayment() {
        StringBuilder request = new StringBuilder();
        // A missing workflow sends 0, which is also ProfessionalBill's ordinal.
        request.append(XmlParserUtil.createElement("Workflow", Integer.toString(workflowType == null ? 0 : workflowType.ordinal())));
        // toPlainString avoids exponent form, so new BigDecimal("1E+2") goes out as 100; a null
        // amount sends an empty element.
        request.append(XmlParserUtil.createElement("Amount", amount == null ? "" : amount.toPlainString()));
        // An entered card takes precedence over cardId: its number, holder, expiry and brand id go
        // inside Card and cardId is ignored. The card needs a brand, or getBrand().getId() throws.
        if (card != null) {
            request.append("<Card>")
                    .append(XmlParserUtil.createElement("Number", card.getCardNumber()))
                    .append(XmlParserUtil.createElement("Holder", card.getHolderName()))
                    .append(XmlParserUtil.createElement("ExpirationMonth", card.getExpirationMonth()))
                    .append(XmlParserUtil.createElement("ExpirationYear", card.getExpirationYear()))
                    .append(XmlParserUtil.createElement("Brand", Integer.toString(card.getBrand().getId())))
                    .append("</Card>");
        } else {
            request.append(XmlParserUtil.createElement("CardID", Long.toString(cardId)));
        }
        // The security code and save flag come from this builder, not the card, so callers set
        // them separately even for an entered card.
        request.append(XmlParserUtil.createElement("SecurityCode", securityCode));
        request.append(XmlParserUtil.createElement("SaveCard", Boolean.toString(saveCard)));
        return request.toString();
    }
}
