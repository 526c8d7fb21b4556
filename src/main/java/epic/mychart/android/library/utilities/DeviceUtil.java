package epic.mychart.android.library.utilities;

import android.content.Context;

import epic.mychart.android.library.alerts.AlertManager;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Updates the app's badge: the launcher shows the count of the notifications the app posts,
     * which follow the alerts, so the current patient's alerts are checked again.
     */
    public static void updateBadge(Context context) {
        AlertManager.getInstance().refreshAlerts(context, AppSession.getCurrentPatient());
    }
}
