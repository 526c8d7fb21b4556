package epic.mychart.android.library.api.shared;

import androidx.annotation.Nullable;

import epic.mychart.android.library.utilities.AppSession;

public final class WPAPIPersonManager {
    private WPAPIPersonManager() {
    }

    /**
     * @return the person currently viewed, or null when nobody is signed in
     */
    @Nullable
    public static IWPPerson getCurrentPerson() {
        return AppSession.getCurrentPatient();
    }
}
