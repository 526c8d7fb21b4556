/*
 * Holds one payment's date and amount, parsed from Date and Amount elements and carried between
 * screens as a Parcelable.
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
 * A payment made on a billing account.
 */
public class RecentPayment implements IParcelable {
    public static final Parcelable.Creator<RecentPayment> CREATOR = new Parcelable.Creator<RecentPayment>() {
        @Override
        public RecentPayment createFromParcel(Parcel in) {
            RecentPayment payment = new RecentPayment();
            long date = in.readLong();
            // Long.MIN_VALUE is the marker writeToParcel uses for a missing date, because a long
            // cannot be null; here it turns back into null.
            payment.paymentDate = date == Long.MIN_VALUE ? null : new Date(date);
            payment.amount = (BigDecimal) in.readSerializable();
            return payment;
        }

        @Override
        public RecentPayment[] newArray(int size) {
            return new RecentPayment[size];
        }
    };

    private Date paymentDate;
    private BigDecimal amount;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        // Stops at the end of the tagName element; elements other than Date and Amount are
        // ignored.
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                if ("Date".equals(XmlParserUtil.getTagName(parser))) {
                    paymentDate = DateFormatter.parse(parser.nextText(), DateFormatter.DateFormatStyle.SERVER_DATE);
                } else if ("Amount".equals(XmlParserUtil.getTagName(parser))) {
                    // The trimmed text becomes a BigDecimal; non-numeric text throws
                    // NumberFormatException.
                    amount = new BigDecimal(parser.nextText().trim());
                }
            }
            event = parser.next();
        }
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same marker that CREATOR checks for a missing date.
        dest.writeLong(paymentDate == null ? Long.MIN_VALUE : paymentDate.getTime());
        dest.writeSerializable(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
