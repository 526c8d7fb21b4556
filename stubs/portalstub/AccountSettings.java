package portalstub;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.w3c.dom.Element;
import portalstub.PortalData.Account;

/**
 * The stand-in server's account settings: each account's devices registered for push
 * notifications (registering, saving the notification state, unlinking, the device credentials and
 * their verification), the notification types chosen, the two-factor state, re-entering the
 * password (failures count toward the sign-in lock) and setting a device's passcode. Read from
 * accountsettings.xml, kept in memory per server.
 */
final class AccountSettings {

    /** A registered device; its status is ON while it has a push token and notifications on. */
    private static final class Device {
        String id;
        String appId;
        String name;
        String token;
        String notificationState;
        String credentialUser;
        String credentialPassword;
    }

    /** One account's settings. */
    private static final class State {
        final List<Device> devices = new ArrayList<>();
        List<String> notificationTypes = new ArrayList<>();
        boolean twoFactorEnabled;
    }

    private static final Map<PortalData, AccountSettings> INSTANCES = new WeakHashMap<>();

    private final PortalData data;
    private final Map<String, List<String>> organizationTypes = new HashMap<>();
    /** Keyed by lower-case user name. */
    private final Map<String, State> states = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AccountSettings(PortalData data) throws IOException {
        this.data = data;
        Element root = PortalData.read(data.dataDir.resolve("accountsettings.xml"));
        for (Element e : PortalData.children(root, "Organization")) {
            organizationTypes.put(PortalData.text(e, "ID"), types(e));
        }
        for (Element e : PortalData.children(root, "Account")) {
            State state = new State();
            for (Element list : PortalData.children(e, "Devices")) {
                for (Element d : PortalData.children(list, "Device")) {
                    Device device = new Device();
                    device.id = PortalData.text(d, "ID");
                    device.appId = PortalData.text(d, "AppID");
                    device.name = PortalData.text(d, "Name");
                    device.token = PortalData.text(d, "Token");
                    device.notificationState = PortalData.text(d, "NotificationState");
                    state.devices.add(device);
                }
            }
            state.notificationTypes = types(e);
            for (Element twoFactor : PortalData.children(e, "TwoFactor")) {
                state.twoFactorEnabled = Boolean.parseBoolean(PortalData.text(twoFactor, "Enabled"));
            }
            states.put(PortalData.text(e, "Username").toLowerCase(java.util.Locale.ROOT), state);
        }
    }

    static synchronized AccountSettings of(PortalData data) throws IOException {
        AccountSettings settings = INSTANCES.get(data);
        if (settings == null) {
            settings = new AccountSettings(data);
            INSTANCES.put(data, settings);
        }
        return settings;
    }

    private static List<String> types(Element parent) {
        List<String> result = new ArrayList<>();
        for (Element list : PortalData.children(parent, "NotificationTypes")) {
            for (Element type : PortalData.children(list, "Type")) {
                result.add(type.getTextContent().trim());
            }
        }
        return result;
    }

    private State state(Account account) {
        return states.computeIfAbsent(account.username.toLowerCase(java.util.Locale.ROOT), u -> new State());
    }

    private Device find(Account account, String id) {
        for (Device device : state(account).devices) {
            if (device.id.equals(id)) {
                return device;
            }
        }
        return null;
    }

    private static String success(String root, boolean success) {
        return "<" + root + ">" + Scheduling.element("Success", success) + "</" + root + ">";
    }

    /** {@code <Devices>}: the account's devices with their status and notification state. */
    String devices(Account account) {
        StringBuilder xml = new StringBuilder("<Devices>");
        for (Device d : state(account).devices) {
            boolean on = d.token != null && !d.token.isEmpty() && "ON".equals(d.notificationState);
            xml.append("<Device>").append(Scheduling.element("ID", d.id)).append(Scheduling.element("AppID", d.appId))
                    .append(Scheduling.element("Name", d.name)).append(Scheduling.element("Status", on ? "ON" : "OFF"))
                    .append(Scheduling.element("NotificationState", d.notificationState)).append("</Device>");
        }
        return xml.append("</Devices>").toString();
    }

    /**
     * Registers the device of a {@code <RegisterDevice>} body (ID, AppID, Name, Token,
     * NotificationState); refused when the organization offers no push notifications.
     */
    String register(Account account, byte[] body) {
        Element request = Scheduling.parse(body, "RegisterDevice");
        if (!data.organizations.get(account.organizationId).features.contains("PUSH_NOTIFICATIONS")) {
            return success("DeviceResponse", false);
        }
        String id = Scheduling.require(PortalData.text(request, "ID"), "ID");
        Device device = find(account, id);
        if (device == null) {
            device = new Device();
            device.id = id;
            state(account).devices.add(device);
        }
        device.appId = PortalData.text(request, "AppID");
        device.name = PortalData.text(request, "Name");
        device.token = Scheduling.require(PortalData.text(request, "Token"), "Token");
        device.notificationState = PortalData.text(request, "NotificationState");
        return success("DeviceResponse", true);
    }

