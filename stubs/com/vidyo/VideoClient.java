// Stand-in for the video SDK's conference client (the real SDK is not available here): it sends
// and shows no audio or video.
package com.vidyo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Signs in to a video portal and follows the conference there. The portal answers a GET of its
 * address, with the user's Basic authorization, with {@code <InConference>} (the user has joined
 * the conference) and {@code <ParticipantJoined>} (another participant is there). The client asks
 * again every {@link #POLL_MILLIS} until it signs out, and reports to its listener, on its own
 * thread: signed in (or not), conference joined, participant joined, signed out, connection lost.
 * Mutes are only kept: there is no media.
 */
public final class VideoClient {
    public static final long POLL_MILLIS = 200;

    private final Listener listener;
    private volatile Thread session;
    private volatile boolean cameraMuted;
    private volatile boolean microphoneMuted;

    public VideoClient(Listener listener) {
        this.listener = listener;
    }

    /**
     * Signs in to the portal; a session signed in before is left first.
     */
    public synchronized void signIn(final String portal, String user, String password) {
        Thread running = session;
        session = null;
        if (running != null) {
            running.interrupt();
        }
        final String authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        session = new Thread(() -> follow(portal, authorization), "VideoClient");
        session.start();
    }

    /**
     * Leaves the portal, if signed in; reported as signed out either way.
     */
    public synchronized void signOut() {
        Thread running = session;
        session = null;
        if (running != null) {
            running.interrupt();
        }
        listener.onSignedOut();
    }

    public void muteCamera(boolean muted) {
        cameraMuted = muted;
    }

    public void muteMicrophone(boolean muted) {
        microphoneMuted = muted;
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    private void follow(String portal, String authorization) {
        boolean signedIn = false;
        boolean inConference = false;
        boolean participant = false;
        while (session == Thread.currentThread()) {
            String state;
            try {
                state = get(portal, authorization);
            } catch (IOException e) {
                if (session == Thread.currentThread()) {
                    session = null;
                    if (signedIn) {
                        listener.onConnectionLost();
                    } else {
                        listener.onSignInFailed();
                    }
                }
                return;
            }
            if (!signedIn) {
                signedIn = true;
                listener.onSignedIn();
            }
            if (!inConference && state.contains("<InConference>true<")) {
                inConference = true;
                listener.onConferenceJoined();
            }
            if (inConference && !participant && state.contains("<ParticipantJoined>true<")) {
                participant = true;
                listener.onParticipantJoined();
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String get(String portal, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(portal).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Authorization", authorization);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Portal answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Told, on the client's thread, what happens to the session.
     */
    public interface Listener {
        void onSignedIn();

        void onSignInFailed();

        void onConferenceJoined();

        void onParticipantJoined();

        void onSignedOut();

        void onConnectionLost();
    }
}
