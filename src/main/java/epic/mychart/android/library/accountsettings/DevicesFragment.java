package epic.mychart.android.library.accountsettings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.customobjects.DataResult;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.OrgPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the account's devices, preferences and two-factor state for AccountSettingsActivity (its
 * Listener) and keeps them across configuration changes. It has no view.
 */
public class DevicesFragment extends Fragment implements PasscodeService.DeviceLoadListener,
        PasscodeService.PreferencesLoadListener, PasscodeService.TwoFactorLoadListener {

    /** The activity that shows what was loaded. */
    public interface Listener {
        void onDevicesLoaded(Device currentDevice, List<Device> devices);

        void onPreferencesLoaded(GetPatientPreferencesResponse preferences);

        void onTwoFactorInfoLoaded(IAuthenticationComponentAPI.ITwoFactorInformation info);
    }

    private List<Device> devices;
    private GetPatientPreferencesResponse preferences;
    private IAuthenticationComponentAPI.ITwoFactorInformation twoFactorInfo;
    private boolean preferencesLoaded;
    private boolean twoFactorInfoLoaded;

    public static DevicesFragment newInstance() {
        return new DevicesFragment();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive configuration changes. The onCreate after a rotation
        // therefore finds the data loaded and sends no new requests.
        setRetainInstance(true);
        if (!isLoaded()) {
            reload();
        }
    }

    /** Loads the devices again. */
    public void loadDevices() {
        PasscodeService.loadCurrentDevice(this);
    }

    /** Loads the devices, preferences and two-factor state again. */
    public void reload() {
        // Devices are not cleared, so the old list stays readable. isLoaded stays false until the
        // preferences and two-factor state answer again.
        preferencesLoaded = false;
        twoFactorInfoLoaded = false;
        loadDevices();
        PasscodeService.loadPreferences(this);
        PasscodeService.loadTwoFactorInfo(this);
    }

    /** The passcode is kept on the device, so nothing loaded here changes with it. */
    public void refreshPasscodeState() {
    }

    /**
     * @return whether the devices, preferences and two-factor state have all been answered
     */
    public boolean isLoaded() {
        // A failed load also counts as answered, because the NotLoaded handlers below set the same
        // state.
        return devices != null && preferencesLoaded && twoFactorInfoLoaded;
    }

    /**
     * @return this device as the server lists it, or as stored here when the server does not list it
     */
    public Device getCurrentDevice() {
        // Matched with Device.equals (id and app id), so the server's copy, with its status, is
        // preferred over the stored one.
        Device mine = OrgPreferences.getCurrentDevice();
        if (devices != null) {
            for (Device device : devices) {
                if (device.equals(mine)) {
                    return device;
                }
            }
        }
        return mine;
    }

    public List<Device> getDevices() {
        // The empty list is new on each call and is not kept, so changes made to it are lost.
        return devices == null ? new ArrayList<Device>() : devices;
    }

    public GetPatientPreferencesResponse getPreferences() {
        return preferences;
    }

    void setPreferences(GetPatientPreferencesResponse preferences) {
        this.preferences = preferences;
    }

    public IAuthenticationComponentAPI.ITwoFactorInformation getTwoFactorInfo() {
        return twoFactorInfo;
    }

    private Listener listener() {
        // Null while detached, or in an activity that is not a Listener. Answers arriving then are
        // only stored and can be read through the getters.
        return getActivity() instanceof Listener ? (Listener) getActivity() : null;
    }

    @Override
    public void onDeviceLoaded(DataResult<Device> result) {
        devices = result.getResult();
        if (listener() != null) {
            listener().onDevicesLoaded(getCurrentDevice(), devices);
        }
    }

    @Override
    public void onDeviceNotLoaded(ErrorInfo error) {
        // Keeps the previous list, or an empty one on the first load, and reports it as loaded.
        onDeviceLoaded(new DataResult<Device>(getDevices()));
    }

    @Override
    public void onPreferencesLoaded(GetPatientPreferencesResponse preferences) {
        this.preferences = preferences;
        preferencesLoaded = true;
        if (listener() != null) {
            listener().onPreferencesLoaded(preferences);
        }
    }

    @Override
    public void onPreferencesNotLoaded(ErrorInfo error) {
        // Reports again the preferences already held, which are null on the first load.
        onPreferencesLoaded(preferences);
    }

    @Override
    public void onTwoFactorInfoLoaded(TwoFactorInformation info) {
        twoFactorInfo = info;
        twoFactorInfoLoaded = true;
        if (listener() != null) {
            listener().onTwoFactorInfoLoaded(info);
        }
    }

    @Override
    public void onTwoFactorInfoNotLoaded(ErrorInfo error) {
        // Marks the state as answered and reports the earlier one again, which is null on the
        // first load.
        twoFactorInfoLoaded = true;
        if (listener() != null) {
            listener().onTwoFactorInfoLoaded(twoFactorInfo);
        }
    }
}
