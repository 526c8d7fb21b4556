package epic.mychart.android.library.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs of the library's screens.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    /**
     * Shows a message with one button.
     */
    public static AlertDialog showAlertDialog(Context context, int titleId, int messageId, int buttonId,
                                              DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(buttonId, listener)
                .show();
    }
}
