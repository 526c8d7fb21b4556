/*
 * Holds one reading of a flowsheet row. It is read from server XML, moved through Parcels and,
 * being Serializable, through Bundles such as the readings form's arguments. The value is kept as
 * a string whatever its type; getNumericValue parses it on demand, and getCustomListOption
 * rebuilds a list option from the value and its display name.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One value of a flowsheet row at an instant: a number, a text or a choice of the row's list.
 */
public class FlowsheetReading implements IParcelable, Serializable {
    /**
     * Version for Java serialization; change it when the serialized fields change in an
     * incompatible way.
     */
    private static final long serialVersionUID = 1L;

    private Date date;
    /**
     * Stays NUMERIC when the XML has no ValueType tag.
     */
    private FlowsheetValueType valueType = FlowsheetValueType.NUMERIC;
    private String value;
    private String optionName;
    /**
     * Only the copy constructor and the Parcel constructor set this; parseXml does not.
     */
    private boolean fromClient;

    public static final Parcelable.Creator<FlowsheetReading> CREATOR = new Parcelable.Creator<FlowsheetReading>() {
        public FlowsheetReading createFromParcel(Parcel in) {
            return new FlowsheetReading(in);
        }

        public FlowsheetReading[] newArray(int size) {
            return new FlowsheetReading[size];
        }
    };

    public FlowsheetReading() {
    }

    public FlowsheetReading(FlowsheetReading other) {
        // Copies field by field, so both readings share the same Date object.
        date = other.date;
        valueType = other.valueType;
        value = other.value;
        optionName = other.optionName;
        fromClient = other.fromClient;
    }

    protected FlowsheetReading(Parcel in) {
        long time = in.readLong();
        // A negative time means a null date, because writeToParcel writes -1 for a null date.
        date = time < 0 ? null : new Date(time);
        // valueOf throws on an unknown name; writeToParcel writes a constant's name, so a round
        // trip keeps the type.
        valueType = FlowsheetValueType.valueOf(in.readString());
        value = in.readString();
        optionName = in.readString();
        fromClient = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order in which the Parcel constructor reads.
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(valueType.name());
        dest.writeString(value);
        dest.writeString(optionName);
        dest.writeInt(fromClient ? 1 : 0);
    }

    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {
        int event;
        do {
            event = xpp.next();
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(xpp))) {
                    // The Instant and ValueType texts are trimmed before parsing, while Value and
                    // DisplayName are kept exactly as sent.
                    case "instant": date = DateFormatter.parseInstant(xpp.nextText().trim()); break;
                    case "valuetype": valueType = FlowsheetValueType.valueOf(xpp.nextText().trim()); break;
                    case "value": value = xpp.nextText(); break;
                    case "displayname": optionName = xpp.nextText(); break;
                    default: break;
                }
            }
        } while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }

    public Date getDate() { return date; }

    /**
     * A blank value gives 0, so check isNullReading first to tell an empty reading from a real 0.
     * A non-blank value that is not a number throws NumberFormatException.
     */
    public double getNumericValue() { return isNullReading() ? 0 : Double.parseDouble(value); }

    public FlowsheetValueType getReadingValueType() { return valueType; }

    public String getStringValue() { return value; }

    /**
     * A value of only whitespace counts as null, just as the form treats an input that trims to
     * empty.
     */
    public boolean isNullReading() { return value == null || value.trim().isEmpty(); }

    public boolean isFromClient() { return fromClient; }

    /**
     * Builds a new option on each call from the stored value and display name; nothing is looked
     * up in the row's own list.
     */
    public CustomListOption getCustomListOption() {
        CustomListOption option = new CustomListOption();
        option.setValue(value);
        option.setPatientFriendlyName(optionName);
        return option;
    }
}
