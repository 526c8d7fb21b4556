/*
 * Holds one account's billing summary. parseXml fills it from the server's XML, and writeToParcel
 * and CREATOR pass it between screens. parseXml builds the Account and the AmountDueDetails from
 * their child elements through readChildren, and hands a Statement element to Statement's own
 * parser. CREATOR must read the fields in the order writeToParcel writes them: account, type
 * ordinal, amount due, outstanding balance, the due-details amount, statement, then the payable
 * flag. Fields missing from the XML keep their defaults: type PB, zero amounts, payable false, and
 * null account, details and statement.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The summary of one billing account: the account, its kind, the amount due now, the whole
 * outstanding balance, the last statement and whether it can be paid in the app.
 */
public class BillSummary implements IParcelable {
    public static final Parcelable.Creator<BillSummary> CREATOR = new Parcelable.Creator<BillSummary>() {
        @Override
        public BillSummary createFromParcel(Parcel in) {
            BillSummary bill = new BillSummary();
            bill.account = in.readParcelable(Account.class.getClassLoader());
            // The type travels as its ordinal, so reordering or inserting AccountType constants
            // changes which type a written number reads back as. An out-of-range number throws
            // ArrayIndexOutOfBoundsException.
            bill.accountType = BillingTypes.AccountType.values()[in.readInt()];
            bill.amountDue = (BigDecimal) in.readSerializable();
            bill.outstandingBalance = (BigDecimal) in.readSerializable();
            BigDecimal detailsAmount = (BigDecimal) in.readSerializable();
            // Only the amount is written, so the details object is rebuilt from it. A null amount
            // stands for an account without details.
            bill.amountDueDetails = detailsAmount == null ? null : new AmountDueDetails(detailsAmount);
            bill.statement = in.readParcelable(Statement.class.getClassLoader());
            // Matches the 1 or 0 written by writeToParcel; any number other than 1 reads as false.
            bill.payable = in.readInt() == 1;
            return bill;
        }

        @Override
        public BillSummary[] newArray(int size) {
            return new BillSummary[size];
        }
    };

    /**
     * Null until an Account element is parsed or a parcel supplies one.
     */
    private Account account;
    private BillingTypes.AccountType accountType = BillingTypes.AccountType.PB;
    private BigDecimal amountDue = BigDecimal.ZERO;
    private BigDecimal outstandingBalance = BigDecimal.ZERO;
    private AmountDueDetails amountDueDetails;
    private Statement statement;
    private boolean payable;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Account":
                        Map<String, String> fields = readChildren(parser, "Account");
                        // Map.get returns null for an absent key, so a missing ID, Name or
                        // ServiceArea child gives a null field in the Account.
                        account = new Account(fields.get("ID"), fields.get("Name"), fields.get("ServiceArea"));
                        break;
                    case "AccountType":
                        // valueOf accepts only the exact constant names PB, HB or SBO; any other
                        // text throws IllegalArgumentException.
                        accountType = BillingTypes.AccountType.valueOf(parser.nextText().trim());
                        break;
                    case "AmountDue":
                        amountDue = new BigDecimal(parser.nextText().trim());
                        break;
                    case "OutstandingBalance":
                        outstandingBalance = new BigDecimal(parser.nextText().trim());
                        break;
                    case "AmountDueDetails":
                        // Only the Amount child is used, trimmed before parsing, so the element
                        // must carry one. Other children are read and dropped.
                        amountDueDetails = new AmountDueDetails(new BigDecimal(readChildren(parser, "AmountDueDetails").get("Amount").trim()));
                        break;
                    case "Statement":
                        statement = new Statement();
                        // Statement.parseXml receives the parser on the Statement start tag, the
                        // same position this method expects for its own tag.
                        statement.parseXml(parser, "Statement");
                        break;
                    case "IsPayable":
                        payable = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * @return the text of each child element, from the parser on the tag's start tag to its end tag
     */
    private static Map<String, String> readChildren(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Each child's text is stored untrimmed under its tag name, and a repeated tag keeps its
        // last value.
        Map<String, String> fields = new HashMap<>();
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // nextText needs a text-only element, so a child with its own child elements makes
                // it throw XmlPullParserException.
                fields.put(XmlParserUtil.getTagName(parser), parser.nextText());
            }
            event = parser.next();
        }
        return fields;
    }

    public Account getAccount() {
        return account;
    }

    public BillingTypes.AccountType getAccountType() {
        return accountType;
    }

    /**
     * Returns the same value as getAccountType.
     */
    public BillingTypes.AccountType getBillType() {
        return accountType;
    }

    public BigDecimal getAmountDue() {
        return amountDue;
    }

    public BigDecimal getOutstandingBalance() {
        return outstandingBalance;
    }

    public boolean hasOutstandingBalance() {
        // compareTo ignores scale, so 0.00 counts as no balance. A negative balance (a credit)
        // also gives false.
        return outstandingBalance.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * @return whether the amount due now is the whole outstanding balance
     */
    public boolean isFullBalanceDue() {
        // For example, due 50 against a balance of 120 gives false, while due 120 against 120
        // gives true, as does due 130 against 120.
        return amountDue.compareTo(outstandingBalance) >= 0;
    }

    /**
     * @return the amount due by the due date, or null when the account has none
     */
    public AmountDueDetails getAmountDueDetails() {
        return amountDueDetails;
    }

    public Statement getStatement() {
        return statement;
    }

    public boolean isPayable() {
        return payable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(account, flags);
        dest.writeInt(accountType.ordinal());
        dest.writeSerializable(amountDue);
        dest.writeSerializable(outstandingBalance);
        dest.writeSerializable(amountDueDetails == null ? null : amountDueDetails.getAmount());
        dest.writeParcelable(statement, flags);
        dest.writeInt(payable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The amount due by the account's due date.
     */
    public static class AmountDueDetails {
        private final BigDecimal amount;

        AmountDueDetails(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
