/*
 * Fills a web-mode URL response from the server's XML. It reads events until the given tag closes
 * and matches child tags after lower-casing their names, ignoring any it does not know. Fields
 * whose tags are missing keep their defaults: null strings, an empty host list and false for the
 * POST flag.
 */
package com.brivitra.patientengagement.core.mychartweb;

import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The web-session service's URL of a web mode: the address (with its login token), the hosts the
 * page may load from, and the single-sign-on post data when the page must be opened by a POST.
 */
public class GetMyChartUrlResponse implements XmlParserUtil.XmlReadable {
    private String url;
    private final List<String> allowedHosts = new ArrayList<>();
    /**
     * False unless IsSsoPost is present and reads true.
     */
    private boolean ssoPost;
    private String ssoPostData;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "url":
                        url = parser.nextText();
                        break;
                    case "allowedhosts":
                        XmlParserUtil.readStringCollection(parser, event, allowedHosts, "AllowedHosts");
                        break;
                    case "isssopost":
                        // Boolean.parseBoolean gives true only for the text true, in any letter
                        // case; any other text, such as 1 or yes, gives false.
                        ssoPost = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "ssopostdata":
                        ssoPostData = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * Null when the answer had no Url element.
     */
    public String getUrl() {
        return url;
    }

    public List<String> getAllowedHosts() {
        // Returns the live list, which is never null.
        return allowedHosts;
    }

    public boolean isSsoPost() {
        return ssoPost;
    }

    /**
     * Null unless an SsoPostData element was present, whatever the POST flag says.
     */
    public String getSsoPostData() {
        return ssoPostData;
    }
}
