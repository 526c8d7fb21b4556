/*
 * Models one entry of the organization directory. parseXml fills it from the entry's XML element,
 * and the CREATOR and writeToParcel pair moves it between components as a Parcelable. Both parcel
 * methods must keep the same field order: name, country code, url, then the markets list. Name and
 * country code default to empty strings. The url stays null until a url child is read, and markets
 * starts empty.
 */
package epic.mychart.android.library.prelogin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An organization of the organization directory: its name, country, markets and server address.
 */
public class WebServer implements IParcelable {
    public static final Parcelable.Creator<WebServer> CREATOR = new Parcelable.Creator<WebServer>() {
        @Override
        public WebServer createFromParcel(Parcel in) {
            WebServer server = new WebServer();
            server.name = in.readString();
            server.countryCode = in.readString();
            server.url = in.readString();
            // Fills the final markets list in place, because the field cannot be reassigned.
            in.readStringList(server.markets);
            return server;
        }

        @Override
        public WebServer[] newArray(int size) {
            return new WebServer[size];
        }
    };

    private String name = "";
    private String countryCode = "";
    private String url;
    private final List<String> markets = new ArrayList<>();

    /**
     * @return the kind of directory the organization list comes from: the organization server
     * set on the device, a custom phonebook
     */
    public static ServerType getServerType() {
        // Every call returns the same value, the enum's only constant.
        return ServerType.CUSTOM_SERVER_PHONEBOOK;
    }

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                // Child names are lowercased before matching, so CountryCode and countrycode both
                // set the country code. Unknown children are skipped.
                switch (StringUtil.toLowerCase(tag)) {
                    case "name":
                        name = parser.nextText();
                        break;
                    case "countrycode":
                        countryCode = parser.nextText();
                        break;
                    case "url":
                        url = parser.nextText();
                        break;
                    case "markets":
                        // The markets element is read through XmlParserUtil.readStringCollection,
                        // with the markets list passed in to collect its entries.
                        XmlParserUtil.readStringCollection(parser, event, markets, tag);
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return the markets the organization serves, or null when it names none
     */
    @Nullable
    public String[] getMarkets() {
        // Returns a new array on each call, so callers cannot change the list through it. Two
        // markets give a two-element array, and no markets give null.
        return markets.isEmpty() ? null : markets.toArray(new String[0]);
    }

    @Override
    public String toString() {
        // The name is what a list shows when it renders this object by its text.
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(countryCode);
        dest.writeString(url);
        dest.writeStringList(markets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Where an organization list comes from.
     */
    public enum ServerType {
        CUSTOM_SERVER_PHONEBOOK
    }
}
