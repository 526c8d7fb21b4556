/*
 * Shows the account settings screen. A headless devices fragment loads the device list,
 * preferences and two-factor info, and each of its load callbacks calls showLoadedContent. Once
 * that fragment reports it is loaded, showLoadedContent hides the loading view and puts a new
 * settings fragment in the devices frame. Actions from the settings fragment open dialogs or call
 * PasscodeService with listener objects that call back into this activity. Actions that need a
 * password go through verifyPasswordForRequest, and onActivityResult then acts on the request
 * code: 3 submits a password, 4 starts a new passcode under code 1, and 5 starts a passcode update
 * under code 2.
 */
package epic.mychart.android.library.accountsettings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtil;
import epic.mychart.android.library.familyaccess.WebFamilyAccessActivity;
import epic.mychart.android.library.general.DeepLinkFactory;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.ArrivalReminderManager;
import epic.mychart.android.library.passcode.PasscodeSettingActivity;
import epic.mychart.android.library.prelogin.OrgDialogs;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.FeatureFlags;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.OrgPreferences;
import epic.mychart.android.library.utilities.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity that shows the account settings, including the devices that are linked to the user's account.
 */
public class AccountSettingsActivity extends TitledMyChartActivity implements DevicesFragment.Listener, SettingsFragment.Listener {

    /**
     * Headless fragment that holds the loaded devices, preferences and two-factor info; most
     * getters here return its data, or a fallback when it is null.
     */
    DevicesFragment devicesFragment;
    /**
     * The visible settings fragment; showLoadedContent replaces it with a new instance each time
     * it runs.
     */
    SettingsFragment settingsFragment;
    private View devicesFrame;
    private View loadingView;
    private BroadcastReceiver registrationReceiver;

    /**
     * Read from the launch intent only on first creation, then cleared by showLoadedContent after
     * it opens the passcode toggle once.
     */
    private boolean passcodeImmediately;

    /**
     * Username captured in onInitialize; if a secondary login user is set and differs from it,
     * passcode and fingerprint actions show the "in use" dialog instead.
     */
    String userId;

    /**
     * Set through getAndSet in onLocationSettingClicked, so a second tap during a running check
     * shows the in-progress message instead of starting another check.
     */
    final AtomicBoolean locationCheckInProgress = new AtomicBoolean();
    /**
     * Guards the credential load in checkLoginCredentials; getAndSet returns the old value, so
     * only the first caller goes on to load credentials.
     */
    final AtomicBoolean verificationInProgress = new AtomicBoolean();

    public static Intent createIntent(Context context) {
        return new Intent(context,
                AccountSettingsActivity.class);
    }

    /**
     * Same intent as createIntent.
     */
    public static Intent makeIntent(Context context) {
        return createIntent(context);
    }

    /**
     * Adds the boolean extra that onCreate reads, so the passcode toggle opens on its own once the
     * content has loaded.
     */
    public static Intent createPasscodeImmediateIntent(Context context) {
        Intent intent = new Intent(context, AccountSettingsActivity.class);
        intent.putExtra(".device.AccountSettingsActivity#PASSCODE_IMMEDAITELY", true);
        return intent;
    }

    @Override
    protected void initViews() {
        setTitle(SpringboardFeature.ACCOUNT_SETTINGS.getName(this));
        View devicesRoot = findViewById(R.id.wp_devices_root);
        if (devicesRoot != null) {
            devicesRoot.setBackgroundColor(AppSession.getBackgroundColor());
        }
        devicesFrame = findViewById(R.id.wp_devices_frame);
        loadingView = findViewById(R.id.Loading_Container);
        // The frame stays hidden until data has loaded; showDevicesFrame swaps the two views back.
        showLoadingView();

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_act_devices;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, so the extra is not read again
        // and passcodeImmediately keeps its default of false.
        if (bundle != null) {
            return;
        }
        passcodeImmediately = getIntent().getBooleanExtra(".device.AccountSettingsActivity#PASSCODE_IMMEDAITELY", false);
    }

