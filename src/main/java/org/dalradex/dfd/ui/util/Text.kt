package org.dalradex.dfd.ui.util

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Builds link-styled text: the highlighted part coloured and underlined. */
object LinkSpanBuilder {
    /** Default link colour (the app's `bluetext`). */
    private val LINK = Color.parseColor("#1565C0")

    /**
     * By default the whole text is highlighted.
     */
    fun build(text: String, highlightedText: String = text, highlightedTextColor: Int = LINK): SpannableString =
        text.buildLinkSpan(highlightedText, highlightedTextColor)
}

/** This text with [highlightedText] coloured and underlined, where it occurs. */
fun String.buildLinkSpan(highlightedText: String, highlightedTextColor: Int): SpannableString {
    val span = SpannableString(this)
    // Only the first occurrence is styled. For example, in "Read the terms" the highlight "terms"
    // spans 9 to 14.
    val start = indexOf(highlightedText)
    // indexOf("") returns 0, so without the empty check an empty highlight would set zero-length
    // spans at the start. A highlight that isn't found leaves the text plain.
    if (start >= 0 && highlightedText.isNotEmpty()) {
        val end = start + highlightedText.length
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge doesn't take the colour or
        // underline.
        span.setSpan(ForegroundColorSpan(highlightedTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

object KeyboardUtils {
    /** Hides the soft keyboard from the activity's focused view. */
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view still supplies a window token to hide from.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

object FragmentUtils {
    /** Hides the screen's progress overlay (a view with id progressBar), if it has one. */
    fun hideProgress(fragment: Fragment) {
        // Does nothing when the fragment has no view yet or has no view with that id.
        fragment.view?.findViewById<android.view.View>(org.dalradex.sclmychart.R.id.progressBar)?.visibility =
            android.view.View.GONE
    }
}

/**
 * Readies [fragment] to hold a library fragment: the library's fragments look up their host's
 * child fragment manager, which must not be mid-transaction.
 */
fun prepareEpicFragmentHost(fragment: Fragment) {
    // Runs queued child transactions now. This throws if the manager is already executing
    // transactions, so it must not be called from inside one.
    fragment.childFragmentManager.executePendingTransactions()
}
