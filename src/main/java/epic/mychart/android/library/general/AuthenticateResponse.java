/*
 * Holds the server's sign-in answer, read from XML in one pass. parseXml walks the children of its
 * element, matching tag names without regard to case, and fills the field each one names. User,
 * organization, terms and proxy elements go to those types' own readers. Unknown tags are skipped,
 * and a tag missing from the answer leaves its field at the default set here. Afterwards the
 * object is only read through its getters, several of which hand out the live collections.
 */
package epic.mychart.android.library.general;

import epic.mychart.android.library.prelogin.TermsConditions;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server's answer to a sign-in: its status, the session token, the account, its organization,
 * the signed-in person's own record (the fields at the top level) and the proxy subjects.
 */
public class AuthenticateResponse implements XmlParserUtil.XmlReadable {
    private String status;
    private String message;
    private String token;
    private User user;
    private Organization organization;
    /**
     * Starts empty; an EnumSet keeps at most one of each capability, so a repeated name adds
     * nothing.
     */
    private final Set<Capability> capabilities = EnumSet.noneOf(Capability.class);
    private final List<PatientAccess> proxies = new ArrayList<>();
    /**
     * Stays NONE when the answer has no TermsConditionsAction element.
     */
    private TermsConditionsAction termsConditionsAction = TermsConditionsAction.NONE;
    private TermsConditions termsConditions;

