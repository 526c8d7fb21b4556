/*
 * Holds one payment card: either a stored card that parseXml fills from the server's ID,
 * MaskedNumber and Brand elements, or a card entered on the device through the setters, whose
 * cardId stays -1. Both kinds move between screens as a Parcelable, and writeToParcel and CREATOR
 * carry the same nine fields in the same order. PaymentRequestBuilder reads an entered card's
 * number, holder, expiry and brand to build a payment request.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A payment card: a stored one (its id, brand and masked number, read from a {@code <Card>}), or
 * one entered on this device (id -1, with its number, holder, expiry and security code).
 */
public class CreditCard implements IParcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later value.
     */
    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            CreditCard card = new CreditCard();
            card.cardId = in.readLong();
            card.maskedNumber = in.readString();
            card.cardNumber = in.readString();
            card.holderName = in.readString();
            card.expirationMonth = in.readString();
            card.expirationYear = in.readString();
            card.securityCode = in.readString();
            // The brand is read with Category's class loader so readParcelable can rebuild it; a
            // card written without a brand comes back with null.
            card.brand = in.readParcelable(Category.class.getClassLoader());
            // The boolean travels as an int, written as 1 or 0.
            card.saveRequested = in.readInt() == 1;
            return card;
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * -1 marks a card with no server id, such as one entered on this device; parseXml replaces it
     * with the ID element's value.
     */
    private long cardId = -1;
    private String maskedNumber;
    private String cardNumber;
    private String holderName;
    private String expirationMonth;
    private String expirationYear;
    private String securityCode;
    private Category brand;
    private boolean saveRequested;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Walks events until the end of the tagName element; nextText leaves the parser on a
        // field's end tag, so the next() at the loop bottom moves past it, and unknown elements
        // are skipped.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "ID":
                        // Long.parseLong throws NumberFormatException if the trimmed ID is not a
                        // whole number, which ends the parse.
                        cardId = Long.parseLong(parser.nextText().trim());
                        break;
                    case "MaskedNumber":
                        maskedNumber = parser.nextText();
                        break;
                    case "Brand":
                        // A fresh Category parses the Brand element's own content and replaces any
                        // brand set earlier.
                        brand = new Category();
                        brand.parseXml(parser, "Brand");
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public long getCardId() {
        return cardId;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Sets the number of a card entered on this device; the masked number shows its last four
     * digits.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        // Drops every non-digit so spaces or dashes don't count toward the last four, for example
        // "1234-5678" becomes "12345678"; a null number throws NullPointerException here.
        String digits = cardNumber.replaceAll("\\D", "");
        // Math.max keeps substring in range for short input: "12345678" gives "*5678", "12" gives
        // "*12", and an empty string gives "*".
        maskedNumber = "*" + digits.substring(Math.max(0, digits.length() - 4));
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpiration(String month, String year) {
        expirationMonth = month;
        expirationYear = year;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public Category getBrand() {
        return brand;
    }

    public void setCardBrand(Category brand) {
        this.brand = brand;
    }

    public boolean isSaveRequested() {
        return saveRequested;
    }

    public void setSaveRequested(boolean saveRequested) {
        this.saveRequested = saveRequested;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in CREATOR.
        dest.writeLong(cardId);
        dest.writeString(maskedNumber);
        dest.writeString(cardNumber);
        dest.writeString(holderName);
        dest.writeString(expirationMonth);
        dest.writeString(expirationYear);
        dest.writeString(securityCode);
        dest.writeParcelable(brand, flags);
        dest.writeInt(saveRequested ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
