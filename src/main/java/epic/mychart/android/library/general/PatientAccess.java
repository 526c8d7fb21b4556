package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.todo.component.IPEToDoPatient;

import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.custominterfaces.PatientDisplayable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.PhotoCacheUtil;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stores information about a PatientAccess
 */
public class PatientAccess implements IWPPatient, IPEToDoPatient, PatientDisplayable, Parcelable {
    public static final Creator<PatientAccess> CREATOR = new PatientAccessCreator();

    private Bitmap photo; //Holds the current photo as a bitmap.
    private Uri photoUri = null; //If the account has a photo, this stores the photo's Uri
    private String photoBase64 = ""; //If this account has a photo stored as a base 64 string, it is stored here.

    private String accountId; //The WPRID of the account
    private Set<String> disabledFeatures = null; //The set of disabled feature names
    private Set<String> enabledFeatures = null; //The set of enabled feature names
    private String homeUrl; //The url for the home deployment
    private boolean isAdmitted = false; //Whether or not the patient is currently admitted
    private boolean isCareCompanionEnrolled = false; //Whether or not the patient is enrolled in Care Companion
    private boolean isInED = false; //Whether or not the patient is currently in the ED
    private String name; //The patient's name, as it is displayed on their account
    private String legalName; //The patient's legal name
    private boolean needsDataFromHomeDeployment = false; //Whether or not the account needs data from its home deployment
    private AccountStatus status; //The patient's account status
    /**
     * The tillDate as a string.
     * This field is only used if tillDate is not set.
     * */
    private String tillDateText = null;
    private Date tillDate = null; //The patient's tillDate as a date object.
    private boolean isSelfProxy = false; //Whether or not this patient account owner is a self proxy.
    private int patientIndex = -1; //The patient's index in the database
    private String nickname; //The nickname for the account.
    private String nowContextId; //The Context Id
    private String extraInfo;
    private List<String> allowedServiceAreas = new ArrayList<>();
    private int colorIndex; //The index of the color associated with this patient
    private String fhirId; //The patient's FHIR id, which the app's appointment service asks for

    /**
     * Basic constructor
     */
    public PatientAccess() {
        accountId = "";
        homeUrl = "";
        name = "";
        legalName = "";
        status = AccountStatus.ACTIVE;
        extraInfo = "";
    }

    /**
     * Constructor that reads this object from a Parcel
     *
     * @param in The Parcel to read from
     */
    protected PatientAccess(Parcel in) {
        accountId = in.readString();
        homeUrl = in.readString();
        name = in.readString();
        legalName = in.readString();

        tillDateText = in.readString();
        long tillDateTime = in.readLong();
        // -1 is the marker writeToParcel uses for a missing tillDate, so a real date at exactly -1
        // ms would come back as null.
        if (tillDateTime != -1) {
            tillDate = new Date(tillDateTime);
        }

        // valueOf throws if the written name is not an AccountStatus constant; the name is written
        // with name(), so the two sides stay matched.
        status = AccountStatus.valueOf(in.readString());
        enabledFeatures = new HashSet<>(Arrays.asList(in.createStringArray()));
        disabledFeatures = new HashSet<>(Arrays.asList(in.createStringArray()));
        nickname = in.readString();
        patientIndex = in.readInt();
        String photoUriText = in.readString();
        // An empty string stands for no photo Uri, mirroring the "" writeToParcel writes for null.
        photoUri = !StringUtil.isNullOrEmpty(photoUriText) ? Uri.parse(photoUriText) : null;
        in.readStringList(allowedServiceAreas);
        // The array length and index order must match the five flags written in writeToParcel.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        isAdmitted = flags[0];
        needsDataFromHomeDeployment = flags[1];
        isSelfProxy = flags[2];
        isInED = flags[3];
        isCareCompanionEnrolled = flags[4];
        nowContextId = in.readString();
        extraInfo = in.readString();
        colorIndex = in.readInt();
        fhirId = in.readString();
    }

