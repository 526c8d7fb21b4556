package epic.mychart.android.library.customobjects;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.vidyo.VideoClient;

import epic.mychart.android.library.telemedicine.vidyo.VidyoMessageType;
import epic.mychart.android.library.utilities.AppSession;

/**
 * Where the organization's server is. The address is a setting of the device (the chosen
 * organization), not part of the code.
 * <p>
 * The one instance ({@link #getMyChartManager}) is also the video visit's call manager: it runs
 * the video client and posts what happens to the call, as {@link VidyoMessageType} codes, to the
 * handler of the visit's screen.
 */
public final class MyChartManager {
    private static final String PREFERENCES = "wp_organization_server";
    private static final String KEY_SERVER_URL = "server_url";
    private static MyChartManager instance;

    private final VideoClient client = new VideoClient(new VideoClient.Listener() {
        @Override
        public void onSignedIn() {
            post(VidyoMessageType.LOGIN_SUCCESSFUL);
        }

        @Override
        public void onSignInFailed() {
            post(VidyoMessageType.VIDYO_ERROR);
        }

        @Override
        public void onConferenceJoined() {
            // The handler gets CALL_STARTED before SHOW_WAITINGROOM. The video is shown only once
            // a participant joins.
            post(VidyoMessageType.CALL_STARTED);
            post(VidyoMessageType.SHOW_WAITINGROOM);
        }

        @Override
        public void onParticipantJoined() {
            post(VidyoMessageType.SHOW_VIDEO);
        }

        @Override
        public void onSignedOut() {
            post(VidyoMessageType.LOGOUT);
        }

        @Override
        public void onConnectionLost() {
            // LOGOUT follows the lost-connection message, so the screen ends the call after
            // reporting why.
            post(VidyoMessageType.VIDYO_LOST_CONNECTION);
            post(VidyoMessageType.LOGOUT);
        }
    });
    private Handler handler;

    private MyChartManager() {
    }

    /**
     * @return the call manager of video visits
     */
    public static synchronized MyChartManager getMyChartManager() {
        // Creation happens under the class lock, so concurrent first calls still share one
        // instance.
        if (instance == null) {
            instance = new MyChartManager();
        }
        return instance;
    }

    /**
     * Sends the call's messages to the handler from now on.
     */
    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Ends the call of the handler's screen, if it is still the handler; it gets no more
     * messages.
     */
    public void uninitialize(Handler handler) {
        synchronized (this) {
            // A screen that lost the handler to a newer one does nothing here, which leaves the
            // newer screen's call running.
            if (this.handler != handler) {
                return;
            }
            // The handler is cleared before signing out, so any message posted from now on,
            // including one caused by the sign-out, reaches no screen.
            this.handler = null;
        }
        client.signOut();
    }

    public void login(String portal, String user, String password) {
        client.signIn(portal, user, password);
    }

    public void signoff() {
        client.signOut();
    }

    public void muteCamera(boolean muted) {
        client.muteCamera(muted);
        // The handler hears the new state only after the client has been told.
        post(muted ? VidyoMessageType.MUTE_VIDEO : VidyoMessageType.UNMUTE_VIDEO);
    }

    public void muteMicrophone(boolean muted) {
        client.muteMicrophone(muted);
        post(muted ? VidyoMessageType.MUTE_AUDIO : VidyoMessageType.UNMUTE_AUDIO);
    }

    public void sendToggleCameraEvent() {
        // This flips whatever state the client reports, not a state kept here.
        muteCamera(!client.isCameraMuted());
    }

    // The video client shows no video: there is nothing to render, size, turn or stream.

    public void render() {
    }

    public void renderRelease() {
    }

    public void resize(int width, int height) {
    }

    public void setCameraDevice(int device) {
    }

    public void setOrientation(int orientation) {
    }

    public void disableAllVideoStreams() {
    }

    public void enableAllVideoStreams() {
    }

    /**
     * The method is synchronized with setHandler and uninitialize, so a message never goes to a
     * handler that was just replaced. It is delivered on the handler's thread.
     */
    private synchronized void post(VidyoMessageType type) {
        if (handler != null) {
            handler.obtainMessage(type.getValue()).sendToTarget();
        }
    }

    /**
     * Stores the chosen organization's server address, such as https://portal.example.org/.
     */
    public static void setServerUrl(Context context, String url) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_URL, url.endsWith("/") ? url : url + "/").apply();
    }

    /**
     * @return the chosen organization's server address, or null when none is chosen
     */
    @Nullable
    public static String getServerUrl(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null);
    }

    /**
     * @return whether the library is built into an app of one organization, which offers no
     * organization list; here the organization is chosen on the device
     */
    public static boolean isBrandedApp() {
        return false;
    }

    /**
     * @return the address web services for the patient are sent to
     */
    @Nullable
    public static String getUrlForWebServices(int patientIndex) {
        Context context = AppSession.getApplicationContext();
        // The result is null both when there is no application context and when no server is
        // chosen.
        return context == null ? null : getServerUrl(context);
    }
}
