package epic.mychart.android.library.api.patient;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import epic.mychart.android.library.api.general.WPError;
import epic.mychart.android.library.personalize.PatientPersonalizer;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class to represent MyChart's WebParts API PatientManager
 * @WebPartsFeature
 */
@SuppressWarnings("DeprecatedIsStillUsed")
@Deprecated
public final class WPAPIPatientManager {

    // Private constructor to prevent instantiation - all static methods.
    private WPAPIPatientManager() {
    }

    /**
     * Retrieves a list of all the active patients for the current session. Never null.
     * @return A list of the active patients for the current session.
     */
    public static List<IWPPatient> getPatients() {
        // Raw list from the session; a null or empty result is turned into an empty list so
        // callers never get null.
        List patients = AppSession.getPatients();
        if (patients == null || patients.isEmpty()) {
            return Collections.emptyList();
        } else {
            // A fresh copy, so callers cannot change the session's list through the result.
            return new ArrayList<>(patients);
        }
    }

    /**
     * Gets the current selected active patient. May be null.
     * @return The currently selected active patient.
     */
    public static IWPPatient getCurrentPatient() {
        return AppSession.getCurrentPatient();
    }

    /**
     * Allow caller to check if current session is allow to customize the patient's photo.
     * @return True if you can set the photo for a patient. False if you can't.
     */
    public static boolean canSetPhoto() {
        return PatientPersonalizer.canSetPhoto();
    }

    /**
     * Sets a patient as the current patient for the current session.
     * @param context The Android Context to reload the user data for the new patient.
     * @param patient The patient to be set.
     * This needs to be a subset of getPatients() or nothing will happen.
     */
    public static void setCurrentPatient(Context context, IWPPatient patient) {
        // Matching relies on equals against the session's list; a patient not in it gives -1 and
        // the call does nothing.
        int index = getPatients().indexOf(patient);
        if (index >= 0) {
            AppSession.setCurrentPatientIndex(context, index);
        }
    }

    /**
     * Allow caller to check if current session is allow to customize the patient's name.
     * @return True if you can set the nickname for a patient. False if you can't.
     */
    public static boolean canSetNickname() {
        return PatientPersonalizer.canSetNickname();
    }

    /**
     * Allow caller to check if current session is allow to customize the blurb color of the patient's cell.
     * @return True if you can set the color for a patient. False if you can't.
     */
    public static boolean canSetColor() {
        return PatientPersonalizer.canSetColor();
    }

    /**
     * Sets the color of the blurb in front of the patient's name.
     * @param patient The patient whose color to change. Current patient may not always be this patient.
     * @param color The color to change into.
     * @param listener The listener that receive the action results.
     */
    public static void setColor(IWPPatient patient, int color, final IWPOnChangeColorListener listener) {
        // Without permission the listener is told MISSING_SECURITY and no change is attempted.
        if (!canSetColor()) {
            if (listener != null) {
                listener.onFailed(new WPError("Invalid access", WPError.WPErrorType.MISSING_SECURITY));
            }
            return;
        }

        PatientPersonalizer.setColor(patient, color, new PatientPersonalizer.ColorCallback() {
            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed(new WPError("Fail to set color", WPError.WPErrorType.GENERIC_FAILURE));
                }
            }

            @Override
            public void onSucceeded() {
                if (listener != null) {
                    listener.onSucceeded();
                }
            }
        });
    }

    /**
     * Sets the nickname for the patient.
     * Passing an empty or whitespace nickname uses the patient's name instead.
     * @param nickname String that is to be saved as the patient's nickname.
     * Max length is 20 characters. If the nickname is longer than 20,
     * the listener receives a WPError.
     * @param patient The patient whose name to be changed, the current patient may not always be this patient.
     * @param listener The listener that receive the action results.
     * @return A task representing the set nickname operation. If an error occurs, this may be null.
     */
    public static AsyncTask setNickname(IWPPatient patient, String nickname, final IWPOnChangeNicknameListener listener) {
        if (!canSetNickname()) {
            if (listener != null) {
                listener.onFailed(new WPError("Invalid access", WPError.WPErrorType.MISSING_SECURITY));
            }
            return null;
        }

        // Length is checked before trimming, so 20 characters plus surrounding spaces is rejected.
        // A null nickname throws here.
        if (nickname.length() > 20) {
            if (listener != null) {
                listener.onFailed(new WPError("Nickname more than 20 characters", WPError.WPErrorType.GENERIC_FAILURE));
            }
            return null;
        }

        String name = nickname.trim();
        // For a blank nickname the patient's name is used instead, cut to 20 characters and
        // trimmed again, e.g. a 25-character name keeps its first 20.
        if (StringUtil.isNullOrWhiteSpace(nickname)) {
            name = patient.getName().trim();
            if (name.length() > 20) {
                name = name.substring(0, 20).trim();
            }
        }

        // The returned task comes from the personalizer; the early exits above return null
        // instead.
        return PatientPersonalizer.setNickname(patient, name, new PatientPersonalizer.NicknameCallback() {
            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed(new WPError("Fail to set nickname", WPError.WPErrorType.GENERIC_FAILURE));
                }
            }

            @Override
            public void onSucceeded() {
                if (listener != null) {
                    listener.onSucceeded();
                }
            }
        });
    }

    /**
     * Sets the photo of a patient.
     * If canSetPhoto() returns false, the listener receives a WPError.
     * @param context The Android Context used for setting the photo.
     * @param patient The non-null patient whose photo to change. Current patient may not always be this patient.
     * @param photoUri The URI pointing to the image to be set for the patient.
     * @param listener The listener that receive the action results.
     * @return The AsyncTask running the process of setting the photo. This will be null if the photo can't be set.
     */
    public static AsyncTask setPhoto(Context context, IWPPatient patient, Uri photoUri, final IWPOnChangePhotoListener listener) {
        // Only permission is checked here; the patient and URI go to the personalizer unchecked.
        if (!canSetPhoto()) {
            if (listener != null) {
                listener.onFailed(new WPError("Invalid access", WPError.WPErrorType.MISSING_SECURITY));
            }
            return null;
        }

        return PatientPersonalizer.setPhoto(context, patient, photoUri, new PatientPersonalizer.PhotoCallback() {

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed(new WPError("Fail to set photo", WPError.WPErrorType.GENERIC_FAILURE));
                }
            }

            @Override
            public void onSucceeded() {
                if (listener != null) {
                    listener.onSucceeded();
                }
            }
        });
    }


    /**
     * The listener for the result of the operation.
     */
    public interface IWPOnChangeColorListener {
        /**
         * Callback called when the operation succeeds.
         */
        void onSucceeded();

        /**
         * Callback called when the operation fails.
         */
        void onFailed(WPError error);
    }

    /**
     * The listener for the result of the operation.
     */
    public interface IWPOnChangeNicknameListener {
        /**
         * Callback called when the operation succeeds.
         */
        void onSucceeded();

        /**
         * Callback called when the operation fails.
         */
        void onFailed(WPError error);
    }

    /**
     * The listener for the result of the operation.
     */
    public interface IWPOnChangePhotoListener {
        /**
         * Callback called when the operation succeeds.
         */
        void onSucceeded();

        /**
         * Callback called when the operation fails.
         */
        void onFailed(WPError error);
    }
}
