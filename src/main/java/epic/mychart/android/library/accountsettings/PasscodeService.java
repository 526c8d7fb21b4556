package epic.mychart.android.library.accountsettings;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.pushnotifications.WPAPIFirebaseMessagingService;
import epic.mychart.android.library.customobjects.DataResult;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.User;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.OrgPreferences;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The organization server's services for the account's devices (push registration, the
 * notification state, unlinking, the device credentials and their verification), the passcode,
 * the password and the account's preferences and two-factor state. Listeners are called on the
 * main thread.
 */
public final class PasscodeService {
    /**
     * Only static members, so the class is never instantiated.
     */
    private PasscodeService() {
    }

    /**
     * @return whether the organization's server sends push notifications
     */
    public static boolean isPushNotificationsSupported() {
        return AppSession.isServerFeatureAvailable("PUSH_NOTIFICATIONS");
    }

    /**
     * @return whether this device registers for push notifications, and so broadcasts
     * "WPRegistrationComplete"
     */
    public static boolean isRegistrationEnabled() {
        return isPushNotificationsSupported();
    }

    /**
     * @return whether passcode and password changes go ahead without re-entering the password;
     * never here
     */
    public static boolean isPasswordVerificationSkipped() {
        return false;
    }

    /**
     * Loads the account's devices.
     */
    public static void loadCurrentDevice(final DeviceLoadListener listener) {
        // Loads every device of the account, not only this one. The request has no body.
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<DeviceList>() {
            @Override
            public void onTaskCompleted(DeviceList response) {
                listener.onDeviceLoaded(new DataResult<>(response.devices));
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onDeviceNotLoaded(error);
            }
        }).sendRequest("api/Devices", null, DeviceList.class, "Devices");
    }

    /**
     * Saves the device's notification state on the server.
     *
     * @param register unused: the device keeps its registration
     */
    public static void saveDevice(Device device, boolean register, final DeviceSaveListener listener) {
        // The state is sent as ON or OFF, the names Device.parseXml reads back.
        String request = "<SaveDevice>" + XmlParserUtil.createElement("ID", device.getId())
                + XmlParserUtil.createElement("NotificationState", device.getNotificationState().name()) + "</SaveDevice>";
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<Answer>() {
            @Override
            public void onTaskCompleted(Answer response) {
                // An answer whose Success is not true goes to onFailSave. Only a failed call
                // reaches OnServerError.
                if (response.isSuccess()) {
                    listener.onSave();
                } else {
                    listener.onFailSave();
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.OnServerError(error);
            }
        }).sendRequest("api/Devices/Save", request, Answer.class, "DeviceResponse");
    }

    /**
     * Registers this device with its push token for the server's push notifications, then
     * broadcasts "WPRegistrationComplete" with the boolean "WPRegistrationCompleteResult". Without
     * a push token (no push service on the device) the callback hears of it and nothing is sent.
     *
     * @param silent unused: the registration shows nothing either way
     */
    public static void registerDevice(final Context context, boolean silent, PlayServicesCallback callback) {
        String token = WPAPIFirebaseMessagingService.getPushToken(context);
        // Without a token no request is sent and nothing is broadcast, so
        // RegistrationCompleteReceiver fires only when a request went out.
        if (token == null) {
            callback.onPlayServicesNotFound();
            return;
        }
        Device device = OrgPreferences.getCurrentDevice();
        String request = "<RegisterDevice>" + XmlParserUtil.createElement("ID", device.getId())
                + XmlParserUtil.createElement("AppID", device.getAppId())
                + XmlParserUtil.createElement("Name", device.getName())
                + XmlParserUtil.createElement("Token", token)
                + XmlParserUtil.createElement("NotificationState", device.getNotificationState().name()) + "</RegisterDevice>";
        // The application context is used because the request and the broadcast may outlast the
        // calling screen.
        final Context appContext = context.getApplicationContext();
        new ServiceTask<>(appContext, new ServiceTask.Listener<Answer>() {
            @Override
            public void onTaskCompleted(Answer response) {
                // The broadcast goes out on failure too, so receivers must read
                // WPRegistrationCompleteResult to learn the outcome.
                broadcastRegistration(appContext, response.isSuccess());
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                broadcastRegistration(appContext, false);
            }
        }).sendRequest("api/Devices/Register", request, Answer.class, "DeviceResponse");
    }

    private static void broadcastRegistration(Context context, boolean success) {
        Intent intent = new Intent("WPRegistrationComplete");
        intent.putExtra("WPRegistrationCompleteResult", success);
        // Local broadcasts reach only receivers in this process that registered through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Loads the notification types the user chose and those the organization offers.
     */
    public static void loadPreferences(final PreferencesLoadListener listener) {
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<GetPatientPreferencesResponse>() {
            @Override
            public void onTaskCompleted(GetPatientPreferencesResponse response) {
                listener.onPreferencesLoaded(response);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onPreferencesNotLoaded(error);
            }
        }).sendRequest("api/Preferences", null, GetPatientPreferencesResponse.class, "Preferences");
    }

    /**
     * Loads whether two-factor sign-in is on for the account.
     */
    public static void loadTwoFactorInfo(final TwoFactorLoadListener listener) {
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<TwoFactorInformation>() {
            @Override
            public void onTaskCompleted(TwoFactorInformation response) {
                listener.onTwoFactorInfoLoaded(response);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onTwoFactorInfoNotLoaded(error);
            }
        }).sendRequest("api/TwoFactor", null, TwoFactorInformation.class, "TwoFactorInfo");
    }

    /**
     * Has the server issue this device new credentials and stores them with the device.
     *
     * @param replace unused: the server always issues new ones
     */
    public static void loadCredentials(Context context, boolean replace, final CredentialsLoadListener listener) {
        // The request sends the stored device id, not one passed in.
        String request = "<DeviceCredentials>" + XmlParserUtil.createElement("ID", OrgPreferences.getDeviceId()) + "</DeviceCredentials>";
        new ServiceTask<>(context, new ServiceTask.Listener<Answer>() {
            @Override
            public void onTaskCompleted(Answer response) {
                if (response.isSuccess()) {
                    // Answer keys are lower case, hence "username". The credentials are stored
                    // before the listener runs, because LoadCredentialsListener starts
                    // verification at once and verifyDevice reads them from the stored device.
                    OrgPreferences.saveDeviceCredentials(response.get("username"), response.get("password"));
                    listener.onCredentialsLoaded();
                } else {
                    // A false Success and a failed call both report onCredentialsNotLoaded, and
                    // nothing is stored.
                    listener.onCredentialsNotLoaded();
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onCredentialsNotLoaded();
            }
        }).sendRequest("api/Devices/Credentials", request, Answer.class, "DeviceCredentials");
    }

    /**
     * Has the server check the device's stored credentials.
     *
     * @param silent unused: the verification shows nothing either way
     */
    public static void verifyDevice(Device device, boolean silent, final DeviceVerifyListener listener) {
        // The id comes from the given device and the credentials from the stored current device,
        // because devices the server lists carry none.
        Device current = OrgPreferences.getCurrentDevice();
        String request = "<VerifyDevice>" + XmlParserUtil.createElement("ID", device.getId())
                + XmlParserUtil.createElement("Username", current.getUsername())
                + XmlParserUtil.createElement("Password", current.getPassword()) + "</VerifyDevice>";
        sendForSuccess("api/Devices/Verify", request, "DeviceResponse", listener);
    }

    /**
     * Removes the device from the account on the server.
     */
    public static void unlinkDevice(String deviceId, String appId, final DeviceUnlinkListener listener) {
        String request = "<UnlinkDevice>" + XmlParserUtil.createElement("ID", deviceId)
                + XmlParserUtil.createElement("AppID", appId) + "</UnlinkDevice>";
        sendForSuccess("api/Devices/Unlink", request, "DeviceResponse", listener);
    }

    /**
     * Changes the user's password on the server.
     *
     * @param device unused: the password is the account's, for every device
     */
    public static void updatePassword(String userId, String newPassword, Device device, final PasswordUpdateListener listener) {
        String request = "<UpdatePassword>" + XmlParserUtil.createElement("Username", userId)
                + XmlParserUtil.createElement("NewPassword", newPassword) + "</UpdatePassword>";
        // userId is sent in the Username element.
        sendForSuccess("api/Password", request, "PasswordResponse", listener);
    }

    /**
     * Sets a passcode for the device on the server, which first checks the account's password.
     */
    public static void updatePasscode(User account, String password, String deviceId, final PasscodeServiceResultComponentCallback callback) {
        // A null account sends a null AccountID value.
        String request = "<UpdatePasscode>" + XmlParserUtil.createElement("AccountID", account == null ? null : account.getAccountId())
                + XmlParserUtil.createElement("Password", password)
                + XmlParserUtil.createElement("DeviceID", deviceId) + "</UpdatePasscode>";
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<Answer>() {
            @Override
            public void onTaskCompleted(Answer response) {
                // The server's Message, if there is one, becomes the error text. When it is
                // missing, getErrorMessage falls back to the generic text.
                callback.onFinish(new PasscodeServiceResult<Void>(response.isSuccess(), response.get("message")));
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.onFinish(new PasscodeServiceResult<Void>(false, error.getMessage()));
            }
        }).sendRequest("api/Passcode", request, Answer.class, "PasscodeResponse");
    }

    /**
     * A false Success and a failed call both give onComplete(false), so listeners cannot tell a
     * refusal from a failed request.
     */
    private static void sendForSuccess(String path, String request, String rootTag, final SuccessListener listener) {
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<Answer>() {
            @Override
            public void onTaskCompleted(Answer response) {
                listener.onComplete(response.isSuccess());
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onComplete(false);
            }
        }).sendRequest(path, request, Answer.class, rootTag);
    }

    /** Hears the account's devices. */
    public interface DeviceLoadListener {
        void onDeviceLoaded(DataResult<Device> result);

        void onDeviceNotLoaded(ErrorInfo error);
    }

    /** Hears that the device has no push service to register with. */
    public interface PlayServicesCallback {
        void onPlayServicesNotFound();
    }

    /** Hears whether the device was saved. */
    public interface DeviceSaveListener {
        void onSave();

        void OnServerError(ErrorInfo error);

        void onFailSave();
    }

    /** Hears the outcome of setting a passcode. */
    public interface PasscodeServiceResultComponentCallback {
        void onFinish(PasscodeServiceResult<Void> result);
    }

    /** Hears the account's preferences. */
    public interface PreferencesLoadListener {
        void onPreferencesLoaded(GetPatientPreferencesResponse preferences);

        void onPreferencesNotLoaded(ErrorInfo error);
    }

    /** Hears the account's two-factor state. */
    public interface TwoFactorLoadListener {
        void onTwoFactorInfoLoaded(TwoFactorInformation info);

        void onTwoFactorInfoNotLoaded(ErrorInfo error);
    }

    /** Hears whether the device's credentials were loaded. */
    public interface CredentialsLoadListener {
        void onCredentialsLoaded();

        void onCredentialsNotLoaded();
    }

    /** Hears whether a call succeeded. */
    public interface SuccessListener {
        void onComplete(boolean success);
    }

    /** Hears whether the device was verified. */
    public interface DeviceVerifyListener extends SuccessListener {
    }

    /** Hears whether the device was unlinked. */
    public interface DeviceUnlinkListener extends SuccessListener {
    }

    /** Hears whether the password was changed. */
    public interface PasswordUpdateListener extends SuccessListener {
    }

    /**
     * The outcome of a passcode service call.
     *
     * @param <T> the call's value; none for a passcode change
     */
    public static final class PasscodeServiceResult<T> {
        private final boolean success;
        private final String errorMessage;

        PasscodeServiceResult(boolean success, String errorMessage) {
            this.success = success;
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * @return the server's reason for the failure, or a generic one
         */
        public String getErrorMessage(Context context) {
            // A null or empty message gives the generic text.
            return StringUtil.isNullOrEmpty(errorMessage) ? context.getString(R.string.wp_base_error_message) : errorMessage;
        }
    }

    /** The {@code <Devices>} answer. */
    public static final class DeviceList implements XmlParserUtil.XmlReadable {
        final List<Device> devices = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // Each Device start tag, in any case, is read by Device.parseXml, which stops at
                // its end tag. An answer without devices leaves an empty list.
                if (event == XmlPullParser.START_TAG && "device".equals(StringUtil.toLowerCase(XmlParserUtil.getTagName(parser)))) {
                    Device device = new Device();
                    device.parseXml(parser, "Device");
                    devices.add(device);
                }
                event = parser.next();
            }
        }
    }

    /** An answer of single values, such as Success and Message. */
    public static final class Answer implements XmlParserUtil.XmlReadable {
        private final Map<String, String> values = new HashMap<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                if (event == XmlPullParser.START_TAG) {
                    // Keys are lower-cased, so get() must be called with lower-case names. A
                    // repeated tag keeps its last value. nextText throws XmlPullParserException
                    // for an element with child elements, so the answer must be flat.
                    String name = StringUtil.toLowerCase(XmlParserUtil.getTagName(parser));
                    values.put(name, parser.nextText());
                }
                event = parser.next();
            }
        }

        String get(String name) {
            return values.get(name);
        }

        boolean isSuccess() {
            // parseBoolean is true only for "true" in any case, so a missing Success reads as
            // false.
            return Boolean.parseBoolean(values.get("success"));
        }
    }
}
