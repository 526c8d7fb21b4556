package epic.mychart.android.library.billing;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.ColorUtil;

import java.math.BigDecimal;

/**
 * The kinds of billing accounts and payments, and how each is shown.
 */
public final class BillingTypes {
    private BillingTypes() {
    }

    /**
     * What a payment screen pays. Sent between screens as the ordinal; BILL_PAYMENT is 0, the
     * default of a screen started without one.
     */
    public enum PaymentContext {
        /**
         * Ordinals go between screens, so the order must stay: BILL_PAYMENT must remain first.
         */
        BILL_PAYMENT,
        VISIT_PAYMENT,
        RX_REFILL
    }

    /**
     * The kind of a billing account: professional (PB), hospital (HB) or single billing office
     * (SBO). Sent to the server as the ordinal.
     */
    public enum AccountType {
        /**
         * The server gets PB 0, HB 1, SBO 2, and BillSummary parcels the ordinal too, so the order
         * must not change.
         */
        PB,
        HB,
        SBO
    }

    /**
     * @return the string of the account's kind, 0 for none
     */
    public static int getAccountTypeStringId(AccountType accountType) {
        if (accountType == null) {
            // 0 is no resource ID; callers must check for it before use.
            return 0;
        }
        switch (accountType) {
            case PB:
                return R.string.wp_billing_accounttype_pb;
            case HB:
                return R.string.wp_billing_accounttype_hb;
            // SBO and any later constant fall to this case.
            default:
                return R.string.wp_billing_accounttype_sbo;
        }
    }

    public static int getBillTypeDescription(AccountType billType) {
        return getAccountTypeStringId(billType);
    }

    public static String getAccountNumberText(Context context, Account account) {
        return context.getString(R.string.wp_billing_accountnumber, account.getId());
    }

    /**
     * @return the colour of the amount to pay: the alert colour while something is due
     */
    public static int getPayAmountColor(Context context, BillDetail detail) {
        // A null or zero amount gets the dark text colour.
        return ColorUtil.getColor(context, isDue(detail) ? R.color.wp_billing_due_color : R.color.wp_general_dark_text_color);
    }

    public static CharSequence getPayText(Context context, BillDetail detail) {
        return context.getString(isDue(detail) ? R.string.wp_billing_paytext_due : R.string.wp_billing_paytext_nothingdue);
    }

    private static boolean isDue(BillDetail detail) {
        // Null counts as nothing due: 0.00 is not due, 0.01 is.
        return detail.getPayAmount() != null && detail.getPayAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * @param brand a brand's number: 1 Visa, 2 MasterCard, 3 American Express, 4 Discover, 5 Diners
     *              Club
     */
    public static int getCardBrandName(int brand) {
        // Any number outside 1 to 5 shows as another brand.
        switch (brand) {
            case 1:
                return R.string.wp_billing_cardbrand_visa;
            case 2:
                return R.string.wp_billing_cardbrand_mastercard;
            case 3:
                return R.string.wp_billing_cardbrand_americanexpress;
            case 4:
                return R.string.wp_billing_cardbrand_discover;
            case 5:
                return R.string.wp_billing_cardbrand_dinersclub;
            default:
                return R.string.wp_billing_cardbrand_other;
        }
    }

    /**
     * This uses the same numbering as getCardBrandName, so the two switches must change together.
     */
    public static int getCardBrandIcon(int brand) {
        switch (brand) {
            case 1:
                return R.drawable.wp_card_visa;
            case 2:
                return R.drawable.wp_card_mastercard;
            case 3:
                return R.drawable.wp_card_americanexpress;
            case 4:
                return R.drawable.wp_card_discover;
            case 5:
                return R.drawable.wp_card_dinersclub;
            default:
                return R.drawable.wp_card_other;
        }
    }
}
