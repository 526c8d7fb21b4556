package epic.mychart.android.library.telemedicine.vidyo;

import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Mutes the visit's microphone while another app has the audio focus, and gives it back the
 * user's choice when the focus returns.
 */
class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    private final WeakReference<VidyoVisitActivity> activity;

    AudioFocusHandler(VidyoVisitActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        VidyoVisitActivity visit = activity.get();
        // The weak reference keeps a closed visit from being held; with no chart manager there is
        // nothing to mute.
        if (visit == null || visit.chartManager == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // On regaining focus the user's own mute choice is restored rather than unmuting.
            visit.chartManager.muteMicrophone(visit.audioMuted);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Other changes, such as a transient loss that allows ducking, leave the microphone as
            // it is.
            visit.chartManager.muteMicrophone(true);
        }
    }
}
