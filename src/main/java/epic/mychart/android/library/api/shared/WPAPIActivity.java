/*
 * Describes a library screen as a key plus string parameters. Each public factory names one screen
 * and hands its parameters to of as name, value pairs; of builds the map, which the instance then
 * wraps read-only.
 */
package epic.mychart.android.library.api.shared;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A library screen to open for a record, such as the details of one appointment.
 */
public final class WPAPIActivity {
    private final String key;
    private final Map<String, String> parameters;

    private WPAPIActivity(String key, Map<String, String> parameters) {
        this.key = key;
        this.parameters = Collections.unmodifiableMap(parameters);
    }

    /**
     * nameValues alternates names and values, and a repeated name keeps its last value; ECheckIn
     * with 42 and true gives key ECheckIn with csn=42 and isGeofence=true.
     */
    private static WPAPIActivity of(String key, String... nameValues) {
        Map<String, String> parameters = new HashMap<>();
        for (int index = 0; index < nameValues.length; index += 2) {
            parameters.put(nameValues[index], nameValues[index + 1]);
        }
        return new WPAPIActivity(key, parameters);
    }

    public static WPAPIActivity AppointmentAVS(String csn) {
        return of("AppointmentAVS", "csn", csn);
    }

    public static WPAPIActivity ECheckIn(String csn, boolean isGeofence) {
        return of("ECheckIn", "csn", csn, "isGeofence", String.valueOf(isGeofence));
    }

    public static WPAPIActivity FutureAppointmentDetails(String csn) {
        return of("FutureAppointmentDetails", "csn", csn);
    }

    public static WPAPIActivity MessageDetails(String messageCsn) {
        return of("MessageDetails", "messageCsn", messageCsn);
    }

    public static WPAPIActivity TestResultDetails(String resultId) {
        return of("TestResultDetails", "resultId", resultId);
    }

    /**
     * @return which screen, such as FutureAppointmentDetails
     */
    public String getKey() {
        return key;
    }

    /**
     * The map is an unmodifiable view, so calling put or remove on it throws
     * UnsupportedOperationException.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }
}
