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
        // show() both builds and shows the dialog, so the caller gets one that is already visible
        // and can dismiss it.
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(buttonId, listener)
                .show();
    }

    /**
     * Shows a message with a positive and a negative button; the listener hears both.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positive, String negative,
                                         DialogInterface.OnClickListener listener) {
        // Both buttons share the listener. It tells them apart by which: BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener)
                .show();
    }

    /**
     * The same question as {@link #showConfirmationDialog}, under the name account settings call.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int messageId, int positiveId, int negativeId,
                                                DialogInterface.OnClickListener listener) {
        // Both names build the same dialog.
        return showConfirmationDialog(context, titleId, messageId, positiveId, negativeId, listener);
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
        // Resource id 0 names no string, and setTitle(0) would fail to load it. Skipping the call
        // leaves the dialog with no title.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder.show();
    }
}
