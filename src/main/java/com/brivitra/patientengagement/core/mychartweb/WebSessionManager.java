package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.webservice.IWebService;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the login tokens and URLs that web screens open the patient website with, and holds their launch
 * while the app has the jump-token launch lock: a token that arrives while the lock is held is
 * handed to its screen once the lock ends. All calls are made on the main thread.
 */
public final class WebSessionManager {
    /**
     * Both fields are touched only on the main thread, so neither is synchronized.
     */
    private static boolean launchLocked;
    private static final List<Runnable> waitingLaunches = new ArrayList<>();

    private WebSessionManager() {
    }

    /**
     * Holds the launch of every jump token from now until {@link #endJumpTokenLaunchLock}.
     */
    public static void startJumpTokenLaunchLock() {
        launchLocked = true;
    }

    /**
     * Ends the lock and hands the tokens that arrived meanwhile to their screens, in order.
     */
    public static void endJumpTokenLaunchLock() {
        launchLocked = false;
        // The snapshot lets a launch lock again or queue more work while this loop runs. The rest
        // of the snapshot still runs even if a launch takes the lock again.
        List<Runnable> launches = new ArrayList<>(waitingLaunches);
        waitingLaunches.clear();
        for (Runnable launch : launches) {
            launch.run();
        }
    }

    /**
     * Asks the web-session service for a login token for the mode and hands it to the listener,
     * after the launch lock if one is held.
     *
     * @param organizationInfo the organization the page is for, or null for the user's own
     */
    public static void requestLoginToken(MyChartWebArgs args, @Nullable PEOrganizationInfo organizationInfo,
                                         ServiceTask.Listener<GetLoginTokenResponse> listener) {
        launch(WebSessionWebServiceAPIHelper.getLoginToken(args, organizationInfo, false, false), listener);
    }

    /**
     * Asks the web-session service for the URL of the mode and hands it to the listener, after the
     * launch lock if one is held.
     */
    public static void requestMyChartUrl(MyChartWebArgs args, ServiceTask.Listener<GetMyChartUrlResponse> listener) {
        launch(WebSessionWebServiceAPIHelper.requestMyChartUrl(args), listener);
    }

    private static <T> void launch(@Nullable IWebService<T> service, final ServiceTask.Listener<T> listener) {
        if (service == null) {
            // The helper gives no service when no user is signed in. The listener then fails at
            // once, with code 0, and the lock never holds it.
            listener.onTaskFailed(new ErrorInfo("No user is signed in", 0));
            return;
        }
        service.run(new ServiceTask.Listener<T>() {
            @Override
            public void onTaskCompleted(final T response) {
                Runnable launch = new Runnable() {
                    @Override
                    public void run() {
                        listener.onTaskCompleted(response);
                    }
                };
                // The lock is checked when the answer arrives, not when the request was made, so a
                // lock taken in between still holds the answer.
                if (launchLocked) {
                    waitingLaunches.add(launch);
                } else {
                    launch.run();
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // Failures are never held by the lock and reach the listener at once.
                listener.onTaskFailed(error);
            }
        });
    }
}
