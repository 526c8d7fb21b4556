/*
 * Broadcast receiver that sets the visit's speakerphone from the headset plug state in each
 * intent, reaching the activity through a weak reference.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Plays the visit through the speaker while no wired headset is plugged in.
 */
class HeadsetReceiver extends BroadcastReceiver {
    private final WeakReference<VidyoVisitActivity> activity;

    HeadsetReceiver(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VidyoVisitActivity visit = activity.get();
        if (visit != null && visit.audioManager != null) {
            // Android's headset-plug broadcast reports state 0 when unplugged; a missing extra
            // also defaults to 0, turning the speaker on.
            visit.audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
        }
    }
}
