/*
 * Holds the card-payment settings, the saved cards and the accepted card brands read from an XML
 * response, and carries them between components as a Parcelable. parseXml fills the fields from
 * the element the parser is positioned on. writeToParcel and the Parcel constructor must use the
 * same order: a two-entry boolean array, then cards, then brands. The last three methods return
 * the same values as the plain getters.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ItemList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Object used to hold the credit cards for a user's account, settings, and card brands.
 *******************************************************************************/
public class CreditCardsAndSettings implements IParcelable {
    // IParcelable.
    public static final Parcelable.Creator<CreditCardsAndSettings> CREATOR = new CreditCardsAndSettingsCreator();
    // The credit cards
    private final ArrayList<CreditCard> cards = new ArrayList<CreditCard>(10);
    // The credit card brands
    private final ArrayList<Category> brands = new ArrayList<Category>(5);
    // Settings for the credit card view
    private boolean requiresSecurityCode;
    private boolean allowSavingCards;

    @Override
    public void parseXml(XmlPullParser parser, String token) throws XmlPullParserException,
            IOException {
        // Parse the XML values
        int eventType = parser.next();
        // The loop stops once the parser leaves the token element. Tag names are lowercased with
        // Locale.US, so matching ignores case and does not depend on the device locale.
        while (XmlParserUtil.isInsideTag(parser, eventType, token)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);
                if (tagName.equals("requiresecuritycode")) {
                    // Boolean.valueOf gives true only for "true" in any case, so "yes", "1" or
                    // empty text all give false.
                    setRequiresSecurityCode(Boolean.valueOf(parser.nextText()));
                } else if (tagName.equals("allowsavingcards")) {
                    setAllowSavingCards(Boolean.valueOf(parser.nextText()));
                } else if (tagName.equals("brands")) {
                    ItemList list = XmlParserUtil.parseList(parser, "Brand", "Brands", Category.class);
                    // The list is cleared before adding, so a repeated Brands element replaces the
                    // earlier brands instead of appending to them.
                    brands.clear();
                    brands.addAll(list.getItems());
                } else if (tagName.equals("cards")) {
                    ItemList list = XmlParserUtil.parseList(parser, "Card", "Cards", CreditCard.class);
                    cards.clear();
                    cards.addAll(list.getItems());
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * @return The credit cards.
     */
    public ArrayList<CreditCard> getCards() {
        // Returns the live internal list, so changes made by a caller change this object.
        return cards;
    }

    /**
     * @return The brands for the credit cards.
     */
    public ArrayList<Category> getBrands() {
        return brands;
    }

    /**
     * @return The flag indicating whether we allow user to save credit cards
     */
    public boolean isAllowSavingCards() {
        return allowSavingCards;
    }

    public void setAllowSavingCards(boolean allowSavingCards) {
        this.allowSavingCards = allowSavingCards;
    }

    /**
     * @return The flag indicating whether we need to ask the user to input the security code
     * of the card.
     */
    public boolean isRequiresSecurityCode() {
        return requiresSecurityCode;
    }

    public void setRequiresSecurityCode(boolean requiresSecurityCode) {
        this.requiresSecurityCode = requiresSecurityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // Index 0 holds the security-code flag and index 1 holds the saving flag; the Parcel
        // constructor reads them back in that order.
        boolean[] values = new boolean[]{isRequiresSecurityCode(), isAllowSavingCards()};
        destination.writeBooleanArray(values);
        destination.writeList(cards);
        destination.writeList(brands);
    }

    public CreditCardsAndSettings() {
    }

    public CreditCardsAndSettings(Parcel in) {
        // The length must match the two values written by writeToParcel, or readBooleanArray
        // fails.
        boolean[] values = new boolean[2];
        in.readBooleanArray(values);
        setRequiresSecurityCode(values[0]);
        setAllowSavingCards(values[1]);

        // readList appends into the lists, which start empty. Cards are read before brands to
        // mirror the write order.
        in.readList(cards, CreditCard.class.getClassLoader());
        in.readList(brands, Category.class.getClassLoader());
    }

    /**
     * Same value as isRequiresSecurityCode, exposed under a second name.
     */
    public boolean shouldDisplayCvv() {
        return isRequiresSecurityCode();
    }

    public boolean isSavingCardAllowed() {
        return isAllowSavingCards();
    }

    public ArrayList<Category> getAllowedCardBrands() {
        return getBrands();
    }
}