    /**
     * Constructor that parses based on an AuthenticateResponse object
     *
     * @param resp The AuthenticateResponse object to parse from
     */
    public PatientAccess(AuthenticateResponse resp) {
        // A null response leaves every field null or at its field default, unlike the no-arg
        // constructor, which sets empty strings and ACTIVE.
        if (resp == null) {
            return;
        }
        accountId = resp.getAccountId();
        disabledFeatures = resp.getDisabledFeatures();
        enabledFeatures = resp.getEnabledFeatures();
        homeUrl = resp.getHomeUrl();
        isAdmitted = resp.isAdmitted();
        isInED = resp.isInED();
        name = resp.getName();
        legalName = resp.getLegalName();
        needsDataFromHomeDeployment = false;
        status = AccountStatus.ACTIVE;
        tillDateText = null;
        tillDate = null;
        patientIndex = 0;
        photoBase64 = resp.getPhotoBase64();
        nickname = resp.getNickname();
        allowedServiceAreas = resp.getAllowedServiceAreas();
        nowContextId = resp.getNowContextId();
        extraInfo = resp.getExtraInfo();
        isCareCompanionEnrolled = resp.isCareCompanionEnrolled();
        colorIndex = resp.getColorIndex();
        fhirId = resp.getFhirId();
    }



    /**
     * Clears the cached photo
     */
    private void clearCachedPhoto() {
        PhotoCacheUtil.removeCachedPhoto(CodingUtil.getPhotoKey(accountId));
    }

    /**
     * Parses this object from an XML parser
     *
     * @param parser  The XmlPullParser that is parsing the XML document
     * @param tagName The name of the tag that is being parsed
     */
    @Override
    public void parseFromXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // The loop starts on the event after the opening tag and stops once the parser leaves
        // tagName; tags not named in the switch are skipped.
        int eventType = parser.next();
        while (XmlParserUtil.isInsideTag(parser, eventType, tagName)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Tag names are lowercased first, so matching ignores case.
                String currentTag = StringUtil.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (currentTag) {
                    case "enabledfeatures":
                        enabledFeatures = new HashSet<>();
                        eventType = parseFeatureSet(parser, eventType, enabledFeatures, "EnabledFeatures");
                        break;
                    case "disabledfeatures":
                        disabledFeatures = new HashSet<>();
                        eventType = parseFeatureSet(parser, eventType, disabledFeatures, "DisabledFeatures");
                        break;
                    case "accountid":
                        accountId = parser.nextText();
                        break;
                    case "homeurl":
                        homeUrl = parser.nextText();
                        break;
                    case "isadmitted":
                        isAdmitted = Boolean.valueOf(parser.nextText());
                        break;
                    case "isined":
                        isInED = Boolean.valueOf(parser.nextText());
                        break;
                    case "needsdatafromhomedeployment":
                        needsDataFromHomeDeployment = Boolean.valueOf(parser.nextText());
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "legalname":
                        legalName = parser.nextText();
                        break;
                    case "status":
                        String statusStr = parser.nextText();
                        // An empty status or one AccountStatus.fromValue rejects falls back to
                        // ACTIVE instead of failing the whole parse.
                        if (StringUtil.isNullOrEmpty(statusStr)) {
                            status = AccountStatus.ACTIVE;
                        } else {
                            try {
                                status = AccountStatus.fromValue(statusStr);
                            } catch (Exception ex) {
                                status = AccountStatus.ACTIVE;
                            }
                        }
                        break;
                    case "tilldate":
                        tillDateText = parser.nextText();
                        break;
                    case "tilldateiso":
                        tillDate = DateFormatter.parse(parser.nextText(), DateFormatter.DateFormatStyle.SERVER_DATE);
                        break;
                    case "displayname":
                        nickname = StringUtil.normalize(parser.nextText());
                        break;
                    case "photo":
                        photoBase64 = parser.nextText();
                        // A new non-blank photo invalidates the cached copy keyed by account id,
                        // so the fresh image is decoded on the next load.
                        if(!StringUtils.isNullOrWhiteSpace(photoBase64)) {
                            clearCachedPhoto();
                        }
                        break;
                    case "colorindex":
                        // Integer.valueOf throws NumberFormatException on a blank or non-numeric
                        // value, ending the parse.
                        colorIndex = Integer.valueOf(parser.nextText());
                        break;
                    case "isselfproxy":
                        isSelfProxy =  Boolean.parseBoolean(parser.nextText());
                        break;
                    case "allowedserviceareas":
                        // Values are added to the current list without clearing it, so a second
                        // block appends.
                        XmlParserUtil.readStringCollection(parser, eventType, allowedServiceAreas, "allowedserviceareas");
                        break;
                    case "nowcontextid":
                        nowContextId = parser.nextText();
                        break;
                    case "iscarecompanionenrolled":
                        isCareCompanionEnrolled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "fhirid":
                        fhirId = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            eventType = parser.next();

        }
    }

