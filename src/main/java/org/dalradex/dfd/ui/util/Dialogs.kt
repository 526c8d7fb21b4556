package org.dalradex.dfd.ui.util

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * What an alert dialog shows: title, message, buttons and their actions. The screens name the same
 * parts in several ways, so every part has each of its names as an optional parameter; a resource
 * of 0 or a null text means the part is absent.
 */
class DialogConfig(
    @StringRes titleResource: Int = 0,
    @StringRes title: Int = 0,
    @StringRes messageResource: Int = 0,
    @StringRes messageRes: Int = 0,
    @StringRes message: Int = 0,
    @StringRes messageStringResId: Int = 0,
    val customMessage: String? = null,
    @StringRes positiveMessageResource: Int = 0,
    @StringRes positiveActionText: Int = 0,
    @StringRes positiveButton: Int = 0,
    @StringRes okRes: Int = 0,
    @StringRes positive: Int = 0,
    @StringRes positiveButtonStringResId: Int = 0,
    @StringRes negativeMessageResource: Int = 0,
    @StringRes negativeActionText: Int = 0,
    @StringRes cancelRes: Int = 0,
    @StringRes negative: Int = 0,
    @StringRes negativeButtonStringResId: Int = 0,
    positiveButtonCallback: (() -> Unit)? = null,
    onPositiveAction: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null,
    okAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null,
    negativeButtonCallback: (() -> Unit)? = null,
    onNegativeAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    @DrawableRes iconResource: Int = 0,
    @DrawableRes iconRes: Int = 0,
    @DrawableRes iconResId: Int = 0,
    @DrawableRes icon: Int = 0
) {
    /**
     * The first nonzero alias in parameter order wins: titleResource 0 and title X give X.
     */
    val titleRes = first(titleResource, title)
    val messageRes = first(messageResource, messageRes, message, messageStringResId)
    val positiveRes = first(positiveMessageResource, positiveActionText, positiveButton, okRes, positive, positiveButtonStringResId)
    val negativeRes = first(negativeMessageResource, negativeActionText, cancelRes, negative, negativeButtonStringResId)
    /**
     * The first non-null callback in this order wins; the rest are ignored.
     */
    val onPositive = positiveButtonCallback ?: onPositiveAction ?: onPositive ?: okAction ?: positiveAction
    val onNegative = negativeButtonCallback ?: onNegativeAction ?: cancelAction ?: negativeAction
    val iconRes = first(iconResource, iconRes, iconResId, icon)

    /**
     * All zero gives 0, which means the part is absent.
     */
    private fun first(vararg ids: Int) = ids.firstOrNull { it != 0 } ?: 0
}

/**
 * Shows the app's alert dialogs; at most one is open at a time.
 */
object DialogHelper {
    private var shown: AlertDialog? = null

    /**
     * Shows [dialogConfig]; [dialogVisible], when given, is true while the dialog is open. A dialog
     * without a negative button cannot be cancelled (back or outside tap): its positive action is the
     * only way on.
     */
    fun show(context: Context, dialogConfig: DialogConfig, dialogVisible: MutableLiveData<Boolean>?) {
        val builder = AlertDialog.Builder(context)
        if (dialogConfig.titleRes != 0) builder.setTitle(dialogConfig.titleRes)
        when {
            // A custom message wins over any message resource.
            dialogConfig.customMessage != null -> builder.setMessage(dialogConfig.customMessage)
            dialogConfig.messageRes != 0 -> builder.setMessage(dialogConfig.messageRes)
        }
        if (dialogConfig.iconRes != 0) builder.setIcon(dialogConfig.iconRes)
        if (dialogConfig.positiveRes != 0) {
            // A button with no action still closes the dialog.
            builder.setPositiveButton(dialogConfig.positiveRes) { _, _ -> dialogConfig.onPositive?.invoke() }
        }
        if (dialogConfig.negativeRes != 0) {
            builder.setNegativeButton(dialogConfig.negativeRes) { _, _ -> dialogConfig.onNegative?.invoke() }
        }
        builder.setCancelable(dialogConfig.negativeRes != 0)
        builder.setOnDismissListener {
            // The identity check keeps the dismissal of a replaced dialog from clearing the one
            // shown after it.
            if (shown === it) shown = null
            dialogVisible?.value = false
        }
        // Replaces any open dialog, keeping at most one on screen.
        shown?.dismiss()
        shown = builder.show()
        dialogVisible?.value = true
    }

    /** Closes the dialog currently shown, if any. */
    fun dismiss(fragment: Fragment) {
        shown?.dismiss()
        shown = null
    }
}

/** Same as [DialogHelper.show]. */
fun showFlexibleDialog(context: Context, config: DialogConfig, dialogVisible: MutableLiveData<Boolean>?) =
    DialogHelper.show(context, config, dialogVisible)
