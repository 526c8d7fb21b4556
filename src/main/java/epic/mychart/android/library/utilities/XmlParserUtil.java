package epic.mychart.android.library.utilities;

import android.os.Parcelable;
import android.util.Xml;

import epic.mychart.android.library.customobjects.ItemList;
import epic.mychart.android.library.customobjects.ParcelableList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;

/**
 * Helpers for reading the server's XML answers with an XmlPullParser.
 */
public final class XmlParserUtil {
    private XmlParserUtil() {
    }

    /**
     * Something read from an XML element: parseXml gets the parser on the element's start tag and
     * reads up to its end tag.
     */
    public interface XmlReadable {
        void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException;
    }

    /**
     * @return false once the parser has reached the end tag of tagName (compared without case) or
     * the end of the document
     */
    public static boolean isInsideTag(XmlPullParser parser, int event, String tagName) {
        // Stopping at END_DOCUMENT keeps a loop over a cut-off document from running forever.
        return event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && getTagName(parser).equalsIgnoreCase(tagName));
    }

    /**
     * @return the current element's name without a namespace prefix
     */
    public static String getTagName(XmlPullParser parser) {
        String name = parser.getName();
        int colon = name == null ? -1 : name.indexOf(':');
        // "soap:Body" gives "Body". A null name, as on text or at the end of the document, stays
        // null.
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /**
     * Adds the text of each child element of tagName, from the parser on its start tag up to its
     * end tag.
     */
    public static void readStringCollection(XmlPullParser parser, int event, Collection<String> collection, String tagName)
            throws XmlPullParserException, IOException {
        // The event passed in is not used; reading starts at the next event.
        event = parser.next();
        while (isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // nextText needs an element that holds only text, and it leaves the parser on that
                // element's end tag.
                collection.add(parser.nextText());
            }
            event = parser.next();
        }
    }

    /**
     * Reads a whole document whose root element is rootTag (any, for null) into target.
     *
     * @throws XmlPullParserException when the document has no such root element
     */
    public static <T extends XmlReadable> T parse(String xml, String rootTag, T target) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.next();
        // Skips the XML declaration, comments and white space before the root element.
        while (event != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No " + rootTag + " element");
            }
            event = parser.next();
        }
        // Compared without prefix or case; a null rootTag accepts any root.
        if (rootTag != null && !getTagName(parser).equalsIgnoreCase(rootTag)) {
            throw new XmlPullParserException("Expected " + rootTag + " but found " + parser.getName());
        }
        // parseXml gets the name without its prefix.
        target.parseXml(parser, getTagName(parser));
        return target;
    }

    /**
     * @return the element with the text, escaped for XML
     */
    public static String createElement(String name, String value) {
        // & is replaced first so the entities made for < and > are not escaped again: "a<b & c"
        // becomes "a&lt;b &amp; c". Quotes are left as they are, which element text allows.
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    /**
     * Reads each itemTag element up to the end tag of endTag, the parser on endTag's start tag,
     * into a new object of the item class (public no-argument constructor).
     */
    public static <T extends XmlReadable> ItemList<T> readArray(XmlPullParser parser, String itemTag, String endTag, Class<T> itemClass)
            throws XmlPullParserException, IOException {
        return readItems(parser, itemTag, endTag, itemClass, new ItemList<>());
    }

    public static boolean isWithinTag(XmlPullParser parser, int event, String tagName) {
        return isInsideTag(parser, event, tagName);
    }

    public static String getElementName(XmlPullParser parser) {
        return getTagName(parser);
    }

    /**
     * Reads the itemTag children of listTag, from the parser on the listTag start tag up to its end
     * tag, each into a new item of the class (which needs a public no-argument constructor).
     */
    public static <T extends Parcelable & XmlReadable> ParcelableList<T> parseList(XmlPullParser parser, String itemTag, String listTag, Class<T> itemClass)
            throws XmlPullParserException, IOException {
        return readItems(parser, itemTag, listTag, itemClass, new ParcelableList<>());
    }

    private static <T extends XmlReadable, L extends ItemList<T>> L readItems(XmlPullParser parser, String itemTag, String endTag,
            Class<T> itemClass, L list) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (isInsideTag(parser, event, endTag)) {
            // Item names are compared without prefix or case. Other elements are stepped into, so
            // an itemTag element nested inside one of them is read as an item too.
            if (event == XmlPullParser.START_TAG && getTagName(parser).equalsIgnoreCase(itemTag)) {
                T item;
                try {
                    item = itemClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // The reflective failure becomes unchecked, so callers see it as an
                    // IllegalArgumentException and not as an XML error.
                    throw new IllegalArgumentException(itemClass + " cannot be created", e);
                }
                // parseXml must leave the parser on the item's end tag; the next() below then
                // moves past it.
                item.parseXml(parser, getTagName(parser));
                list.getItems().add(item);
            }
            event = parser.next();
        }
        return list;
    }

    /**
     * @return the start tag of a request body named root; the closing tag is the caller's
     */
    public static String createRequestHeader(String root, ServiceTask.ServiceType serviceType) {
        return "<" + root + ">";
    }
}
