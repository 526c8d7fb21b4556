/*
 * Builds the account settings screen in code as a vertical list of header and row text views, and
 * rebuilds the whole list each time showRows runs. The hosting activity, cast to Listener,
 * supplies the data (default person, devices, two-factor state) and carries out every row's click.
 * Passcode and fingerprint state come from OrgPreferences and appointment arrival from
 * FeatureFlags. Choosing a default person opens a dialog of the signed-in user's persons, stores
 * the pick through the listener and rebuilds the rows.
 */
package epic.mychart.android.library.accountsettings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.FeatureFlags;
import epic.mychart.android.library.utilities.OrgPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The account settings list: sign-in options, the default person, the devices and the account's
 * other settings. It reads the data and hands each choice to its activity, the Listener.
 */
public class SettingsFragment extends Fragment {

    /** The activity that holds the data and carries out the choices. */
    public interface Listener {
        void onPasscodeUpdateRequested();

        GetPatientPreferencesResponse getPreferences();

        void onLocationSettingClicked();

        void onAppointmentArrivalToggled();

        Device getCurrentDevice();

        void confirmRemoveDevice(Device device);

        void toggleFingerprint();

        void togglePasscode();

        void showRemoveAllDialog();

        void startPasswordReset();

        void startTwoFactorOnboarding();

        /**
         * May return null; the fragment then shows two-factor as off.
         */
        IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInfo();

        /**
         * May return null; the row then shows the "none" text.
         */
        IPEPerson getDefaultPerson();

        void setDefaultPersonId(String personId);

        /**
         * Iterated with no null check, so return an empty list rather than null when there are no
         * devices.
         */
        List<Device> getDevices();

        void startManageAccounts();

        void startTwoFactorOptIn();

        void startFamilyAccess();

        void startNotificationPreferences();

        void openMobilePersonalize();
    }