    /**
     * Reloads the devices, then checks the username and password stored for the current device. If
     * either is empty, credentials are loaded through PasscodeService; otherwise the device is
     * verified directly. If the current device's status is ON, the org dialogs are shown
     * afterwards.
     */
    private void checkLoginCredentials() {
        loadDevices();
        String username = OrgPreferences.getCurrentDevice().getUsername();
        String password = OrgPreferences.getCurrentDevice().getPassword();

        if (StringUtil.isNullOrEmpty(username) || StringUtil.isNullOrEmpty(password)) {
            // A true return means a verification was already running, so both flags are reset and
            // no second credential load starts.
            if (verificationInProgress.getAndSet(true)) {
                // Return if another verification is running.
                loadDevices();
                verificationInProgress.set(false);
                locationCheckInProgress.set(false);
                return;
            }

            PasscodeService.loadCredentials(this, true, new LoadCredentialsListener(this));
        } else {
            verifyDevice();
        }
        if (OrgPreferences.getCurrentDevice().getStatus() == Device.Status.ON) {
            OrgDialogs.show();
        }
    }

    @Override
    protected boolean isRefreshEnabled() { return  false; }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    public void onPasscodeUpdateRequested() {
        // With no passcode set, there is nothing to update.
        if (!OrgPreferences.isPasscodeEnabled()) {
            return;
        }

        // When another user owns the secondary login, the dialog offers to set a new passcode.
        // Otherwise the password is checked under request code 5, and its result starts an UPDATE
        // passcode setting with code 2.
        if(!StringUtil.isNullOrEmpty(OrgPreferences.getSecondaryLoginUser()) && !StringUtil.isEqual(userId, OrgPreferences.getSecondaryLoginUser())){
            showSecondaryLoginInUse(true);
        }else{
            verifyPasswordForRequest(5, getString(R.string.wp_passcode_update_title));
        }
    }

    public void startPasscodeSetting(String password, int requestCode) {
        // Only request code 2 gives UPDATE; every other code, including the 1 used after request
        // 4, gives NEW.
        Intent intent = PasscodeSettingActivity.createIntent(AccountSettingsActivity.this, ((requestCode == 2) ? PasscodeSettingActivity.SettingType.UPDATE : PasscodeSettingActivity.SettingType.NEW), password);

        startActivityForResult(intent, requestCode);
    }

    @Override
    public GetPatientPreferencesResponse getPreferences() {
        // Null before onInitialize has created the fragment.
        if (devicesFragment != null) {
            return devicesFragment.getPreferences();
        }
        return null;
    }

    @Override
    protected void onInitialize(Bundle state) {
        super.onInitialize(state);

        // The receiver exists only when registration is enabled; onResume and onPause check the
        // same condition before they register or unregister it.
        if (PasscodeService.isRegistrationEnabled()) {
            registrationReceiver = new RegistrationCompleteReceiver(this);
        }

        FragmentManager fm = getSupportFragmentManager();

        //Restore the fragments if they already exist
        devicesFragment = (DevicesFragment) fm.findFragmentByTag(".device.AccountSettingsActivity#_loadingFragment");
        if (devicesFragment == null) {
            devicesFragment = DevicesFragment.newInstance();
        }

        settingsFragment = (SettingsFragment) fm.findFragmentByTag(".device.AccountSettingsActivity#_displayFragment");

        // A leftover settings fragment is removed here. showLoadedContent adds a fresh one once
        // the data has loaded.
        if (settingsFragment != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.remove(settingsFragment);
           trans.commitNowAllowingStateLoss();
        }

        // Taken from the session at initialization; secondary-login checks compare against this
        // value.
        userId = AppSession.getUsername();
    }

    @Override
    protected void restoreInstanceState(Bundle bundle) {
    }

    final void loadDevices() {
        // Needs devicesFragment to be non-null, which onInitialize ensures.
        devicesFragment.loadDevices();
    }

    final void showDevicesFrame() {
        loadingView.setVisibility(View.GONE);
        devicesFrame.setVisibility(View.VISIBLE);
    }

    final void refreshPreferences() {
        PasscodeService.loadPreferences(new LoadPreferencesListener(this));
    }

    void verifyDevice() {
        PasscodeService.verifyDevice(devicesFragment.getCurrentDevice(), false, new VerifyDeviceListener(this));
    }

