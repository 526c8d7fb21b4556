/*
 * Handles the server's reply to the join-conference request and holds the visit screen only
 * through a weak reference, so a closed screen can still be collected. A successful reply marks
 * the screen dismissed and reports the Play streaming state. When the dialog flag is set, it also
 * starts the camera and video and replaces the dialog with the video view. Unreadable replies and
 * fault replies both go through onTaskFailed, so every failure shows the same closing error alert.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.telemedicine.StreamingState;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Reads the portal's answer to the join-conference request. Once joined, the patient streams, and
 * the video goes full screen at once if the provider is already there; a fault or failure ends
 * the visit with the error alert.
 */
class JoinResponseCallback implements ServiceTask.Listener<String> {
    private final WeakReference<VidyoVisitActivity> activity;

    JoinResponseCallback(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onTaskCompleted(String xml) {
        VidyoVisitActivity visit = activity.get();
        // Once the screen has been collected there is nothing left to update, so the reply is
        // dropped.
        if (visit == null) {
            return;
        }
        VidyoSOAPResponse response = new VidyoSOAPResponse();
        try {
            XmlParserUtil.parse(xml, null, response);
        } catch (XmlPullParserException | IOException e) {
            // A reply that cannot be parsed is handled the same way as a failed request.
            onTaskFailed(new ErrorInfo(e));
            return;
        }
        if (!response.isJoinConferenceSuccessful()) {
            // The fault's reason is wrapped with code 0, but onTaskFailed shows one fixed message,
            // so the reason itself never reaches the user.
            onTaskFailed(new ErrorInfo(response.getFault().getReason(), 0));
            return;
        }
        visit.dismissed = true;
        visit.updateStreamingState(StreamingState.Play);
        if (visit.dialogShown) {
            visit.chartManager.setCameraDevice(visit.defaultMode);
            visit.startVideo();
            visit.setVideoShown(true);
            visit.setDialogShown(false);
            visit.showVideo();
        }
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        VidyoVisitActivity visit = activity.get();
        if (visit != null) {
            visit.showAlertMessage(R.string.wp_videovisit_errormsg, R.string.wp_videovisit_errortitle, true);
        }
    }
}
