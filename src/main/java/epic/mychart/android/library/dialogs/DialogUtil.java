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

    /**
     * Shows a question with a positive and a negative button, both answered through the listener.
     *
     * @param titleId the title, or 0 for none
     */
    public static AlertDialog showConfirmationDialog(Context context, int titleId, int messageId, int positiveId,
                                                     int negativeId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(positiveId, listener)
                .setNegativeButton(negativeId, listener);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.show();
    }
}
