package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.Nullable;

import epic.mychart.android.library.accountsettings.Device;
import epic.mychart.android.library.general.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Settings stored on this device for the organization signed in to: the passcode and fingerprint
 * sign-in (the secondary login) and whose they are, and this device's push registration and
 * credentials. The device id is the same for every organization.
 */
public final class OrgPreferences {
    private static final String PREFERENCES = "wp_org_preferences";
    private static final String DEVICE_PREFERENCES = "wp_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PASSCODE = "passcode";
    private static final String KEY_FINGERPRINT = "fingerprint";
    private static final String KEY_SECONDARY_USER = "secondary_user";
    private static final String KEY_SECONDARY_NAME = "secondary_name";
    private static final String KEY_NOTIFICATIONS = "notifications";
    private static final String KEY_UNREGISTERED = "unregistered";
    private static final String KEY_DEVICE_USER = "device_user";
    private static final String KEY_DEVICE_PASSWORD = "device_password";

    private static Device currentDevice;
    private static String currentDeviceOrganization;

    private OrgPreferences() {
    }

    private static SharedPreferences preferences() {
        String organizationId = AppSession.getEnvironmentId();
        return AppSession.getApplicationContext().getSharedPreferences(
                "wp_org_" + (organizationId == null ? "" : organizationId), Context.MODE_PRIVATE);
    }

    /**
     * @return this installation's device id, made the first time it is asked for
     */
    public static synchronized String getDeviceId() {
        SharedPreferences device = AppSession.getApplicationContext().getSharedPreferences(DEVICE_PREFERENCES, Context.MODE_PRIVATE);
        String id = device.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * @return this device for the organization, with its stored notification state and credentials
     */
    public static synchronized Device getCurrentDevice() {
        String organizationId = AppSession.getEnvironmentId();
        if (currentDevice == null || !StringUtil.isEqual(organizationId, currentDeviceOrganization)
                || !currentDevice.getId().equals(getDeviceId())) {
            SharedPreferences preferences = preferences();
            currentDevice = new Device(getDeviceId(), AppSession.getApplicationContext().getPackageName(), Build.MODEL,
                    preferences.getBoolean(KEY_NOTIFICATIONS, true) ? Device.NotificationState.ON : Device.NotificationState.OFF);
            currentDevice.setCredentials(preferences.getString(KEY_DEVICE_USER, null), preferences.getString(KEY_DEVICE_PASSWORD, null));
            currentDeviceOrganization = organizationId;
        }
        return currentDevice;
    }

    /**
     * Stores the credentials the server issued this device.
     */
    public static void saveDeviceCredentials(String username, String password) {
        preferences().edit().putString(KEY_DEVICE_USER, username).putString(KEY_DEVICE_PASSWORD, password).apply();
        getCurrentDevice().setCredentials(username, password);
    }

    public static void saveNotificationState(boolean on) {
        preferences().edit().putBoolean(KEY_NOTIFICATIONS, on).apply();
    }

    public static void setUnregistered(boolean unregistered) {
        preferences().edit().putBoolean(KEY_UNREGISTERED, unregistered).apply();
    }

    /**
     * @return the user name of the user whose passcode or fingerprint sign-in is set here, or null
     */
    public static String getSecondaryLoginUser() {
        return preferences().getString(KEY_SECONDARY_USER, null);
    }

    /**
     * @return the name of the user whose passcode or fingerprint sign-in is set here, or null
     */
    public static String getSecondaryLoginName() {
        return preferences().getString(KEY_SECONDARY_NAME, null);
    }

    public static boolean isPasscodeEnabled() {
        return preferences().getString(KEY_PASSCODE, null) != null;
    }

    public static boolean isFingerprintEnabled() {
        return preferences().getBoolean(KEY_FINGERPRINT, false);
    }

    /**
     * Sets the passcode sign-in for the signed-in user, or removes it (null).
     */
    public static void savePasscode(Context context, String passcode) {
        SharedPreferences.Editor editor = preferences().edit();
        if (passcode == null) {
            editor.remove(KEY_PASSCODE);
        } else {
            editor.putString(KEY_PASSCODE, digest(passcode));
        }
        saveSecondaryLogin(editor, passcode != null || isFingerprintEnabled());
    }

    /**
     * @return the passcode's SHA-256 digest, salted with the device id, so the code itself is not
     * stored
     */
    private static String digest(String passcode) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(getDeviceId().getBytes(StandardCharsets.UTF_8));
            byte[] digest = sha.digest(passcode.getBytes(StandardCharsets.UTF_8));
            return CodingUtil.encodeBytes(digest, digest.length);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the fingerprint sign-in on for the signed-in user, or off.
     */
    public static void setFingerprintEnabled(boolean enabled) {
        saveSecondaryLogin(preferences().edit().putBoolean(KEY_FINGERPRINT, enabled), enabled || isPasscodeEnabled());
    }

    /**
     * Makes the signed-in user the owner of the secondary login while one is in use, no one's
     * once neither is.
     */
    private static void saveSecondaryLogin(SharedPreferences.Editor editor, boolean inUse) {
        User user = AppSession.getCurrentUser();
        if (inUse && user != null) {
            editor.putString(KEY_SECONDARY_USER, AppSession.getUsername()).putString(KEY_SECONDARY_NAME, user.getName());
        } else if (!inUse) {
            editor.remove(KEY_SECONDARY_USER).remove(KEY_SECONDARY_NAME);
        }
        editor.apply();
    }

    /**
     * Stores a value for the account; null removes it.
     */
    public static void setAccountValue(String accountId, @Nullable String value) {
        AppSession.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(accountId, value).apply();
    }
}
