/*
 * Describes the signed-in user's organization. AuthenticateResponse hands its Organization element
 * to parseXml, which fills the id, the names and the feature set. The IPEOrganization methods then
 * answer from that set and from the library's resources. Feature checks compare names exactly,
 * theme colours come from a fixed table of colour resources, and the logo is a fixed drawable.
 */
package epic.mychart.android.library.general;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The organization of the signed-in user and the features its server offers.
 */
public class Organization implements IPEOrganization {
    /** The branding colour of each {@link IPETheme.BrandedColor}, in its order. */
    private static final int[] BRANDED_COLORS = {R.color.wp_brand_background, R.color.wp_themed_header,
            R.color.wp_positive_bright, R.color.wp_action_button_default_back};

    private String id;
    private String name;
    private String websiteName;
    /**
     * Filled only by parseXml and empty until then, so every feature check answers false before
     * parsing.
     */
    private final Set<String> features = new HashSet<>();

    /**
     * Walks the element the same way as AuthenticateResponse.parseXml: tag names are compared in
     * lower case, unknown tags are skipped, and the loop ends at the closing tagName.
     */
    void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        id = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "websitename":
                        websiteName = parser.nextText();
                        break;
                    case "features":
                        XmlParserUtil.readStringCollection(parser, event, features, "Features");
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    @Override
    public boolean isFeatureAvailable(SupportedFeature feature) {
        // Uses the enum constant's name as the server feature name, so the two must be spelt
        // alike, letter case included.
        return hasServerFeature(feature.name());
    }

    /**
     * @param feature a server feature name, such as APPOINTMENTS
     */
    public boolean hasServerFeature(String feature) {
        return features.contains(feature);
    }

    /**
     * @return the organization's branding, from the library's branding colours
     */
    @Override
    public IPETheme getTheme() {
        // Each BrandedColor picks the table entry at its ordinal, so the table's order must follow
        // the enum's. An ordinal past the last entry throws ArrayIndexOutOfBoundsException. A new
        // theme object is made on each call.
        return (context, color) -> ContextCompat.getColor(context, BRANDED_COLORS[color.ordinal()]);
    }

    @Override
    public void getBrandLogo(Context context, BrandLogoListener listener) {
        // Calls the listener at once, before this method returns, with the library's logo
        // drawable.
        listener.onBrandLogo(ContextCompat.getDrawable(context, R.drawable.wp_brand_logo));
    }

    /**
     * @return false: the server sends no setting that turns the onboarding off
     */
    @Override
    public boolean shouldSuppressHomepageOnboarding(Context context) {
        return false;
    }
}