    @Override
    protected void onPause() {
        if (PasscodeService.isRegistrationEnabled()) {
            // Unregistering under the same condition as registering matters because
            // registrationReceiver is null when registration is disabled.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PasscodeService.isRegistrationEnabled()) {
            // Registered only while the activity is resumed, so registration-complete broadcasts
            // arriving while it is paused are not received.
            LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("WPRegistrationComplete"));
        }
    }

    private void showLoadingView() {
        devicesFrame.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationSettingClicked() {
        // Ensures only one location verification check happens at any given time.
        if (!locationCheckInProgress.getAndSet(true)) {
            // The flag is already set to true here, so the success path keeps it set while the
            // credential check runs.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // If user has notifications enabled proceed to location verification.
                checkLoginCredentials();
            } else {
                locationCheckInProgress.set(false);
                // If notifications are disabled, give the user an option to go to system
                // settings and enable them, or cancel.
                showPushNotificationDialog(this);
            }
        } else {
            ActivityUtil.showCheckInProgress(this);
        }
    }

    /**
     * Shows dialog asking user to go to their system settings for the app to enable push notifications.
     * @param context The context to show dialog with.
     */

    public void showPushNotificationDialog(Context context) {

        // The title is left empty; the message names the app, and the listener handles the two
        // buttons.
        DialogUtil.showDialog(context,
                "",
                getString(R.string.wp_pn_not_allowed_message, getString(R.string.app_name)),
                getString(R.string.wp_pn_go_to_settings_button),
                getString(R.string.wp_pn_nevermind_button),
                new NotificationSettingsClickListener(this));
    }

    @Override
    public void onAppointmentArrivalToggled() {
        // Turning the feature off happens at once: the switch, the stored flag and monitoring are
        // updated, and a broadcast tells listeners. Turning it on instead opens the arrival map
        // under request code 102, and onActivityResult enables the switch when that screen returns
        // RESULT_OK.
        if (FeatureFlags.isAppointmentArrivalEnabled(this)) {
            settingsFragment.setAppointmentArrivalEnabled(false);
            FeatureFlags.setAppointmentArrivalEnabled(false);
            AppointmentArrivalMonitoringManager.stopMonitoring(this);
            Intent intent = new Intent("APPOINTMENT_ARRIVAL_SETTING_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            startActivityForResult(ComponentActivity.createIntent(this, epic.mychart.android.library.location.fragments.ArrivalMapFragment.newInstance(ContextProvider.get().getContext(AppSession.getOrganization(), AppSession.getPatient())), false, false), 102);
        }
    }

    @Override
    public Device getCurrentDevice() {
        if (devicesFragment != null) {
            return devicesFragment.getCurrentDevice();
        }
        return null;
    }

    @Override
    public void onPreferencesLoaded(GetPatientPreferencesResponse preferences) {
        // All three load callbacks call showLoadedContent, which does nothing until
        // isDataInitialized reports the devices fragment is loaded.
        showLoadedContent();

    }

    @Override
    public void onDevicesLoaded(Device currentDevice, List<Device> devices) {
        showLoadedContent();
    }

    @Override
    protected void showLoadedContent() {
        // Keeps the settings fragment from being built before the devices fragment has data for
        // it.
        if (!isDataInitialized())
            return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Removing the old fragment in the same transaction as the add keeps a single settings
        // fragment under this tag.
        if (isContentShown())
            trans.remove(settingsFragment);

        showDevicesFrame();
        settingsFragment = SettingsFragment.newInstance();
        trans.add(R.id.wp_devices_frame, settingsFragment, ".device.AccountSettingsActivity#_displayFragment");
        // commitNow makes isContentShown true on return; allowing state loss lets this run from
        // callbacks that come after state has been saved.
        trans.commitNowAllowingStateLoss();

        // Cleared before togglePasscode runs, so later reloads do not open the passcode prompt
        // again.
        if (passcodeImmediately) {
            passcodeImmediately = false;
            togglePasscode();
        }
    }

    @Override
    protected void loadData() {
        // The devices fragment is added without a view, under the tag that onInitialize looks it
        // up by. The isAdded check stops it being added twice.
        if (devicesFragment != null && !devicesFragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(devicesFragment, ".device.AccountSettingsActivity#_loadingFragment");
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean isContentShown() {
        return (settingsFragment != null && settingsFragment.isAdded());
    }

    @Override
    protected boolean isDataInitialized() {
        return (devicesFragment != null && devicesFragment.isLoaded());
    }

    void unlinkDevice(final Device currentDevice) {
        // The device's id and app id go to the service; the listener receives both the activity
        // and the device.
        PasscodeService.unlinkDevice(currentDevice.getId(), currentDevice.getAppId(), new UnlinkDeviceListener(this, currentDevice));
    }

    private void submitPassword(String newPassword) {
        // Update the user's password
        showLoadingView();
        PasscodeService.updatePassword(userId, newPassword, OrgPreferences.getCurrentDevice(), new UpdatePasswordListener(this));
    }

    @Override
    public void confirmRemoveDevice(final Device mDevice) {
        // Prompt user for confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String confirmDeleteFormat = getString(R.string.wp_device_removemessage);
        builder.setTitle(R.string.wp_device_removetitle)
                .setMessage(String.format(confirmDeleteFormat, mDevice.getName()))
                .setPositiveButton(R.string.wp_generic_yes, new RemoveDeviceClickListener(AccountSettingsActivity.this, mDevice))
                .setNegativeButton(R.string.wp_generic_no, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Compares each device with the stored current device using equals and returns the status of
     * the first match. It returns false for an empty list or when no device matches.
     */
    public static boolean isCurrentDeviceOn(List<Device> mDevices) {
        Device mine = OrgPreferences.getCurrentDevice();
        for (Device device : mDevices) {
            if (device.equals(mine)) {
                return (device.getStatus() == Device.Status.ON);
            }
        }
        return false;
    }

    @Override
    public void toggleFingerprint() {
        // The secondary login belongs to another user
        if(!StringUtil.isNullOrEmpty(OrgPreferences.getSecondaryLoginUser()) && !StringUtil.isEqual(userId, OrgPreferences.getSecondaryLoginUser())){
            showSecondaryLoginInUse(false);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog offers to remove the fingerprint when one is enabled and to add one
            // otherwise; each positive button has its own listener.
            if (OrgPreferences.isFingerprintEnabled()) {
                // Fingerprints are in use. Prompt user to remove fingerprint.
                builder.setTitle(R.string.wp_fingerprint_remove_title)
                        .setMessage(R.string.wp_fingerprint_remove_message)
                        .setPositiveButton(R.string.wp_fingerprint_remove_messageposbutton, new RemoveFingerprintClickListener(this))
                        .setNegativeButton(R.string.wp_fingerprint_remove_messagenegbutton, null);
            } else {
                builder.setTitle(R.string.wp_fingerprint_add_title)
                        .setMessage(R.string.wp_fingerprint_add_message)
                        .setPositiveButton(R.string.wp_fingerprint_new_title, new AddFingerprintClickListener(this))
                        .setNegativeButton(R.string.wp_fingerprint_add_messagenegbutton, null);
            }

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void togglePasscode() {
        // There are three outcomes. Another user's secondary login shows the "in use" dialog, an
        // existing passcode opens a removal prompt, and otherwise the password is checked under
        // request code 4, which then starts a NEW passcode setting with code 1.
        if(!StringUtil.isNullOrEmpty(OrgPreferences.getSecondaryLoginUser()) && !StringUtil.isEqual(userId, OrgPreferences.getSecondaryLoginUser())){
            showSecondaryLoginInUse(true);
        } else if (OrgPreferences.isPasscodeEnabled()) {
            // Passcode is in use. Prompt user for removal.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.wp_passcode_remove_title)
                    .setMessage(R.string.wp_passcode_remove_message)
                    .setPositiveButton(R.string.wp_passcode_remove_messageposbutton, new RemovePasscodeClickListener(this))
                    .setNegativeButton(R.string.wp_passcode_remove_messagenegbutton, null);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            verifyPasswordForRequest(4, getString(R.string.wp_passcode_new_title));
        }
    }

    @Override
    public void showRemoveAllDialog() {
        DialogUtil.showConfirmDialog(this,
                R.string.wp_device_removealltitle,
                R.string.wp_device_removeallbody,
                R.string.wp_device_removeallyes,
                R.string.wp_generic_goback,
                new RemoveAllDevicesClickListener(this));
    }

    @Override
    public void startPasswordReset() {
        startActivity(PasswordChangeActivity.createIntent(this, PasswordChangeActivity.Mode.PasswordReset));
    }

    @Override
    public void startTwoFactorOnboarding() {
        // If the provider has no authentication component, nothing is launched.
        IAuthenticationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (componentAPI == null) {
            return;
        }

        startActivity(ComponentActivity.createIntent(this, componentAPI.getFragmentForTwoFactorOnboarding(ContextProvider.get().getContext(AppSession.getOrganization(), AppSession.getPatient())), false, false));
    }

    @Override
    public IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInfo() {
        if (devicesFragment != null) {
            return devicesFragment.getTwoFactorInfo();
        }
        return null;
    }

    @Override
    public IPEPerson getDefaultPerson() {
        // The default person id for the current user is looked up in the component API and matched
        // by identifier against the context's person list. The method returns null if the API,
        // context, user or list is missing, or if no person matches.
        IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (componentAPI == null) {
            return null;
        }
        UserContext context = ContextProvider.get().getContext(AppSession.getOrganization(), AppSession.getPatient());
        if (context != null && context.getUser() != null) {
            String personId = componentAPI.getDefaultPersonWprId(context.getUser().getIdentifier());
            if (context.getPersonList() != null) {
                for (IPEPerson person : context.getPersonList()) {
                    if (person.getIdentifier().equals(personId)) {
                        return person;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void setDefaultPersonId(String personId) {
        IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (componentAPI == null) {
            return;
        }
        UserContext context = ContextProvider.get().getContext(AppSession.getOrganization(), AppSession.getPatient());
        if (context != null && context.getUser() != null) {
            // The default is stored only when a user context with a user exists; otherwise the
            // call does nothing.
            componentAPI.setDefaultPersonWprId(context.getUser().getIdentifier(), personId);
        }
    }

    @Override
    public List<Device> getDevices() {
        if (devicesFragment != null) {
            return devicesFragment.getDevices();
        }
        // Returns an empty list rather than null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    @Override
    public void startManageAccounts() {
        startActivity(WebCommunityManageMyAccountsActivity.createIntent(this));
    }

    @Override
    public void startTwoFactorOptIn() {
        IAuthenticationComponentAPI authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (authenticationComponentAPI == null) {
            return;
        }

        // Request code 101; a RESULT_OK return makes onActivityResult reload the devices fragment.
        startActivityForResult(ComponentActivity.createIntent(this, authenticationComponentAPI.getFragmentForTwoFactorOptIn(ContextProvider.get().getContext(AppSession.getOrganization(), AppSession.getPatient()), getTwoFactorInfo()), false, false), 101);
    }

    @Override
    public void startFamilyAccess() {
        Intent intent = null;
        // Opens the family access screen only when that feature is enabled; otherwise nothing
        // happens.
        if (SpringboardFeature.FAMILY_ACCESS.isFeatureEnabled()) {
            intent = WebFamilyAccessActivity.createIntent(this);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void startNotificationPreferences() {
        GetPatientPreferencesResponse preferences = getPreferences();
        // Preferences are null until the devices fragment has them, and then no screen is opened.
        if (preferences != null) {
            Intent intent = NotificationPreferencesActivity.createIntent(this, preferences.getPatientPreferences(), preferences.getOrganizationPreferences());
            // Request code 100; a RESULT_OK return makes onActivityResult reload the data.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onTwoFactorInfoLoaded(IAuthenticationComponentAPI.ITwoFactorInformation info) {
        showLoadedContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The component result code is handled before the RESULT_OK check, because
        // RESULT_COMPONENT_CLOSED isn't RESULT_OK and would otherwise be dropped by the early return.
        if (resultCode == RESULT_COMPONENT_CLOSED) {
            handleComponentResult();
        }

        // Every branch below handles only RESULT_OK results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (( requestCode == 100 || requestCode == 101) && devicesFragment != null) {
            // Shows the loading view during the reload; the load callbacks then rebuild the
            // settings fragment.
            showLoadingView();
            devicesFragment.reload();
        }

        // Request 102 comes from the arrival map started by onAppointmentArrivalToggled.
        if (requestCode == 102) {
            if (settingsFragment != null) {
                settingsFragment.setAppointmentArrivalEnabled(true);
            }

            if (resultCode == Activity.RESULT_OK) {
                ArrivalReminderManager.startMonitoring(this);
            }
        }

        // Request 1 is the NEW passcode setting screen, so both fragments refresh what they show
        // about the passcode.
        if (requestCode == 1) {
            if (devicesFragment != null) {
                devicesFragment.refreshPasscodeState();
            }
            if (settingsFragment != null) {
                settingsFragment.refreshPasscodeState();
            }
        }

        // If there is no intent, it means that the activity was backed out of, meaning nothing
        // to do here.
        if (intent == null) {
            return;
        }

        // The extra is set by createPasswordResultIntent. A missing or empty value becomes "",
        // which is what happens when verifyPasswordForRequest sends an empty intent.
        String password = intent.getStringExtra(".device.AccountSettingsActivity#PASSWORD");
        if (StringUtil.isNullOrEmpty(password)) {
            password = "";
        }

        // For example, a verified result for request 4 calls startPasscodeSetting(password, 1),
        // which opens a NEW passcode setting under code 1.
        switch (requestCode) {
            case 3:
                submitPassword(password);
                break;
            case 4:
                startPasscodeSetting(password, 1);
                break;
            case 5:
                startPasscodeSetting(password, 2);
            break;
            default:
                break;
        }
    }

    /**
     * Creates the intent used to return the entered password as an activity result.
     *
     * @param password
     *     The password.
     * @return The intent used to provide the password result.
     */
    public static Intent createPasswordResultIntent(String password) {
        Intent passwordIntent = new Intent();
        // The key matches the one onActivityResult reads.
        passwordIntent.putExtra(".device.AccountSettingsActivity#PASSWORD", password);
        return passwordIntent;
    }

    /**
     * Handles verifying the password if the action requires it. If the action does not require it, this invokes the
     * original on activity result call with the invoking request code and an empty intent.
     *
     * @param requestCode
     *     The request code of the calling action.
     * @param title
     *     The title shown on the password verification screen.
     */
    private void verifyPasswordForRequest(int requestCode, String title) {
        // When verification is skipped, an OK result with an empty intent goes straight to
        // onActivityResult. For example, request 5 then calls startPasscodeSetting("", 2).
        if (PasscodeService.isPasswordVerificationSkipped()) {
            onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        } else {
            Intent verifyIntent = VerifyPasswordActivity.createIntent(this, title);
            // The request code comes back with the result, and onActivityResult uses it to choose
            // the follow-up step.
            startActivityForResult(verifyIntent, requestCode);
        }
    }

    /**
     * The flag picks the positive button: true offers a new passcode, and false offers a new
     * fingerprint.
     */
    private void showSecondaryLoginInUse(boolean passcodeActionFlag){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wp_secondarylogin_inuse_title)
                .setMessage(getString(R.string.wp_secondarylogin_inuse_message, AppSession.getSecondaryLoginName()))
                .setNegativeButton(R.string.wp_secondarylogin_inuse_cancel, null);
        if(passcodeActionFlag){
            builder.setPositiveButton(R.string.wp_secondarylogin_inuse_setnew_passcode, new SetNewPasscodeClickListener( AccountSettingsActivity.this));
        }else{
            builder.setPositiveButton(R.string.wp_secondarylogin_inuse_setnew_fingerprint, new SetNewFingerprintClickListener(AccountSettingsActivity.this));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Start the Mobile Personalize experience
     */
    @Override
    public void openMobilePersonalize() {
        // The deep link is the scheme prefix joined to the personalize mode string.
        DeepLinkFactory.open(this, "epichttp://" + DeepLinkFactory.Mode.MOBILE_PERSONALIZE.getMode(), null);
    }

    @Override
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected void saveInstanceState(Bundle bundle) {
    }

    @Override
    protected boolean restoreRetainedData(Object retained) {
        return true;
    }
}
