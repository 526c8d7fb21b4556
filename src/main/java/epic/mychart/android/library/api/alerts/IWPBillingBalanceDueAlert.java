package epic.mychart.android.library.api.alerts;

/**
 * A billing account with a balance due.
 */
public interface IWPBillingBalanceDueAlert extends IWPAlert {
    /**
     * The amount below is a string in the server's format and must be parsed before any
     * arithmetic.
     */
    String getBillingAccountId();

    /**
     * @return the amount due as the server writes it, such as 42.50
     */
    String getAmountDue();
}
