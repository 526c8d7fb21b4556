/*
 * Holds one device from the account's push notification list. It is filled from the server's
 * Device element by parseXml, or built directly with an id, appId, name and notification state.
 * Status is set only from XML and starts OFF, while notificationState starts ON. Username and
 * password are set only through setCredentials. Two devices are equal when their id and appId
 * match, which lets this device's entry be found in a server list. The static helpers store this
 * device's notification state and unregistered flag in OrgPreferences.
 */
package epic.mychart.android.library.accountsettings;

import epic.mychart.android.library.utilities.OrgPreferences;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Objects;

/**
 * A device registered for the account's push notifications, as the server lists it, or this
 * device ({@link OrgPreferences#getCurrentDevice}) with the credentials the server issued it.
 */
public class Device implements XmlParserUtil.XmlReadable {
    /** ON while the server can send the device push notifications. */
    public enum Status {
        ON,
        OFF
    }

    /** Whether the user wants push notifications on the device. */
    public enum NotificationState {
        ON,
        OFF
    }

    private String id;
    private String appId;
    private String name;
    private String username;
    private String password;
    private Status status = Status.OFF;
    private NotificationState notificationState = NotificationState.ON;

    public Device() {
    }

    public Device(String id, String appId, String name, NotificationState notificationState) {
        this.id = id;
        this.appId = appId;
        this.name = name;
        this.notificationState = notificationState;
    }

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Reading starts at the event after the opening tag and runs while isInsideTag says the
        // parser is within tagName. Unknown child tags are skipped, and a missing child leaves its
        // field at its default.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are compared in lower case, so AppID, appId and APPID all fill appId.
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "id":
                        id = parser.nextText();
                        break;
                    case "appid":
                        appId = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "status":
                        // Enum.valueOf needs the exact constant name, ON or OFF. Any other text,
                        // such as "on", throws IllegalArgumentException and ends the parse.
                        status = Status.valueOf(parser.nextText());
                        break;
                    case "notificationstate":
                        notificationState = NotificationState.valueOf(parser.nextText());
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

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public Status getStatus() {
        return status;
    }

    public NotificationState getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(NotificationState notificationState) {
        this.notificationState = notificationState;
    }

    /**
     * Stores the notification state this device registers with.
     */
    public static void saveNotificationState(NotificationState state) {
        // OrgPreferences keeps a boolean: true for ON, false for OFF.
        OrgPreferences.saveNotificationState(state == NotificationState.ON);
    }

    /**
     * Stores whether this device has been taken off the server's push notifications.
     */
    public static void setUnregistered(boolean unregistered) {
        OrgPreferences.setUnregistered(unregistered);
    }

    /** The same device: the same id for the same app. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Device)) {
            return false;
        }
        Device other = (Device) o;
        // Name, credentials, status and notification state are ignored, so a parsed server entry
        // equals the stored current device. Two devices whose ids and appIds are both null are
        // also equal.
        return Objects.equals(id, other.id) && Objects.equals(appId, other.appId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal devices give equal hash codes.
        return Objects.hash(id, appId);
    }
}
