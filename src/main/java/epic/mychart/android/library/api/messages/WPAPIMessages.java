package epic.mychart.android.library.api.messages;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.general.IWPProvider;
import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.shared.WPAPIActivity;
import epic.mychart.android.library.api.springboard.WPAPIHomepage;
import epic.mychart.android.library.general.DeepLinkFactory;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.messages.Message;
import epic.mychart.android.library.messages.MessagesActivity;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.webapp.MyChartWebManager;

/**
 * A class to represent MyChart's WebParts API Messages
 * @WebPartsFeature
 */
public final class WPAPIMessages {
    /**
     * No instances are made; every member is static.
     */
    private WPAPIMessages() {
    }

    /**
     * @return Whether or not the user has access to Compose Customer Message
     */
    public static WPAccessResult accessResultForComposeCustomerServiceMessage() {
        // User must be logged in
        if (!CodingUtil.isAuthenticated()) {
            // Login is checked first so a logged-out user gets NOT_AUTHENTICATED even if the
            // feature is also unsupported or secured.
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        // The compose customer service message feature must be supported by the server
        if (!SpringboardFeature.GET_CUSTOMER_SERVICE.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        // The compose customer service message feature must pass its security check
        if (!SpringboardFeature.GET_CUSTOMER_SERVICE.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets an Intent to open the Compose Message view in the Compose Customer Service mode in MyChart.
     *
     * @param context The Android Context associated with the Intent.
     * @return The messages compose message view in the compose customer service mode intent.
     */
    public static Intent makeComposeCustomerServiceMessageIntent(Context context) {
        // Check if Customer Service compose messages can be viewed in MyChart
        if (accessResultForComposeCustomerServiceMessage() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The message type picks the customer service mode of the shared compose screen.
        return ComposeActivity.newIntent(context, Message.MessageType.kMessageTypeCustomerService);
    }

    /**
     * @return Whether or not the user has access to Compose Message (Medical Advice)
     */
    public static WPAccessResult accessResultForComposeMessage() {
        // User must be logged in
        if (!CodingUtil.isAuthenticated()) {
            // Medical advice compose is gated by its own springboard feature, separate from
            // customer service.
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        // The compose message feature must be supported by the server
        if (!SpringboardFeature.GET_MEDICAL_ADVICE.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        // The compose message feature must pass its security check
        if (!SpringboardFeature.GET_MEDICAL_ADVICE.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets an Intent to open the Compose Message (Medical Advice) view in MyChart.
     *
     * @param context The Android Context associated with the Intent.
     * @return The compose message (medical advice) view intent.
     */
    public static Intent makeComposeMessageIntent(Context context) {
        // Check if Compose Messages can be viewed in MyChart
        if (accessResultForComposeMessage() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // Same compose screen as customer service, opened in the medical advice mode.
        return ComposeActivity.newIntent(context, Message.MessageType.kMessageTypeMedicalAdvice);
    }

    /**
     * @return Whether or not the user has access to Message Details
     */
    public static WPAccessResult accessResultForMessageDetails() {
        // we can treat the two screens as the same
        return accessResultForMessageList();
    }

    /**
     * Gets an Intent to open the Message details view in MyChart.
     *
     * @param context The Android Context associated with the Intent.
     * @param messageCsn The message CSN to open the details view for.
     * @return The message details view intent.
     */
    public static Intent makeMessageDetailsIntent(Context context, String messageCsn) {
        // A null, empty or whitespace-only CSN yields null before any access check runs.
        if (StringUtils.isNullOrWhiteSpace(messageCsn)) {
            return null;
        }

        // First check if we can access the Activities Homepage with a deep link
        if (WPAPIHomepage.accessResultForHomepage() == WPAccessResult.ACCESS_ALLOWED) {
            // The deep link is built for the session's person, so it opens the message in that
            // person's context.
            IPEPerson person = AppSession.getPerson();
            return DeepLinkFactory.createIntent(WPAPIActivity.MessageDetails(messageCsn), person, context);
        }

        // If the message details cannot be accessed, return null
        if (accessResultForMessageDetails() != WPAccessResult.ACCESS_ALLOWED) {
            // Without the homepage, details follow the message list rules because
            // accessResultForMessageDetails defers to them.
            return null;
        }

        return MessagesActivity.newIntent(context, messageCsn);
    }

    /**
     * @return Whether or not the message list is accessible
     */
    public static WPAccessResult accessResultForMessageList() {
        // Order matches the other access checks: login, server support, then security.
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }

        // The message list feature must be supported by the server, with the web app it opens in
        if (!SpringboardFeature.MESSAGES_LIST.isServerSupported() || !MyChartWebManager.isWebAppAvailable()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }

        // The message list feature must pass its security check
        if (!SpringboardFeature.MESSAGES_LIST.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }

        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Gets an Intent to open the message list in MyChart.
     *
     * @param context The Android Context associated with the Intent.
     * @return The message list view intent.
     */
    public static Intent makeMessageListIntent(Context context) {
        // Check if we can access the message list
        if (accessResultForMessageList() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The activity class comes from the feature entry, so this opens whatever screen the
        // message list feature maps to.
        return new Intent(context, SpringboardFeature.MESSAGES_LIST.getActivityClass());
    }

    /**
     * @param provider Set this to the Provider object you wish to prefill in the recipient.
     * @param context The Android Context associated with the Intent.
     * @return The compose message view intent.
     */
    @SuppressWarnings("unused")
    public static Intent makeComposeMessageIntent(Context context, IWPProvider provider) {
        // The provider overload uses the same medical advice access rule as the plain compose
        // intent.
        if (accessResultForComposeMessage() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // The provider is passed through to prefill the recipient; this method does not check it.
        return ComposeActivity.newIntent(context, provider);
    }
}
