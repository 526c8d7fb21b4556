/*
 * Holds one billing statement, filled from a server XML element by parseXml and carried between
 * screens as a Parcel. writeToParcel and CREATOR must keep the same field order: id, the date as a
 * long, amount, balance, then the read flag as an int. Changing one side without the other would
 * shift every later field when the statement is read back.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A statement of a billing account: its date, the amount billed, the balance left of it and
 * whether the patient has read it.
 */
public class Statement implements IParcelable {
    public static final Parcelable.Creator<Statement> CREATOR = new Parcelable.Creator<Statement>() {
        @Override
        public Statement createFromParcel(Parcel in) {
            Statement statement = new Statement();
            statement.id = in.readString();
            long date = in.readLong();
            // Long.MIN_VALUE is the marker writeToParcel uses for a missing date, so a statement
            // with no date comes back with a null date instead of one at that instant.
            statement.statementDate = date == Long.MIN_VALUE ? null : new Date(date);
            // Amount and balance come back as written, so a null written by writeToParcel reads
            // back as null.
            statement.amount = (BigDecimal) in.readSerializable();
            statement.balance = (BigDecimal) in.readSerializable();
            statement.read = in.readInt() == 1;
            return statement;
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };

    private String id;
    private Date statementDate;
    private BigDecimal amount;
    private BigDecimal balance;
    private boolean read;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Parsing starts on the event after the statement's opening tag and stops once isInsideTag
        // reports the element named tagName has ended; unknown child tags are passed over, and any
        // tag that is missing leaves its field at null or false.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "ID":
                        id = parser.nextText();
                        break;
                    case "Date":
                        statementDate = DateFormatter.parse(parser.nextText(), DateFormatter.DateFormatStyle.SERVER_DATE);
                        break;
                    case "Amount":
                        // The text is trimmed before it becomes a BigDecimal, so " 12.50 " reads
                        // as 12.50; empty or non-numeric text throws NumberFormatException out of
                        // parseXml.
                        amount = new BigDecimal(parser.nextText().trim());
                        break;
                    case "Balance":
                        balance = new BigDecimal(parser.nextText().trim());
                        break;
                    case "IsRead":
                        // parseBoolean is true only for "true" in any letter case; "1", "yes" or
                        // empty text all read as unread.
                        read = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public String getId() {
        return id;
    }

    public Date getStatementDate() {
        return statementDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public boolean hasBalance() {
        // Only a positive balance counts: null, zero and a credit such as -5.00 (compareTo gives
        // -1) all return false.
        return balance != null && balance.compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // A null date is written as Long.MIN_VALUE, the marker CREATOR turns back into null.
        dest.writeLong(statementDate == null ? Long.MIN_VALUE : statementDate.getTime());
        dest.writeSerializable(amount);
        dest.writeSerializable(balance);
        // The flag goes out as 1 or 0 because CREATOR reads it back with in.readInt() == 1.
        dest.writeInt(read ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
