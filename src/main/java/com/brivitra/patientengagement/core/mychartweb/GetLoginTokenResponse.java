/*
 * Fills a login-token response from the server's XML. It reads events until the given tag closes
 * and picks out known child tags without regard to case. Tags it does not know are skipped.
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
 * The web-session service's login token: a one-mode pass to the patient website, the address that
 * takes it (the jump URL) and the hosts the page may load from.
 */
public class GetLoginTokenResponse implements XmlParserUtil.XmlReadable {
    private String loginToken;
    private String jumpUrl;
    /**
     * Final and created empty, so the getter never returns null, even when the answer has no
     * AllowedHosts.
     */
    private final List<String> allowedHosts = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Steps past the opening tag, so the loop starts on its first child.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // Lower-casing the name lets LoginToken and logintoken match the same case.
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "logintoken":
                        loginToken = parser.nextText();
                        break;
                    case "jumpurl":
                        jumpUrl = parser.nextText();
                        break;
                    case "allowedhosts":
                        XmlParserUtil.readStringCollection(parser, event, allowedHosts, "AllowedHosts");
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * Null when the answer had no LoginToken element.
     */
    public String getLoginToken() {
        return loginToken;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getAllowedHosts() {
        return allowedHosts;
    }
}
