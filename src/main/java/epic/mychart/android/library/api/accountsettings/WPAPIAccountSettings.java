package epic.mychart.android.library.api.accountsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.accountsettings.AccountSettingsActivity;
import epic.mychart.android.library.accountsettings.Device;
import epic.mychart.android.library.accountsettings.PasscodeService;
import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.customobjects.DataResult;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.OrgPreferences;

/**
 * Provides access to account settings
 */
public final class WPAPIAccountSettings {
    //Constants
    /** Broadcast to community connection update */
    public static final String COMMUNITY_CONNECTION_UPDATE = "epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE";

    /** Listener for push notifications */
    public interface WPAPIPushNotificationsListener {
        /**
         * Returns the push notifications status
         * @param status The new push notifications status
         */
        void onPushNotificationsStatusReturned(WPPushNotificationsStatus status);

        /**
         * Returns the result of trying to set the push notifications status
         * @param result The result of trying to set the push notifications status
         */
        void onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult result);
    }

    /** Push notifications status */
    public enum WPPushNotificationsStatus {
        /**
         * NOT_SUPPORTED is returned before any device load is attempted.
         */
        ON,
        OFF,
        NOT_SUPPORTED;
    }

    /** Status result */
    public enum WPSetPushNotificationsStatusResult {
        /**
         * TURNED_ON and FAILED_TO_TURN_ON are only reported when isOn is true, and the OFF pair
         * only when it is false. NOT_SUPPORTED can be reported for either request.
         */
        TURNED_ON,
        FAILED_TO_TURN_ON,
        TURNED_OFF,
        FAILED_TO_TURN_OFF,
        NOT_SUPPORTED;
    }

    /** Private constructor to ensure static utility class */
    private WPAPIAccountSettings() {
    } //private constructor

    /** Returns the access result for account settings */
    public static WPAccessResult accessResultForAccountSettings() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            // The checks run in a fixed order: authentication, then server support, then security.
            // The first one that fails is returned, so only one reason is reported.
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support account settings
        SpringboardFeature f = SpringboardFeature.ACCOUNT_SETTINGS;
        if (!f.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        //Return missing security, if account settings not in form response security
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the current status of the push notifications */
    public static void getPushNotificationsStatus(final WPAPIPushNotificationsListener listener) {
        // In this case the listener is called synchronously with NOT_SUPPORTED, before the method
        // returns and without loading the device. The ON and OFF results arrive later through the
        // load callback.
        if (!PasscodeService.isPushNotificationsSupported()) { // Check if Push Notifications are supported first
            listener.onPushNotificationsStatusReturned(WPAPIAccountSettings.WPPushNotificationsStatus.NOT_SUPPORTED);
            return;
        }
        // A failed device load is reported as OFF, so the listener cannot tell a load error from
        // push notifications being turned off.
        PasscodeService.loadCurrentDevice(new PasscodeService.DeviceLoadListener() {
                @Override
                public void onDeviceLoaded(DataResult<Device> result) {
                    if (AccountSettingsActivity.isCurrentDeviceOn(result.getResult())) {
                        listener.onPushNotificationsStatusReturned(WPAPIAccountSettings.WPPushNotificationsStatus.ON);
                    } else {
                        listener.onPushNotificationsStatusReturned(WPAPIAccountSettings.WPPushNotificationsStatus.OFF);
                    }
                }

                @Override
                public void onDeviceNotLoaded(ErrorInfo error) {
                    listener.onPushNotificationsStatusReturned(WPAPIAccountSettings.WPPushNotificationsStatus.OFF);
                }
            });
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeAccountSettingsIntent(Context context) {
        // Any result other than ACCESS_ALLOWED gives null, so callers must check for null before
        // calling startActivity.
        if (accessResultForAccountSettings() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        return AccountSettingsActivity.makeIntent(context);
    }

    /**
     * Sets the push notification status. The success of the operation will be returned
     * as a WPSetPushNotificationsStatusResult to the callback.
     * <p/>
     */
    public static void setPushNotificationsStatus(final Context context, final WPAPIPushNotificationsListener listener, boolean isOn) {
        // In this case NOT_SUPPORTED is delivered synchronously and no local or server state
        // changes.
        if (!PasscodeService.isPushNotificationsSupported()) { // Check if Push Notifications are supported first
            listener.onSetPushNotificationsStatusResultReturned(WPAPIAccountSettings.WPSetPushNotificationsStatusResult.NOT_SUPPORTED);
            return;
        }

        // Keep the state from before the change so every failure path below can put the in-memory
        // device back the way it was.
        final Device device = OrgPreferences.getCurrentDevice();
        final Device.NotificationState previousNotificationState = device.getNotificationState();

        if (isOn) {
            // Update state locally.
            device.setNotificationState(Device.NotificationState.ON);

            // The ON state is saved before registration has finished, so it is already stored
            // while the result is still pending.
            Device.saveNotificationState(device.getNotificationState());

            // Register device to turn notification on
            Device.setUnregistered(false);
            // The only failure reported directly here is missing Play Services. Every other
            // outcome of registration arrives through the broadcast registered below.
            PasscodeService.registerDevice(context, false, new PasscodeService.PlayServicesCallback() {
                @Override
                public void onPlayServicesNotFound() {
                    // Load state locally.
                    device.setNotificationState(previousNotificationState);

                    listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.FAILED_TO_TURN_ON);
                }
            });

            // Register device registration completion to notify whether status is successfully updated or not.
            IntentFilter intentFilter = new IntentFilter();
            // This action and the "WPRegistrationCompleteResult" extra must match what the
            // registration flow broadcasts. If they don't match, the listener never receives a
            // result for turning push notifications on.
            intentFilter.addAction("WPRegistrationComplete");

            final LocalBroadcastManager broadcastReceiverMgr = LocalBroadcastManager.getInstance(context);

            // LocalBroadcastManager only delivers broadcasts sent within this app process.
            broadcastReceiverMgr.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context brContext, Intent intent) {
                    // A null intent is ignored and the receiver stays registered until a real
                    // result arrives.
                    if (intent != null) {
                        // A broadcast without the extra defaults to false, which is reported as
                        // FAILED_TO_TURN_ON.
                        boolean registrationResult = intent.getBooleanExtra("WPRegistrationCompleteResult", false);

                        if (registrationResult) {
                            listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.TURNED_ON);
                        } else {
                            // Load state locally.
                            device.setNotificationState(previousNotificationState);

                            listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.FAILED_TO_TURN_ON);
                        }

                        // Unregister after first callback.
                        broadcastReceiverMgr.unregisterReceiver(this);
                    }
                }
            }, intentFilter);

        } else {
            // Update state locally.
            device.setNotificationState(Device.NotificationState.OFF);

            // Save new status to server.
            PasscodeService.saveDevice(device, false, new PasscodeService.DeviceSaveListener() {
                @Override
                public void onSave() {
                    // The unregistered flag is set only after the server confirms the save. On
                    // either failure path it keeps its earlier value.
                    Device.setUnregistered(true);

                    listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.TURNED_OFF);
                }

                @Override
                public void OnServerError(ErrorInfo error) {
                    // Load state locally.
                    device.setNotificationState(previousNotificationState);

                    // A server error and a failed save both surface as FAILED_TO_TURN_OFF, so the
                    // caller cannot tell them apart.
                    listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.FAILED_TO_TURN_OFF);
                }

                @Override
                public void onFailSave() {
                    // Load state locally.
                    device.setNotificationState(previousNotificationState);

                    listener.onSetPushNotificationsStatusResultReturned(WPSetPushNotificationsStatusResult.FAILED_TO_TURN_OFF);
                }
            });
        }
    }
}
