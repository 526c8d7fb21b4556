/*
 * Sends a patient's chosen colour, nickname or photo to the server as a small XML request. The
 * change is applied to the patient object and local stores only after the answer reports success.
 * Each setter passes its request and a Runnable of local updates to send, which runs a ServiceTask
 * and ends in the caller's onSucceeded or onFailed. All three can-set checks share one rule:
 * authenticated, with a current organization offering the home page.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.SupportedFeature;

import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.NicknameUtil;
import epic.mychart.android.library.general.StartupTasks;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.PhotoCacheUtil;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.ByteArrayOutputStream;

/**
 * Saves the colour, nickname and photo the user gives a patient on the server, then on the
 * patient in the session.
 */
public final class PatientPersonalizer {
    /**
     * Success is judged by this substring in the raw answer text, not by parsing it; an answer
     * without it counts as failure.
     */
    private static final String SUCCESS = "<Status>Success</Status>";

    private PatientPersonalizer() {
    }

    /**
     * Personal colours, names and photos are kept by organizations with the home page.
     */
    private static boolean canPersonalize() {
        IPEOrganization organization = AppSession.getCurrentOrganization();
        return CodingUtil.isAuthenticated() && organization != null && organization.isFeatureAvailable(SupportedFeature.HOME_PAGE);
    }

    public static boolean canSetPhoto() {
        return canPersonalize();
    }

    public static boolean canSetNickname() {
        return canPersonalize();
    }

    public static boolean canSetColor() {
        return canPersonalize();
    }

    /**
     * @param color one of the patient palette's colours; any other fails
     */
    public static void setColor(final IWPPatient patient, int color, final ColorCallback callback) {
        // Finds the colour's place in the palette, so 0xFF2E7D32 gives 1. The loop runs on after a
        // match, so a colour listed twice gives its last index.
        int index = -1;
        for (int candidate = 0; candidate < StartupTasks.PALETTE.length; candidate++) {
            if (StartupTasks.PALETTE[candidate] == color) {
                index = candidate;
            }
        }
        // A colour outside the palette fails at once, with no request sent.
        if (index < 0) {
            callback.onFailed();
            return;
        }
        // Copied to a final local so the success Runnable can capture it.
        final int colorIndex = index;
        // The server gets the palette index, not the colour value.
        send("api/SetColor", "<SetColor>" + XmlParserUtil.createElement("Patient", patient.getAccountId())
                + XmlParserUtil.createElement("ColorIndex", String.valueOf(colorIndex)) + "</SetColor>", callback, () -> patient.updateColorIndex(colorIndex));
    }

    public static AsyncTask setNickname(final IWPPatient patient, final String nickname, final NicknameCallback callback) {
        return send("api/SetNickname", "<SetNickname>" + XmlParserUtil.createElement("Patient", patient.getAccountId())
                + XmlParserUtil.createElement("Nickname", nickname) + "</SetNickname>", callback, () -> {
            patient.updateNickname(nickname);
            NicknameUtil.setNickname(AppSession.getApplicationContext(), patient.getAccountId(), nickname);
        });
    }

    /**
     * @return the request, or null when the image cannot be read (the callback has then failed)
     */
    public static AsyncTask setPhoto(Context context, final IWPPatient patient, Uri photoUri, final PhotoCallback callback) {
        // A null bitmap means the image could not be read; the callback fails synchronously.
        final Bitmap photo = CodingUtil.loadBitmap(context, photoUri);
        if (photo == null) {
            callback.onFailed();
            return null;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded losslessly as PNG, so the quality argument has no effect, then sent as Base64
        // without line breaks.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        return send("api/SetPhoto", "<SetPhoto>" + XmlParserUtil.createElement("Patient", patient.getAccountId())
                + XmlParserUtil.createElement("Photo", base64) + "</SetPhoto>", callback, () -> {
            patient.updatePhoto(photo);
            PhotoCacheUtil.cachePhoto(CodingUtil.getPhotoKey(patient.getAccountId()), photo);
        });
    }

    /**
     * Runs onSaved before onSucceeded, so callers already see the updated patient. Request errors
     * and a missing Success status both end in onFailed.
     */
    private static AsyncTask send(String path, String request, final Callback callback, final Runnable onSaved) {
        ServiceTask<String> task = new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String response) {
                if (response.contains(SUCCESS)) {
                    onSaved.run();
                    callback.onSucceeded();
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.onFailed();
            }
        });
        task.sendRequest(path, request, String.class, "PersonalizeResponse");
        return task;
    }

    /**
     * Package-private base; the three public callback interfaces only give each setter its own
     * type.
     */
    interface Callback {
        void onFailed();

        void onSucceeded();
    }

    public interface ColorCallback extends Callback {
    }

    public interface NicknameCallback extends Callback {
    }

    public interface PhotoCallback extends Callback {
    }
}
