package epic.mychart.android.library.api.shared;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A person whose record the app shows: the signed-in user's own record or a proxy subject.
 */
public interface IWPPerson {
    String getAccountId();

    String getName();

    /**
     * @param generatePlaceholder true for an avatar (initials on the person's colour) when there
     *                            is no photo
     */
    Bitmap getPhoto(Context context, boolean generatePlaceholder);

    int getTextColor(Context context);
}
