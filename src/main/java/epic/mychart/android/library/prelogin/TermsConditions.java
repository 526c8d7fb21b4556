/*
 * Holds the terms-and-conditions HTML read from an XML element and moves it between components as
 * a Parcelable. parseXml fills the single html field, and the parcel methods write and read only
 * that string.
 */
package epic.mychart.android.library.prelogin;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The terms and conditions an account must accept, as HTML, from the sign-in answer.
 */
public class TermsConditions implements IParcelable {
    public static final Parcelable.Creator<TermsConditions> CREATOR = new Parcelable.Creator<TermsConditions>() {
        @Override
        public TermsConditions createFromParcel(Parcel in) {
            TermsConditions terms = new TermsConditions();
            // Reads back the one string that writeToParcel writes.
            terms.html = in.readString();
            return terms;
        }

        @Override
        public TermsConditions[] newArray(int size) {
            return new TermsConditions[size];
        }
    };

    /**
     * Starts empty, so getHtml returns an empty string, not null, when the element has no html
     * child.
     */
    private String html = "";

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            // The tag name is lowercased before it is compared, so Html or HTML also match. When
            // there are several html children, the last one wins.
            if (event == XmlPullParser.START_TAG && "html".equals(StringUtil.toLowerCase(XmlParserUtil.getTagName(parser)))) {
                html = parser.nextText();
            }
            event = parser.next();
        }
    }

    public String getHtml() {
        return html;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(html);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