    /**
     * Holds every header and row; null until onCreateView, which the public refresh method checks
     * for.
     */
    private LinearLayout list;
    /**
     * Kept so the arrival text can change without a rebuild; each rebuild replaces it with the new
     * row.
     */
    private TextView appointmentArrivalRow;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_settings_fragment, container, false);
        list = view.findViewById(R.id.wp_settings_list);
        // The hosting activity must implement Listener, or the cast in showRows throws
        // ClassCastException here.
        showRows();
        return view;
    }

    /** Shows the passcode and fingerprint rows as stored now. */
    public void refreshPasscodeState() {
        // Before onCreateView there is nothing to update, and the rows built at creation read the
        // stored state then.
        if (list != null) {
            showRows();
        }
    }

    public void setAppointmentArrivalEnabled(boolean enabled) {
        // Null until the first showRows, so a call before that is ignored.
        if (appointmentArrivalRow != null) {
            appointmentArrivalRow.setText(getString(R.string.wp_settings_appointment_arrival, onOff(enabled)));
        }
    }

    private void showRows() {
        final Listener listener = (Listener) requireActivity();
        // Clears the previous rows so a rebuild does not add a second copy of each.
        list.removeAllViews();
        addHeader(R.string.wp_settings_signin_header);
        addRow(getString(R.string.wp_settings_passcode, onOff(OrgPreferences.isPasscodeEnabled())), v -> listener.togglePasscode());
        // The update-passcode row appears only while a passcode is on.
        if (OrgPreferences.isPasscodeEnabled()) {
            addRow(getString(R.string.wp_passcode_update_title), v -> listener.onPasscodeUpdateRequested());
        }
        addRow(getString(R.string.wp_settings_fingerprint, onOff(OrgPreferences.isFingerprintEnabled())), v -> listener.toggleFingerprint());
        IPEPerson person = listener.getDefaultPerson();
        addRow(getString(R.string.wp_settings_default_person,
                person == null ? getString(R.string.wp_settings_default_person_none) : person.getFullname()), v -> chooseDefaultPerson(listener));

        addHeader(R.string.wp_settings_devices_header);
        Device current = listener.getCurrentDevice();
        for (final Device device : listener.getDevices()) {
            // If the listener has no current device, equals(null) is false and no row gets the
            // this-device label.
            String name = device.equals(current) ? getString(R.string.wp_settings_this_device, device.getName()) : device.getName();
            // Only Status.ON reads as on; any other status reads as off.
            addRow(getString(R.string.wp_settings_device, name, onOff(device.getStatus() == Device.Status.ON)),
                    v -> listener.confirmRemoveDevice(device));
        }
        // Shown even when the device list is empty.
        addRow(getString(R.string.wp_device_removealltitle), v -> listener.showRemoveAllDialog());

        addHeader(R.string.wp_settings_account_header);
        addRow(getString(R.string.wp_settings_change_password), v -> listener.startPasswordReset());
        IAuthenticationComponentAPI.ITwoFactorInformation twoFactor = listener.getTwoFactorInfo();
        // Missing two-factor info counts as off.
        boolean twoFactorOn = twoFactor != null && twoFactor.isTwoFactorEnabled();
        // twoFactorOn is fixed when the row is built, so a tap goes to opt-in if it was on then
        // and to onboarding otherwise, until the next rebuild.
        addRow(getString(R.string.wp_settings_two_factor, onOff(twoFactorOn)), v -> {
            if (twoFactorOn) {
                listener.startTwoFactorOptIn();
            } else {
                listener.startTwoFactorOnboarding();
            }
        });
        addRow(getString(R.string.wp_settings_family_access), v -> listener.startFamilyAccess());
        addRow(getString(R.string.wp_settings_manage_accounts), v -> listener.startManageAccounts());
        addRow(getString(R.string.wp_settings_notification_preferences), v -> listener.startNotificationPreferences());
        // Created with empty text because setAppointmentArrivalEnabled writes only to the stored
        // row, so the row must be assigned before the next line fills it.
        appointmentArrivalRow = addRow("", v -> listener.onAppointmentArrivalToggled());
        setAppointmentArrivalEnabled(FeatureFlags.isAppointmentArrivalEnabled(requireContext()));
        addRow(getString(R.string.wp_settings_location), v -> listener.onLocationSettingClicked());
        addRow(getString(R.string.wp_settings_personalize), v -> listener.openMobilePersonalize());
    }

    /** Lets the user pick one of the persons the account may act for as the default. */
    private void chooseDefaultPerson(final Listener listener) {
        // Without a signed-in user context there are no persons to offer, so no dialog opens.
        OrganizationContext context = ContextProvider.get().getContext();
        if (!(context instanceof UserContext)) {
            return;
        }
        // A copy taken now, so the dialog's indices keep matching the names built below.
        final List<IPEPerson> persons = new ArrayList<>(((UserContext) context).getPersonList());
        String[] names = new String[persons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = persons.get(i).getFullname();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.wp_settings_default_person_title)
                .setItems(names, (dialog, which) -> {
                    // which is the index of the tapped name, the same index into persons; tapping
                    // the second name stores the second person's identifier.
                    listener.setDefaultPersonId(persons.get(which).getIdentifier());
                    // Rebuilds so the default-person row shows the new name.
                    showRows();
                })
                .show();
    }

    private String onOff(boolean on) {
        return getString(on ? R.string.wp_settings_on : R.string.wp_settings_off);
    }

    private void addHeader(int textId) {
        TextView header = new TextView(requireContext());
        header.setText(textId);
        // Headers are 14 sp against 18 sp for rows; setPadding takes raw pixels, not dp.
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setPadding(32, 32, 32, 8);
        list.addView(header);
    }

    private TextView addRow(String text, View.OnClickListener onClick) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(onClick);
        list.addView(row);
        // Returned so showRows can keep the arrival row for later text updates.
        return row;
    }
}
