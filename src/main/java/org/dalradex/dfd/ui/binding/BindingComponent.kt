package org.dalradex.dfd.ui.binding

import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.dalradex.dfd.ui.ActivityViewModel

/**
 * The markdown-text adapters of the Covid screens: the text is rendered (bold, italics, links) and
 * a tapped link goes to the activity, which opens it.
 */
class BindingComponent {
    fun setMarkdown(view: TextView, markdown: String?, activityViewModel: ActivityViewModel?) =
        render(view, markdown, activityViewModel)

    fun binding(view: TextView, markdown: String?, activityViewModel: ActivityViewModel?) =
        render(view, markdown, activityViewModel)

    fun setCovidDescription(view: TextView, markdown: String?, activityViewModel: ActivityViewModel?) =
        render(view, markdown, activityViewModel)

    private fun render(view: TextView, markdown: String?, activityViewModel: ActivityViewModel?) {
        // The rendered HTML is copied into a builder because its link spans are replaced in place.
        val spanned = android.text.SpannableStringBuilder(
            HtmlCompat.fromHtml(toHtml(markdown.orEmpty()), HtmlCompat.FROM_HTML_MODE_COMPACT))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // Each link span is replaced over the same range, so taps go through the override
            // below.
            spanned.removeSpan(span)
            spanned.setSpan(object : URLSpan(span.url) {
                // With a view model, tel: links go to onCallDoctorClicked and are never dialled
                // here, and other links go out as open-URL events. With no view model, the link
                // opens the default way.
                override fun onClick(widget: View) {
                    // A phone link is the call-a-doctor action: the screen asks first (911 dialog).
                    if (activityViewModel != null && url.startsWith("tel:")) activityViewModel.onCallDoctorClicked()
                    else activityViewModel?.openUrlEvent?.send(url) ?: super.onClick(widget)
                }
            }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spanned
        // Without this movement method the links are drawn but taps do nothing.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The markdown this app's texts use: [text](url), **bold**, *italics* and line breaks. */
    private fun toHtml(md: String): String = android.text.TextUtils.htmlEncode(md)
        .replace(Regex("\\[([^]]+)]\\(([^)]+)\\)"), "<a href=\"$2\">$1</a>")
        .replace(Regex("\\*\\*([^*]+)\\*\\*"), "<b>$1</b>")
        .replace(Regex("\\*([^*]+)\\*"), "<i>$1</i>")
        .replace("\n", "<br/>")
}

/** The app's data-binding component, made once by Koin and set as the default at start. */
class AppBindingComponent(private val component: BindingComponent = BindingComponent()) :
    androidx.databinding.DataBindingComponent {
    /**
     * Every binding gets this same component instance.
     */
    override fun getBindingComponent(): BindingComponent = component
}