    private String accountId;
    private Set<String> enabledFeatures = new HashSet<>();
    private Set<String> disabledFeatures = new HashSet<>();
    private String homeUrl;
    private boolean isAdmitted;
    private boolean isInED;
    private String name;
    private String legalName;
    private String photoBase64;
    private String nickname;
    private List<String> allowedServiceAreas = new ArrayList<>();
    private String nowContextId;
    private String extraInfo;
    private boolean isCareCompanionEnrolled;
    private int colorIndex;
    private String fhirId;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // The parser starts on this object's own start tag. One step moves inside it, and the loop
        // ends when isInsideTag reports the closing tagName.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                // Lower-casing the tag lets AccountId and accountid reach the same label, so every
                // case label here has to be lower case to be matched at all.
                switch (StringUtil.toLowerCase(tag)) {
                    case "status":
                        status = parser.nextText();
                        break;
                    case "message":
                        message = parser.nextText();
                        break;
                    case "token":
                        token = parser.nextText();
                        break;
                    case "user":
                        user = new User();
                        user.parseXml(parser, tag);
                        break;
                    case "organization":
                        organization = new Organization();
                        organization.parseXml(parser, tag);
                        break;
                    case "capabilities":
                        // Names are gathered first and mapped afterwards, so an unknown name drops
                        // only itself. GEOLOCATION_SIGNIN with surrounding spaces becomes the
                        // capability once trimmed, while a lower-case spelling fails valueOf and
                        // is skipped.
                        List<String> names = new ArrayList<>();
                        XmlParserUtil.readStringCollection(parser, event, names, tag);
                        for (String capability : names) {
                            try {
                                capabilities.add(Capability.valueOf(capability.trim()));
                            } catch (IllegalArgumentException unknown) {
                                // a capability this library does not use
                            }
                        }
                        break;
                    case "termsconditionsaction":
                        // valueOf is exact and case-sensitive after trimming; a value naming no
                        // TermsConditionsAction constant throws IllegalArgumentException out of
                        // parseXml.
                        termsConditionsAction = TermsConditionsAction.valueOf(parser.nextText().trim());
                        break;
                    case "termsconditions":
                        termsConditions = new TermsConditions();
                        termsConditions.parseXml(parser, tag);
                        break;
                    case "proxies":
                        // Proxies get their own loop because each child of the proxies element is
                        // a whole PatientAccess record, not a single value.
                        readProxies(parser, tag);
                        break;
                    case "accountid":
                        accountId = parser.nextText();
                        break;
                    case "enabledfeatures":
                        XmlParserUtil.readStringCollection(parser, event, enabledFeatures, tag);
                        break;
                    case "disabledfeatures":
                        XmlParserUtil.readStringCollection(parser, event, disabledFeatures, tag);
                        break;
                    case "homeurl":
                        homeUrl = parser.nextText();
                        break;
                    case "isadmitted":
                        // Boolean.parseBoolean gives true only for true in any letter case, so 1,
                        // yes or an empty element all read as false.
                        isAdmitted = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isined":
                        isInED = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "legalname":
                        legalName = parser.nextText();
                        break;
                    case "photo":
                        photoBase64 = parser.nextText();
                        break;
                    case "displayname":
                        // The display name is stored normalized, while name and legalName keep the
                        // server's text as sent.
                        nickname = StringUtil.normalize(parser.nextText());
                        break;
                    case "allowedserviceareas":
                        XmlParserUtil.readStringCollection(parser, event, allowedServiceAreas, tag);
                        break;
                    case "nowcontextid":
                        nowContextId = parser.nextText();
                        break;
                    case "extrainfo":
                        extraInfo = parser.nextText();
                        break;
                    case "iscarecompanionenrolled":
                        isCareCompanionEnrolled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "colorindex":
                        // Trimmed first because Integer.parseInt rejects surrounding spaces. Text
                        // that is not a whole number throws NumberFormatException out of parseXml.
                        colorIndex = Integer.parseInt(parser.nextText().trim());
                        break;
                    case "fhirid":
                        fhirId = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            // Runs for every event. nextText leaves the parser on the element's end tag, so this
            // step moves past it instead of reading it again.
            event = parser.next();
        }
    }

    /**
     * Turns each start tag the loop reaches inside the proxies element into one PatientAccess,
     * whatever its name, and appends it in document order. An empty proxies element leaves the
     * list empty.
     */
    private void readProxies(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                PatientAccess proxy = new PatientAccess();
                proxy.parseFromXml(parser, XmlParserUtil.getTagName(parser));
                proxies.add(proxy);
            }
            event = parser.next();
        }
    }

    /**
     * @return true when the credentials were accepted
     */
    public boolean isSuccess() {
        // Calling equalsIgnoreCase on the literal means a null status, from an answer with no
        // Status element, gives false instead of throwing.
        return "Success".equalsIgnoreCase(status);
    }

    /**
     * @return true when the account is locked, whatever the password
     */
    public boolean isLocked() {
        // A Locked status is not Success, so this check is how a lockout is told apart from other
        // failed answers.
        return "Locked".equalsIgnoreCase(status);
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public Organization getOrganization() {
        return organization;
    }

    public Set<Capability> getCapabilities() {
        // Returns the set itself, so a change made by the caller changes this response.
        return capabilities;
    }

    /**
     * @return the proxy subjects, in the server's order
     */
    public List<PatientAccess> getProxies() {
        return proxies;
    }

    /**
     * @return what the account must accept before its sign-in completes; NONE when nothing
     */
    public TermsConditionsAction getTermsConditionsAction() {
        return termsConditionsAction;
    }

    /**
     * @return the terms to accept, or null when the answer names no action
     */
    public TermsConditions getTermsConditions() {
        return termsConditions;
    }

    public String getAccountId() {
        return accountId;
    }

    public Set<String> getEnabledFeatures() {
        // Holds the feature names as the server wrote them. readStringCollection adds into this
        // set, so a name sent twice is kept once.
        return enabledFeatures;
    }

    public Set<String> getDisabledFeatures() {
        return disabledFeatures;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public boolean isAdmitted() {
        return isAdmitted;
    }

    public boolean isInED() {
        return isInED;
    }

    public String getName() {
        return name;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getAllowedServiceAreas() {
        // Being a list, it keeps repeats and the server's order, unlike the feature sets.
        return allowedServiceAreas;
    }

    public String getNowContextId() {
        return nowContextId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isCareCompanionEnrolled() {
        return isCareCompanionEnrolled;
    }

    public int getColorIndex() {
        // 0 when the answer has no ColorIndex element.
        return colorIndex;
    }

    /**
     * @return the signed-in person's FHIR patient id, or null when the server sends none
     */
    public String getFhirId() {
        return fhirId;
    }

    /**
     * What the signed-in account may do beyond its patients' security points.
     */
    public enum Capability {
        /**
         * Matched by exact constant name when the Capabilities list is read; any other capability
         * name the server sends is dropped.
         */
        GEOLOCATION_SIGNIN
    }

    /**
     * Features of the organization's server, named as in its Features list.
     */
    public enum Feature {
        EXTERNALBILLINGPAGE
    }
}
