/*
 * Callbacks that AccountSettingsActivity passes to PasscodeService calls, to its local broadcast
 * and to its dialogs; each one keeps the activity so it can call back into it. Server answers move
 * the activity forward. Loaded credentials lead to verifyDevice. A verification, an unlink or a
 * push registration ends in loadDevices. A preferences load or a password change ends in
 * showDevicesFrame. The activity's verificationInProgress and locationCheckInProgress flags are
 * cleared here when credentials fail to load or a verification completes. The dialog listeners
 * change the passcode and fingerprint sign-in through OrgPreferences, then have the settings
 * fragment refresh its passcode state.
 */
package epic.mychart.android.library.accountsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.OrgPreferences;

import java.util.ArrayList;
import java.util.List;

// The listeners of AccountSettingsActivity's server calls and dialogs.

/** After the device's credentials are loaded, the device is verified with them. */
final class LoadCredentialsListener implements PasscodeService.CredentialsLoadListener {
    private final AccountSettingsActivity activity;

    LoadCredentialsListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCredentialsLoaded() {
        // PasscodeService.verifyDevice sends the current device's stored username and password,
        // which loadCredentials saved just before calling here, so verification has to wait for
        // this callback.
        activity.verifyDevice();
    }

    @Override
    public void onCredentialsNotLoaded() {
        // With no credentials there is nothing to verify, so the attempt ends here with both
        // in-progress flags cleared, as VerifyDeviceListener does when it completes.
        activity.verificationInProgress.set(false);
        activity.locationCheckInProgress.set(false);
    }
}

/** Once the device's push registration is done, the devices and preferences are loaded again. */
final class RegistrationCompleteReceiver extends BroadcastReceiver {
    private final AccountSettingsActivity activity;

    RegistrationCompleteReceiver(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The WPRegistrationCompleteResult extra is not read, so a failed registration reloads the
        // devices and preferences just as a successful one does.
        activity.loadDevices();
        activity.refreshPreferences();
    }
}

/** The positive button opens the system's notification settings of the app. */
final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    NotificationSettingsClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; any other button leaves the settings unopened.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // ACTION_APP_NOTIFICATION_SETTINGS needs EXTRA_APP_PACKAGE to know which app's
            // notification settings to show.
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
    }
}

/** Hands the reloaded preferences to the devices fragment and shows the settings again. */
final class LoadPreferencesListener implements PasscodeService.PreferencesLoadListener {
    private final AccountSettingsActivity activity;

    LoadPreferencesListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreferencesLoaded(GetPatientPreferencesResponse preferences) {
        // The fragment keeps the preferences across configuration changes, so it gets them before
        // the frame is shown.
        activity.devicesFragment.setPreferences(preferences);
        activity.showDevicesFrame();
    }

    @Override
    public void onPreferencesNotLoaded(ErrorInfo error) {
        // On failure the fragment keeps the preferences it already had, and the settings are shown
        // again either way.
        activity.showDevicesFrame();
    }
}

/** Ends the location check once the server has checked the device; the devices are reloaded. */
final class VerifyDeviceListener implements PasscodeService.DeviceVerifyListener {
    private final AccountSettingsActivity activity;

    VerifyDeviceListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success) {
        // Both flags are cleared whatever the outcome, so a failed check ends the attempt just as
        // a passed one does. The reload then shows the server's current status for the device.
        activity.verificationInProgress.set(false);
        activity.locationCheckInProgress.set(false);
        activity.loadDevices();
    }
}

/** Reloads the devices once one is unlinked. */
final class UnlinkDeviceListener implements PasscodeService.DeviceUnlinkListener {
    private final AccountSettingsActivity activity;

    UnlinkDeviceListener(AccountSettingsActivity activity, Device device) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success) {
        // The devices are reloaded on failure too, so the list matches what the server holds.
        activity.loadDevices();
    }
}

/** Shows the settings again with the outcome of a password change. */
final class UpdatePasswordListener implements PasscodeService.PasswordUpdateListener {
    private final AccountSettingsActivity activity;

    UpdatePasswordListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success) {
        // The devices frame comes back before the toast, whichever way the change went.
        activity.showDevicesFrame();
        Toast.makeText(activity, success ? R.string.wp_settings_password_changed : R.string.wp_base_error_message,
                Toast.LENGTH_SHORT).show();
    }
}

/** Unlinks the device the user confirmed. */
final class RemoveDeviceClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;
    private final Device device;

    RemoveDeviceClickListener(AccountSettingsActivity activity, Device device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The device was fixed when this listener was built, so one listener serves one
        // confirmation dialog.
        activity.unlinkDevice(device);
    }
}

/** Unlinks every device but this one, then reloads the devices. */
final class RemoveAllDevicesClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    RemoveAllDevicesClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative or neutral button leaves every device linked.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // The list is copied so that the removal below works on a list of its own.
        final List<Device> others = new ArrayList<>(activity.getDevices());
        // Device.equals compares only id and appId, so this removes the server's entry for this
        // device even when it is a different instance. If this device is not listed, every listed
        // device is unlinked.
        others.remove(activity.getCurrentDevice());
        // A one-element array serves as a counter the anonymous listeners can change, since a
        // captured local must be effectively final. With three other devices it counts 3, 2, 1, 0,
        // and the list reloads once, after the last answer, whether it succeeded or not. With no
        // other device, no request is sent and nothing reloads.
        final int[] pending = {others.size()};
        for (Device device : others) {
            PasscodeService.unlinkDevice(device.getId(), device.getAppId(), new PasscodeService.DeviceUnlinkListener() {
                @Override
                public void onComplete(boolean success) {
                    if (--pending[0] == 0) {
                        activity.loadDevices();
                    }
                }
            });
        }
    }
}

/** Removes the passcode sign-in. */
final class RemovePasscodeClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    RemovePasscodeClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saving a null passcode clears the stored one; the settings fragment is then told to
        // refresh its passcode state.
        OrgPreferences.savePasscode(activity, null);
        activity.settingsFragment.refreshPasscodeState();
    }
}

/** Turns the fingerprint sign-in off. */
final class RemoveFingerprintClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    RemoveFingerprintClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the OrgPreferences flag changes; no server call is made.
        OrgPreferences.setFingerprintEnabled(false);
        activity.settingsFragment.refreshPasscodeState();
    }
}

/** Turns the fingerprint sign-in on for the signed-in user. */
final class AddFingerprintClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    AddFingerprintClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // As in removal, only the OrgPreferences flag is set, and then the fragment refreshes.
        OrgPreferences.setFingerprintEnabled(true);
        activity.settingsFragment.refreshPasscodeState();
    }
}

/** Drops the other user's secondary login, then sets a passcode. */
final class SetNewPasscodeClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    SetNewPasscodeClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the fingerprint flag and the passcode are cleared before togglePasscode, so the new
        // passcode does not sit beside the earlier sign-in.
        OrgPreferences.setFingerprintEnabled(false);
        OrgPreferences.savePasscode(activity, null);
        activity.togglePasscode();
    }
}

/** Drops the other user's secondary login, then sets the fingerprint sign-in. */
final class SetNewFingerprintClickListener implements DialogInterface.OnClickListener {
    private final AccountSettingsActivity activity;

    SetNewFingerprintClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same clearing as SetNewPasscodeClickListener, after which toggleFingerprint starts
        // the fingerprint sign-in instead.
        OrgPreferences.setFingerprintEnabled(false);
        OrgPreferences.savePasscode(activity, null);
        activity.toggleFingerprint();
    }
}
