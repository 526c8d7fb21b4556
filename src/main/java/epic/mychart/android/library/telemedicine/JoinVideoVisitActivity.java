/*
 * Loading screen for a video visit. loadData asks TelemedicineApi.initVideo for the appointment's
 * video details and, on success, replaces this screen with the Vidyo visit screen.
 */
package epic.mychart.android.library.telemedicine;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.telemedicine.vidyo.VidyoVisitActivity;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Starts a video visit: loads the appointment's video (InitVideo), then opens the visit's screen
 * in its place.
 */
public class JoinVideoVisitActivity extends TitledMyChartActivity {
    private static final String EXTRA_CSN = "csn";

    /**
     * @param csn the appointment, or null for the patient's on-demand video visit
     */
    public static Intent makeIntent(Context context, @Nullable String csn) {
        // A null csn is still stored; getStringExtra then returns null and initVideo leaves the
        // csn parameter off.
        return new Intent(context, JoinVideoVisitActivity.class).putExtra(EXTRA_CSN, csn);
    }

    @Override
    protected void loadData() {
        TelemedicineApi.initVideo(this, getIntent().getStringExtra(EXTRA_CSN), new ServiceTask.Listener<InitVideoResponse>() {
            @Override
            public void onTaskCompleted(InitVideoResponse response) {
                startActivity(VidyoVisitActivity.createIntent(JoinVideoVisitActivity.this, response.getAppointment(), response));
                // Finishing after starting the visit keeps this loading screen out of the back
                // stack, so leaving the visit does not land here.
                finish();
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // On failure the screen stays and shows the video visit error alert; no retry is
                // made here.
                showAlertMessage(R.string.wp_videovisit_errormsg, R.string.wp_videovisit_errortitle, true);
            }
        });
    }
}
