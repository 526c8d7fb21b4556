package epic.mychart.android.library.general;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Names the user gave patients from this device, kept on the device by account id.
 */
public final class NicknameUtil {
    private static final String PREFERENCES = "wp_nicknames";

    private NicknameUtil() {
    }

    /**
     * @param checkCustom false skips the device's names
     * @return the name given on this device, or null
     */
    @Nullable
    public static String getNickname(Context context, PatientAccess patient, boolean checkCustom) {
        // A null result tells the caller there is no name from this device.
        if (!checkCustom || context == null) {
            return null;
        }
        // Null when no name was set on this device for the account.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(patient.getAccountId(), null);
    }

    /**
     * @return the patient's name, else the legal name
     */
    public static String getName(PatientAccess patient) {
        return patient.getFullname();
    }

    public static void setNickname(Context context, String accountId, String nickname) {
        // apply writes to disk in the background, but a read in this process right after sees the
        // new name.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(accountId, nickname).apply();
    }
}
