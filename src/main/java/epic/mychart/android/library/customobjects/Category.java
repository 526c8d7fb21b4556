/*
 * Reads one entry of a server list of choices, its ID and Value, from its XML element and carries
 * the pair in Parcels. parseXml fills the fields and the getters read them. writeToParcel and
 * CREATOR must write and read the fields in the same order.
 */
package epic.mychart.android.library.customobjects;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * An entry of a server list of choices (such as a card brand): its id and its value.
 */
public class Category implements IParcelable {
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            Category category = new Category();
            // The fields are read in the order writeToParcel writes them: the id first, then the
            // value.
            category.id = in.readInt();
            category.value = in.readString();
            return category;
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private int id;
    private String value;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // The first event read is the one after the start tag. The loop stops at the matching end
        // tag, and child tags other than ID and Value are skipped.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "ID":
                        // An ID that is not numeric throws NumberFormatException out of parseXml.
                        id = Integer.parseInt(parser.nextText().trim());
                        break;
                    case "Value":
                        value = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return the value as a number, -1 when it is none
     */
    public long getNumericValue() {
        try {
            // For example, " 42 " gives 42. A null value, or text such as "Visa", throws inside
            // the try and gives -1.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel.
        dest.writeInt(id);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
