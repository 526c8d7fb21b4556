package epic.mychart.android.library.custominterfaces;

import android.os.Parcelable;

import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A server answer (or a part of one) that is read from XML and carried in Parcels.
 * parseXml is called with the parser on the element's start tag and reads up to its end tag.
 * parse is the same method under another name: an implementation overrides one of the two.
 */
public interface IParcelable extends Parcelable, XmlParserUtil.XmlReadable {
    /**
     * Forwards to parseXml. If neither method is overridden, the two defaults call each other
     * until the stack overflows.
     */
    default void parse(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        parseXml(parser, tagName);
    }

    @Override
    default void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        parse(parser, tagName);
    }
}