    /** Saves the notification state of a {@code <SaveDevice>} body (ID, NotificationState). */
    String save(Account account, byte[] body) {
        Element request = Scheduling.parse(body, "SaveDevice");
        Device device = find(account, PortalData.text(request, "ID"));
        if (device != null) {
            device.notificationState = Scheduling.require(PortalData.text(request, "NotificationState"), "NotificationState");
        }
        return success("DeviceResponse", device != null);
    }

    /** Removes the device of an {@code <UnlinkDevice>} body (ID, AppID). */
    String unlink(Account account, byte[] body) {
        Element request = Scheduling.parse(body, "UnlinkDevice");
        Device device = find(account, PortalData.text(request, "ID"));
        boolean removed = device != null && device.appId.equals(PortalData.text(request, "AppID"))
                && state(account).devices.remove(device);
        return success("DeviceResponse", removed);
    }

    /** Issues new credentials for the registered device of a {@code <DeviceCredentials>} body (ID). */
    String credentials(Account account, byte[] body) {
        Device device = find(account, PortalData.text(Scheduling.parse(body, "DeviceCredentials"), "ID"));
        if (device == null) {
            return success("DeviceCredentials", false);
        }
        byte[] secret = new byte[12];
        random.nextBytes(secret);
        device.credentialUser = account.username + "@" + device.id;
        device.credentialPassword = HexFormat.of().formatHex(secret);
        return "<DeviceCredentials>" + Scheduling.element("Success", true)
                + Scheduling.element("Username", device.credentialUser)
                + Scheduling.element("Password", device.credentialPassword) + "</DeviceCredentials>";
    }

    /** Checks the credentials of a {@code <VerifyDevice>} body (ID, Username, Password). */
    String verify(Account account, byte[] body) {
        Element request = Scheduling.parse(body, "VerifyDevice");
        Device device = find(account, PortalData.text(request, "ID"));
        boolean verified = device != null && device.credentialPassword != null
                && device.credentialUser.equals(PortalData.text(request, "Username"))
                && device.credentialPassword.equals(PortalData.text(request, "Password"));
        return success("DeviceResponse", verified);
    }

    /** {@code <Preferences>}: the notification types the user chose and those the organization offers. */
    String preferences(Account account) {
        return "<Preferences>" + list("PatientPreferences", state(account).notificationTypes)
                + list("OrganizationPreferences", organizationTypes.getOrDefault(account.organizationId, List.of()))
                + "</Preferences>";
    }

    private static String list(String name, List<String> types) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (String type : types) {
            xml.append(Scheduling.element("Type", type));
        }
        return xml.append("</" + name + ">").toString();
    }

    /** {@code <TwoFactorInfo>}: whether two-factor sign-in is on. */
    String twoFactor(Account account) {
        return "<TwoFactorInfo>" + Scheduling.element("Enabled", state(account).twoFactorEnabled) + "</TwoFactorInfo>";
    }

    /**
     * Checks the password of a {@code <VerifyPassword>} body (Username, Password) against the
     * signed-in account. A wrong one counts as a failed sign-in; at the limit the account locks.
     */
    String verifyPassword(Account account, byte[] body, int maxFailures) {
        Element request = Scheduling.parse(body, "VerifyPassword");
        String status = account.checkPassword(account.username.equalsIgnoreCase(PortalData.text(request, "Username"))
                ? PortalData.text(request, "Password") : null, maxFailures);
        return "<VerifyPasswordResponse>" + Scheduling.element("Status", account.locked ? "Locked" : status)
                + "</VerifyPasswordResponse>";
    }

    /**
     * Accepts a passcode for the device of an {@code <UpdatePasscode>} body (AccountID, Password,
     * DeviceID) when the password is the account's.
     */
    String updatePasscode(Account account, byte[] body) {
        Element request = Scheduling.parse(body, "UpdatePasscode");
        Scheduling.require(PortalData.text(request, "DeviceID"), "DeviceID");
        if (!account.accountId.equals(PortalData.text(request, "AccountID"))
                || !account.password.equals(PortalData.text(request, "Password"))) {
            return "<PasscodeResponse>" + Scheduling.element("Success", false)
                    + Scheduling.element("Message", "The password is incorrect.") + "</PasscodeResponse>";
        }
        return success("PasscodeResponse", true);
    }
}
