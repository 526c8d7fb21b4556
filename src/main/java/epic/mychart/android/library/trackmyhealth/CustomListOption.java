/*
 * Holds one choice in a custom-list reading: its value, abbreviation and patient-friendly name,
 * filled from XML and carried in parcels. parseXml reads each known child element's text into the
 * matching field, and getDisplayName and getName choose the text shown to the patient.
 * writeToParcel and the parcel constructor must keep the same three-field order.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.INamedItem;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Custom List Reading Option entry
 */
public class CustomListOption implements IParcelable, INamedItem
{
    /**
     * Each field starts as an empty string, so an element missing from the XML leaves that field
     * empty rather than null.
     */
    private String abbreviation = "";
    private String value = "";
    private String patientFriendlyName = "";
    public static final Map<String,String> nameMap = new HashMap<>();


    @Override
    public String getName()
    {
        return getDisplayName();
    }

    private void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Returns the value that should be viewed to the patient, which is either the custom list's patient friendly name, or value (if the
     * patient friendly name is empty).
     */
    public String getDisplayName(){
        String displayName;
        // Whitespace-only friendly names count as missing. For example, a friendly name of " "
        // with value "mg" shows "mg".
        if(!StringUtils.isNullOrWhiteSpace(patientFriendlyName)){
            displayName = patientFriendlyName;
        }else{
            displayName = this.value;
        }

        return displayName;
    }

    public String getValue()
    {
        return this.value;
    }

    void setPatientFriendlyName(String patientFriendlyName)
    {
        this.patientFriendlyName = patientFriendlyName;
    }

    @Override
    public void parseXml(final XmlPullParser parser, final String endTag) throws XmlPullParserException, IOException
    {
        // The do-while reads an event before each end-tag test, so parsing begins on the first
        // event after the current tag.
        int event;
        do
        {
            event = parser.next();

            if(event == XmlPullParser.START_TAG)
            {
                // Tag names are lowercased before the switch, so Value and VALUE both match, and
                // unknown tags are ignored.
                String name = StringUtil.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (name)
                {
                    case "value":
                        // nextText reads the element's text and leaves the parser on that
                        // element's end tag, which the loop then steps past.
                        setValue(StringUtil.normalize(parser.nextText()));
                        break;
                    case "abbreviation":
                        setAbbreviation(StringUtil.normalize(parser.nextText()));
                        break;
                    case "patientfriendlyname":
                        setPatientFriendlyName(StringUtil.normalize(parser.nextText()));
                        break;
                    default:
                        break;
                }
            }
        } while (XmlParserUtil.isInsideTag(parser, event, endTag));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written as abbreviation, then value, then friendly name, which is the order the parcel
        // constructor reads them in.
        dest.writeString(this.abbreviation);
        dest.writeString(this.value);
        dest.writeString(this.patientFriendlyName);
    }

    public static final Parcelable.Creator<CustomListOption> CREATOR = new Parcelable.Creator<CustomListOption>()
    {
        public CustomListOption createFromParcel(Parcel in)
        {
            return new CustomListOption(in);
        }

        public CustomListOption[] newArray(int size)
        {
            return new CustomListOption[size];
        }
    };

    public CustomListOption(){

    }

    public CustomListOption(final Parcel source)
    {
        abbreviation = source.readString();
        value = source.readString();
        patientFriendlyName = source.readString();
    }
}
