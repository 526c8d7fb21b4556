package epic.mychart.android.library.api.patient;

import android.graphics.Bitmap;

import epic.mychart.android.library.api.shared.IWPPerson;

/**
 * A patient record the signed-in user may view.
 */
public interface IWPPatient extends IWPPerson {
    void updateColorIndex(int colorIndex);

    void updateNickname(String nickname);

    void updatePhoto(Bitmap photo);
}
