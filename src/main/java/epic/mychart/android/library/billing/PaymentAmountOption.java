package epic.mychart.android.library.billing;

import java.math.BigDecimal;

/**
 * An amount a bill can be paid with, or the choice to type another amount.
 */
public class PaymentAmountOption {
    private final String label;
    private final BigDecimal amount;

    public PaymentAmountOption(String label, BigDecimal amount) {
        this.label = label;
        this.amount = amount;
    }

    /**
     * The choice to type another amount.
     */
    public PaymentAmountOption(String label) {
        this(label, null);
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public boolean isOtherAmount() {
        // A null amount is what marks the other-amount choice, so a real option must carry an
        // amount.
        return amount == null;
    }
}
