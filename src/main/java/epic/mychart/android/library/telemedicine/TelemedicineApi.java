package epic.mychart.android.library.telemedicine;

import android.content.Context;

import androidx.annotation.Nullable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * The organization server's video visit services.
 */
public final class TelemedicineApi {
    private TelemedicineApi() {
    }

    /**
     * Loads the current patient's video appointment and what joining its video needs.
     *
     * @param csn the appointment, or null for the patient's on-demand video visit
     */
    public static void initVideo(Context context, @Nullable String csn, ServiceTask.Listener<InitVideoResponse> listener) {
        PatientAccess patient = AppSession.getCurrentPatient();
        // A missing patient leaves the parameter empty. Example: account "A1" and csn "9" give
        // "api/Telemedicine/InitVideo?patient=A1&csn=9".
        String path = "api/Telemedicine/InitVideo?patient=" + (patient == null ? "" : patient.getAccountId())
                + (csn == null ? "" : "&csn=" + csn);
        // The request has no body; the answer is read from its InitVideoResponse element.
        new ServiceTask<>(context, listener).sendRequest(path, null, InitVideoResponse.class, "InitVideoResponse");
    }

    /**
     * @return the body of a Telemedicine/SetStreamingStatus request
     */
    public static String buildStreamingStatusRequest(String dat, String videoKey, String status, Context context,
                                                     boolean isExternal, String organizationId) {
        // Elements go in this order: Dat, VideoKey, Status, IsExternal ("true" or "false"),
        // OrganizationID.
        return "<SetStreamingStatus>" + XmlParserUtil.createElement("Dat", dat)
                + XmlParserUtil.createElement("VideoKey", videoKey)
                + XmlParserUtil.createElement("Status", status)
                + XmlParserUtil.createElement("IsExternal", String.valueOf(isExternal))
                + XmlParserUtil.createElement("OrganizationID", organizationId) + "</SetStreamingStatus>";
    }

    /**
     * Tells the server that the patient joined the visit's video.
     */
    public static void sendJoinNotice(Appointment appointment, String videoKey, ServiceTask.Listener<String> listener) {
        sendNotice("JoinNotice", appointment, videoKey, listener);
    }

    /**
     * Tells the server that the patient left the visit's video.
     */
    public static void sendLeaveNotice(Appointment appointment, String videoKey, ServiceTask.Listener<String> listener) {
        sendNotice("LeaveNotice", appointment, videoKey, listener);
    }

    private static void sendNotice(String notice, Appointment appointment, String videoKey, ServiceTask.Listener<String> listener) {
        // appointment must not be null. For a join notice the body is a JoinNotice element holding
        // Dat and VideoKey, and the answer is read from JoinNoticeResponse.
        String body = "<" + notice + ">" + XmlParserUtil.createElement("Dat", appointment.getDat())
                + XmlParserUtil.createElement("VideoKey", videoKey) + "</" + notice + ">";
        // Uses the application context, so the notice can still go out after the visit's screen is
        // gone.
        new ServiceTask<>(AppSession.getApplicationContext(), listener).sendRequest("api/Telemedicine/" + notice, body, String.class, notice + "Response");
    }
}