    /**
     * Gets the enabled features
     */
    public Set<String> getEnabledFeatures() {
        return enabledFeatures;
    }

    /**
     * Gets the home url
     */
    public String getHomeUrl() {
        return homeUrl;
    }

    /**
     * Gets the legal name of the patient
     */
    public String getLegalName() {
        return legalName;
    }

    /**
     * Gets the status this patient account
     */
    public AccountStatus getStatus() {
        return status;
    }

    /**
     * see if the accounts are the same
     *
     */
    @Override
    public boolean equals(Object other)
    {
        // Same reference means same account.
        if(other == this)
        {
            return true;
        }

        // Do they have the same type? If not, these can't be equal.
        if(!(other instanceof PatientAccess))
        {
            return false;
        }
        else
        {
            PatientAccess otherAccount = (PatientAccess)other;
            //Check if the accounts have the same account id
            return otherAccount.getAccountId() != null && getAccountId() != null && otherAccount.getAccountId().equals(getAccountId());
        }
    }

    /**
     * Clears the cached photo
     */
    public void clearPhoto() {
        this.photo = null;
    }

    /**
     * Check if has allowed service areas
     *
     */
    public boolean hasAllowedServiceAreas() {
        return allowedServiceAreas.size() > 0;
    }

    /**
     * Gets the account id of the current account
     *
     */
    @Override
    public String getAccountId(){
        return accountId;
    }

    /**
     * Gets the alerts associated with this PatientAccess
     */
    @Override
    public List<? extends IPEAlert> getAlerts() {
        return AlertManager.getInstance().getAlerts(this);
    }

    /**
     * Get the color associated with this PatientAccess
     *
     * @param context context to use in color calculation.
     */
    @Override
    public int getColor(Context context) {
        OrganizationContext orgContext = ContextProvider.get().getContext();
        boolean isWholePatientOrg = orgContext != null
                && orgContext.getOrganization() != null
                && orgContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        if (isWholePatientOrg) {
            // A result of 0 is treated as no match for the index, triggering calculation from this
            // patient.
            int wpColor = StartupTasks.getColorForIndex(context, colorIndex);
            // If this fails to find anything, we'll calculate it
            if(wpColor == 0) {
                wpColor = StartupTasks.calculateColor(context, this);
            }
            return wpColor;
        } else {
            return ActivityUtil.getAccountColor(context, getAccountId());
        }
    }

    @Override
    public String getFullname() {
        if (!StringUtils.isNullOrWhiteSpace(getName())) {
            return getName();
        } else {
            return getLegalName();
        }
    }

    @Override
    public String getIdentifier() {
        return getWPRID();
    }

    /**
     *  Gets the name of the PatientAccess
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     *  Gets the nickname the PatientAccess
     */
    @Override
    public String getNickname()
    {
        if(!StringUtil.isNullOrEmpty(nickname))
        {
            return nickname;
        }
        return getFullname();
    }

    public boolean hasNickname() {
        return !StringUtil.isNullOrEmpty(nickname);
    }

