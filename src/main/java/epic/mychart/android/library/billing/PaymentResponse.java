/*
 * Holds the server's reply to a payment. parseXml fills it from the Status, ConfirmationNumber and
 * Amount elements, and it reaches the confirmation screen as a Parcelable whose writer and CREATOR
 * carry the three fields in the same order.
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

/**
 * The server's answer to a payment: approved or declined, and for an approved one the amount
 * paid and the confirmation number.
 */
public class PaymentResponse implements IParcelable {
    /**
     * Reads in writeToParcel's order; the amount comes back through Java serialization as a
     * BigDecimal.
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR = new Parcelable.Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            PaymentResponse response = new PaymentResponse();
            response.status = in.readString();
            response.confirmationNumber = in.readString();
            response.amount = (BigDecimal) in.readSerializable();
            return response;
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };

    private String status;
    private String confirmationNumber;
    private BigDecimal amount;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Loops until the end of the tagName element; nextText leaves the parser on a field's end
        // tag, and other elements are skipped.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Status":
                        // Trimmed so surrounding whitespace cannot stop isApproved from matching.
                        status = parser.nextText().trim();
                        break;
                    case "ConfirmationNumber":
                        confirmationNumber = parser.nextText();
                        break;
                    case "Amount":
                        // new BigDecimal throws NumberFormatException on non-numeric text, which
                        // ends the parse.
                        amount = new BigDecimal(parser.nextText().trim());
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public boolean isApproved() {
        // The match is case-sensitive and null-safe: a missing status, or any text other than
        // Approved such as Declined, gives false.
        return "Approved".equals(status);
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(confirmationNumber);
        dest.writeSerializable(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
