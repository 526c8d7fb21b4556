package epic.mychart.android.library.telemedicine.vidyo;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Turns the patient's camera off or on. While the server holds it off, the toggle waits until the
 * server lets it go.
 */
class CameraClickListener implements View.OnClickListener {
    private final WeakReference<VidyoVisitActivity> activity;

    CameraClickListener(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View view) {
        VidyoVisitActivity visit = activity.get();
        if (visit == null) {
            return;
        }
        // While the server holds the camera off, the tap is only recorded; any number of taps
        // record a single toggle.
        if (visit.cameraMutedByServer) {
            visit.cameraToggleQueued = true;
            return;
        }
        // The state is flipped first so the camera, the button (on means not muted) and the label
        // all follow it.
        visit.cameraMuted = !visit.cameraMuted;
        visit.chartManager.muteCamera(visit.cameraMuted);
        visit.cameraButton.setOn(!visit.cameraMuted);
        visit.updateStatusLabel();
    }
}