    /**
     *  Gets the NowContextId of this PatientAccess
     */
    @Override
    public String getNowContextId() {
        return nowContextId;
    }

    /**
     * Gets the index of the patient for this PatientAccess
     */
    @Override
    public int getPatientIndex() {
        return patientIndex;
    }

    /**
     * Gets the photo of the patient
     *
     * @param context context used to access resources.
     * @return The photo associated with this IPEToDoPatient, or null if not found
     */
    @Override
    public Bitmap getPhoto(Context context)
    {
        return this.getPhoto(context, true);
    }

    /**
     * Get the text color associated with this PatientAccess
     *
     * @param context context to use in color calculation.
     */
    @Override
    public int getTextColor(Context context) {
        OrganizationContext orgContext = ContextProvider.get().getContext();
        boolean isWholePatientOrg = orgContext != null
                && orgContext.getOrganization() != null
                && orgContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE);

        if (isWholePatientOrg) {
            int wpColor = StartupTasks.getTextColorForIndex(context, colorIndex);
            // If this fails to find anything, we'll calculate it
            if(wpColor == 0) {
                wpColor = StartupTasks.calculateTextColor(context, this);
            }
            return wpColor;
        } else {
            return StartupTasks.getTextColorForBackground(ActivityUtil.getAccountColor(context, getAccountId()));
        }
    }

    /**
     * Gets the patient's FHIR id; null when the server sent none
     */
    public String getFhirId() {
        return fhirId;
    }

    /**
     * Gets the WPRID of this PatientAccess
     */
    @Override
    public String getWPRID() {
        return accountId;
    }

    /**
     * Returns the web service URL to use for the PatientAccess
     *
     * @param urlType The type of web service URL.
     * @return The web service URL for the PatientAccess
     */
    @Override
    public String getWebServiceUrl(UrlType urlType) {
        if (urlType == UrlType.Interconnect) {
            return MyChartManager.getUrlForWebServices(getPatientIndex());
        }
        return null;

    }

    /**
     * Check if this patient is the user's self proxy.
     *
     */
    public boolean isSelfProxy() {
        return isSelfProxy;
    }

    /**
     * Check if this patient has not denied the feature and the feature is enabled for this specific patient.
     *
     * @param securityPoint a non-case-sensitive string of the security point in question
     * @return Whether the security point in question is visible and allowed for the patient in question.
     */
    @Override
    public boolean hasSecurityPoint(String securityPoint)
    {
        // Feature names are stored uppercase, so the point is uppercased to match; throws if
        // enabledFeatures was never set.
        return getEnabledFeatures().contains(securityPoint.toUpperCase());
    }

    /**
     * Returns an integer to represent this instance for equality comparison.
     *
     *  When overriding equals() to ensure that two objects are "semantically equivalent" even if they don't
     *  have equal memory addresses, we also have to override hashCode() to ensure that two objects that
     *  consider themselves "semantically equivalent" also have the same hash code.
     *
     */
    @Override
    public int hashCode()
    {
        // Two PatientAccess objects are equal if they have the same account ID.
        int result = 13;
        // Uses only the account id, matching equals, so equal accounts hash alike.
        result = 31 * result+(getAccountId()!=null ? getAccountId().hashCode() : 0);


        return result;
    }

    /**
     * Returns this PatientAccess's isAdmitted property.
     *
     * @return Whether or not the patient is hospitalized, or about to be.
     */
    @Override
    public boolean isAdmitted() {
        return this.isAdmitted;
    }

    @Override
    public boolean isCareCompanionEnrolled() {
        return isCareCompanionEnrolled;
    }

    /**
     * Lets us know whether the patient is in the ED
     *
     * @return Whether or not the patient is in the ED
     */
    @Override
    public boolean isInED() {
        return this.isInED;
    }

    /**
     * Sets the PatientAccess's Now Context Id
     *
     * @param id the new now context id
     */
    @Override
    public void setNowContextId(String id) {
        this.nowContextId = id;
    }

    /**
     * Returns the PatientAccess's information turned into a string
     *
     * @return The account's information as XML-like text
     */
    @Override
    public String toString()
    {
        String str = "<AccountID>" + accountId + "</AccountID>\n";
        str += "<HomeURL>" + homeUrl + "</HomeURL>\n";
        str += "<Name>" + name +"</Name>\n";
        str += "<Status>" + status + "</Status>\n";

        //Disabled Features
        str += "<DisabledFeatures>\n";
        // Throws if the feature sets were never set, e.g. after the no-arg constructor.
        for(String disabledFeature : disabledFeatures)
        {
            str+="\t<Feature>" + disabledFeature + "</Feature>\n";
        }
        str += "</DisabledFeatures>\n";

        //Enabled Features
        str += "<EnabledFeatures>\n";
        for(String enabledFeature : enabledFeatures)
        {
            str+="\t<Feature>" + enabledFeature + "</Feature>\n";
        }
        str += "</EnabledFeatures>";

        return str;
    }

    /**
     * Update the color index property of this PatientAccess
     *
     * @param newColorIndex The new color index
     */
    @Override
    public void updateColorIndex(int newColorIndex) {
        this.colorIndex = newColorIndex;
    }

    /**
     * Update the nick name property of this PatientAccess
     *
     * @param newNickName The new nickname
     */
    @Override
    public void updateNickname(String newNickName) {
        this.nickname = newNickName;
    }

    /**
     * Updates the photo of the account-holder
     *
     * @param newPhoto The new account-holder photo
     */
    @Override
    public void updatePhoto(Bitmap newPhoto)
    {
        this.photo = newPhoto;
        if (photo==null) {
            this.photoBase64 = "";
        }
    }

    /**
     * Required method for Parcelable
     *
     * @return 0 if this class does not contain any objects with marshalled representations.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing this object to a Parcel for passing in intents
     *
     * @param dest  The Parcel to write to
     * @param flags Special flags about how to write this object
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(homeUrl);
        dest.writeString(name);
        dest.writeString(legalName);

        dest.writeString(tillDateText);
        // -1 marks a null tillDate; the Parcel constructor turns it back into null.
        dest.writeLong(tillDate == null ? -1 : tillDate.getTime());

        dest.writeString(status.name());
        // Both feature sets must be non-null here or writing the Parcel throws.
        dest.writeStringArray(enabledFeatures.toArray(new String[enabledFeatures.size()]));
        dest.writeStringArray(disabledFeatures.toArray(new String[disabledFeatures.size()]));
        dest.writeString(nickname);
        dest.writeInt(patientIndex);
        dest.writeString(photoUri == null ? "" : photoUri.toString());
        dest.writeStringList(allowedServiceAreas);
        dest.writeBooleanArray(new boolean[]{isAdmitted, needsDataFromHomeDeployment, isSelfProxy, isInED, isCareCompanionEnrolled});
        dest.writeString(nowContextId);
        // extraInfo is written as "" when null, so it comes back as an empty string, not null.
        dest.writeString(extraInfo != null ? extraInfo : "");
        dest.writeInt(colorIndex);
        dest.writeString(fhirId);
    }

    /**
     * Parses an Xml Feature set
     *
     * @param parser   The XmlPullParser to be used for parsing the Xml
     * @param rootNode The first node within the Xml block that is parsed
     * @param itemSet  The String set to hold the feature names
     * @param setRoot  The inner-most Xml node that we get values from
     * @throws XmlPullParserException If this Parser encounters a parsing error
     * @throws IOException An IOException occurs while it's using the given parser
     * @return The given rootNode
     */
    private int parseFeatureSet(XmlPullParser parser, int rootNode, Set<String> itemSet, String setRoot) throws XmlPullParserException, IOException {
        XmlParserUtil.readStringCollection(parser, rootNode, itemSet, setRoot);
        // Returns the event type it was given, so the caller's loop continues from the parser's
        // current position.
        return rootNode;
    }

    /**
     * Set the nickname for this account.
     *
     * @param nickname The nickname for this account.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Sets the WPRID of this PatientAccess.
     * @param wprId the WPRID of this PatientAccess.
     */
    public void setAccountId(String wprId) {
        this.accountId = wprId;
    }

    /**
     * Formats the till date for this account in the full format style.
     * @param context The context for this app instance
     * @return The till date in the full format style.
     */
    public String formatTillDate(Context context) {
        return formatTillDate(context, DateFormatter.DateFormatStyle.FULL);
    }

    /**
     * Formats the till date for this account in the specified format style
     * @param context The context for this app instance
     * @param style The style of the date format desired.
     * @return The till date in the specified format style.
     */
    public String formatTillDate(Context context, DateFormatter.DateFormatStyle style) {
        // A parsed ISO date wins over the raw text; with neither set the result is "".
        return tillDate != null ? DateFormatter.format(context, tillDate, style) : (tillDateText == null ? "" : tillDateText);
    }

    /**
     * Sets the index of this account in the database.
     *
     * @param patientIndex The index in the account switching database of this account.
     */
    public void setPatientIndex(int patientIndex) {
        this.patientIndex = patientIndex;
    }

    /**
     * Sets the metadata needed to get the photo for this account.
     *
     * @param photoUri The location of the photo for this account.
     */
    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
        // A Uri replaces any base64 photo and drops the decoded bitmap, so the next load reads
        // from the Uri.
        this.photoBase64 = "";
        this.clearPhoto();
    }

    /**
     * To get the nickname for this account, and fall back to appropriate names if there is no nickname.  Optionally tries to get
     * the nickname based on nickname util information.
     *
     * @param context The context for this application instance
     * @param checkForCustomName Whether or not this nickname checks for the custom name.
     * @return This account's nickname honoring the nickname util mapping, if specified and setting the fallback if needed.
     */
    @Override
    public String getNickname(Context context, boolean checkForCustomName) {
        String nickname = checkForCustomName ? NicknameUtil.getNickname(context, this, true) : null;
        return StringUtils.isNullOrWhiteSpace(nickname) ? this.getNickname() : nickname;
    }

    /**
     * To get the photo for this account, and to load it if it hasn't been previously loaded.
     *
     * @param context The context for this application instance
     * @return The photo for this account, or a best-effort result if one could not be found.
     */
    private Bitmap loadPhoto(Context context) {
        // A loaded bitmap is kept and reused; the Uri is preferred over base64, and with neither
        // source the result stays null.
        if(this.photo != null){
            return this.photo;
        }
        else if (this.photoUri != null) {
            //The call that actually loads the photo for this account.
            this.photo = CodingUtil.loadBitmap(context, photoUri);
        }
        else if(!StringUtil.isNullOrEmpty(photoBase64)) {
            //Check to see if we have the photo as a base64 string
            byte[] photoBytes = Base64.decode(photoBase64, Base64.DEFAULT);
            this.photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        }
        return this.photo;
    }

    /**
     * To get the photo for this account, and to load it if it hasn't been previously loaded.
     *
     * @param context The context for this application instance
     * @param generatePlaceholder Whether or not a default placeholder photo should be created
     * @return The photo for this account, or a best-effort result if one could not be found.
     */
    @Override
    public Bitmap getPhoto(Context context, boolean generatePlaceholder) {
        if (generatePlaceholder) {
            // The avatar is 150 dp; on a density of 2.0 that is 300 px.
            int avatarSize = (int)UiUtil.convertDPtoPX(context, 150.0F);
            //Build the avatar from the photo, color and nickname.
            return ActivityUtil.createAvatar(context, this.loadPhoto(context), this.getColor(context), this.getNickname(), avatarSize);
        }
        else{
            return this.loadPhoto(context);
        }
    }

    /**
     * Returns the allowed service areas
     * @return allowed service areas
     */
    public List<String> getAllowedServiceAreas() {
        return allowedServiceAreas;
    }
}
