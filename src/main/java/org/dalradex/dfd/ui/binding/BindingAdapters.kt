/*
 * Maps bound values onto views through static functions that data-binding layouts call by name.
 * Most visibility and enabled adapters are thin wrappers over setVisible and setDisabled, so those
 * two decide how every hidden or disabled view behaves. The list adapters wrap each item in a
 * BindingRow and pass the rows to setItems, which reuses the RecyclerView's GroupAdapter or
 * installs a new one. The image adapters hand their work to ArticleImageBinder. The adapters keep
 * no state of their own; each call only changes the view it is given.
 */
package org.dalradex.dfd.ui.binding

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syladex.scldata.data.model.ArticleTag
import com.syladex.scldata.data.model.EpicAlert
import com.syladex.scldata.data.model.LocationDto
import com.syladex.scldata.data.model.Provider
import com.syladex.scldata.data.model.Review
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.dalradex.dfd.databinding.BlogCategoryItemBinding
import org.dalradex.dfd.databinding.BlogCategoryTagItemBinding
import org.dalradex.dfd.databinding.CareTeamItemBinding
import org.dalradex.dfd.databinding.LocationSuggestionItemBinding
import org.dalradex.dfd.databinding.TypeaheadSuggestionItemBinding
import org.dalradex.dfd.ui.article.ArticleCategory
import org.dalradex.dfd.ui.getcare.CareTeamItem
import org.dalradex.dfd.ui.home.HomeViewModel
import org.dalradex.dfd.ui.home.UnauthMessageData
import org.dalradex.dfd.ui.kyruus.LocationItemViewModel
import org.dalradex.dfd.ui.kyruus.SuggestionItem
import org.dalradex.dfd.ui.myhealth.MyHealthViewModel
import org.dalradex.dfd.ui.util.ClosestCity
import org.dalradex.dfd.ui.util.HeroImageText
import org.dalradex.dfd.ui.util.SclButton
import org.dalradex.sclmychart.R

/**
 * The app's binding adapters: how bound values reach the views (visibility, lists, texts, images).
 */
object BindingAdapters {

    // --- visibility ---

    /** Visible when [visible], else gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // A hidden view is GONE, never INVISIBLE, so it gives up its layout space instead of
        // leaving a gap.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null value counts as false, so a view bound to a LiveData that has no value yet starts out
     * gone.
     */
    @JvmStatic
    fun setVisibleIfTrue(view: View, visible: Boolean?) = setVisible(view, visible == true)

    /** Shown while [visible] is true, else gone (Get care's signed-in and signed-out parts). */
    @JvmStatic
    fun setVisibleHideLiveData(view: View, visible: Boolean?) = setVisible(view, visible == true)

    @JvmStatic
    fun showIf(view: View, visible: Boolean) = setVisible(view, visible)

    /**
     * Blank text also hides the view: null, "" and "  " all end up GONE.
     */
    @JvmStatic
    fun showIfNotEmpty(view: View, text: String?) = setVisible(view, !text.isNullOrBlank())

    @JvmStatic
    fun setVisibleIfNotEmpty(view: View, text: String?) = setVisible(view, !text.isNullOrBlank())

    /**
     * Both a null list and an empty list hide the view.
     */
    @JvmStatic
    fun setVisibleIfHasItems(view: View, items: List<*>?) = setVisible(view, !items.isNullOrEmpty())

    @JvmStatic
    fun setDisabled(view: View, disabled: Boolean) {
        // The view is dimmed to 40% opacity and its clicks are turned off together. Calling again
        // with false brings back full opacity and clicks.
        view.alpha = if (disabled) 0.4f else 1f
        view.isEnabled = !disabled
    }

    /**
     * Passes the inverse, so enabled=true becomes setDisabled(false) and gives alpha 1.
     */
    @JvmStatic
    fun setFrameEnabled(view: View, enabled: Boolean) = setDisabled(view, !enabled)

    /**
     * Same dimming rule as setDisabled, applied to an icon.
     */
    @JvmStatic
    fun setTestResultsIconEnabled(view: ImageView, enabled: Boolean) = setDisabled(view, !enabled)

    @JvmStatic
    fun setMedicationsIconEnabled(view: ImageView, enabled: Boolean) = setDisabled(view, !enabled)

    /**
     * The icon is shown when read is true and gone when it is false.
     */
    @JvmStatic
    fun setReadVisibility(view: ImageView, read: Boolean) = setVisible(view, read)

    /** Top margin of [view] in pixels. */
    @JvmStatic
    fun setLayoutMarginTop(view: View, margin: Float) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The value is cut to whole pixels, so 12.7f becomes 12. A view whose layout params
            // carry no margins is left alone.
            it.topMargin = margin.toInt()
            // The params are assigned back so the view requests a new layout; changing the field
            // alone does not move the view.
            view.layoutParams = it
        }
    }

    // --- lists ---

    /** Shows [items], Groupie rows, in the list. */
    @JvmStatic
    fun setItems(view: RecyclerView, items: List<*>?) {
        // The adapter is read before anything else so an existing GroupAdapter can be reused
        // rather than replaced.
        val adapter = view.adapter
        // A layout manager is added only when none is set, so one from XML or from setCategories
        // is kept.
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
        // Only Group items are kept and any other type is dropped. The next line reuses the
        // current GroupAdapter or installs a new one, then calls update with these groups.
        val groups = items.orEmpty().filterIsInstance<Group>()
        (adapter as? GroupAdapter<*> ?: GroupAdapter<GroupieViewHolder>().also { view.adapter = it }).update(groups)
    }

    /**
     * The alerts must already be Groupie groups, because setItems drops any item that is not a
     * Group.
     */
    @JvmStatic
    fun setAlerts(view: RecyclerView, alerts: List<*>?) = setItems(view, alerts)

    /**
     * Each care-team item becomes a row whose layout variables are filled from the item every time
     * the row is bound.
     */
    @JvmStatic
    fun setCareTeamItems(view: RecyclerView, items: List<CareTeamItem>?) = setItems(view, items.orEmpty().map { item ->
        BindingRow<CareTeamItemBinding>(R.layout.care_team_item) {
            it.providerName = item.providerName
            it.disabled = item.disabled
            it.fixedImage = item.fixedImage
        }
    })

    @JvmStatic
    fun setCategories(view: RecyclerView, categories: List<ArticleCategory>?) {
        // The horizontal layout manager must be set before setItems runs; otherwise setItems would
        // install a vertical one first and this line would keep it.
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        setItems(view, categories.orEmpty().map { category ->
            BindingRow<BlogCategoryItemBinding>(R.layout.blog_category_item) {
                it.item = category.tag
                it.selected = category.selected
                // A tap writes this category's tag into its selected LiveData, the same LiveData
                // the row's selected variable is bound to.
                it.root.setOnClickListener { category.selected.value = category.tag }
            }
        })
    }

    /** One tag chip per article topic in [view]. */
    @JvmStatic
    fun setTags(view: ViewGroup, tags: List<ArticleTag>?) {
        // Earlier chips are removed first, so binding again does not add duplicates.
        view.removeAllViews()
        val inflater = android.view.LayoutInflater.from(view.context)
        tags.orEmpty().forEach { tag ->
            BlogCategoryTagItemBinding.inflate(inflater, view, true).apply {
                item = tag
                // The binding runs right away, so each chip shows its tag as soon as it is added
                // rather than on a later frame.
                executePendingBindings()
            }
        }
    }

    /**
     * Items can be of any type; each row shows the item's toString() and always shows its image.
     */
    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<*>?) = setItems(view, items.orEmpty().map { city ->
        BindingRow<LocationSuggestionItemBinding>(R.layout.location_suggestion_item) {
            it.item = city.toString()
            it.shouldShowImage = true
        }
    })

    /**
     * Each string is used as both arguments of its Suggestion.
     */
    @JvmStatic
    fun setSuggestions(view: RecyclerView, suggestions: List<String>?) =
        setItems(view, suggestions.orEmpty().map { SuggestionItem(org.dalradex.dfd.ui.kyruus.Suggestion(it, it)) })

    // --- texts ---

    @JvmStatic
    fun bindOptionalText(view: TextView, text: String?) = setVisible(view, !text.isNullOrBlank())

    @JvmStatic
    fun setVersionName(view: TextView, version: String?) {
        // A null version becomes an empty string in the label.
        view.text = view.context.getString(R.string.app_version_label, version.orEmpty())
    }

    @JvmStatic
    fun setSignInLinkStyle(view: TextView, link: Boolean) = linkStyle(view, link)

    @JvmStatic
    fun setSignUpLinkStyle(view: TextView, link: Boolean) = linkStyle(view, link)

    private fun linkStyle(view: TextView, link: Boolean) {
        // Only true changes the view; false leaves the current colour and paint flags as they are.
        if (!link) return
        view.setTextColor(ContextCompat.getColor(view.context, R.color.bluetext))
        // OR keeps the paint flags already set and adds the underline.
        view.paintFlags = view.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    @JvmStatic
    fun setHtmlContent(view: WebView, html: String?) {
        // With no base URL, relative links in the HTML are not resolved against a site. A null
        // value loads an empty page.
        view.loadDataWithBaseURL(null, html.orEmpty(), "text/html", "UTF-8", null)
    }

    @JvmStatic
    fun setWebViewEnabled(view: WebView, enabled: Boolean) {
        // JavaScript and DOM storage are always switched on or off together.
        view.settings.javaScriptEnabled = enabled
        view.settings.domStorageEnabled = enabled
    }

    @JvmStatic
    fun setAvailabilityDate(view: TextView, date: LocalDate?) {
        // A null date hides the view and leaves its old text. Otherwise the text is an abbreviated
        // month and a day with no leading zero, formatted in the default locale.
        setVisible(view, date != null)
        if (date != null) view.text = view.context.getString(R.string.app_available_from, date.format(DateTimeFormatter.ofPattern("MMM d")))
    }

    @JvmStatic
    fun setRatingAndReviewCounts(view: TextView, provider: Provider?) {
        val ratings = provider?.reviews?.aggregateRatings
        setVisible(view, ratings != null)
        // A missing average is shown as 0 and a missing count as 0. The view is hidden only when
        // there are no aggregate ratings at all.
        if (ratings != null) view.text = view.context.getString(R.string.app_rating_counts, ratings.averageRating ?: 0f, ratings.reviewCount ?: 0)
    }

    @JvmStatic
    fun setReviewLabel(view: TextView, label: String?) {
        // The text is always replaced, even when the view is then hidden for a blank label.
        view.text = label.orEmpty()
        setVisible(view, !label.isNullOrBlank())
    }

    @JvmStatic
    fun setCategoryName(view: TextView, category: MyHealthViewModel.Category?) {
        val title = category?.title
        // A null category or title clears the text rather than keeping the old one.
        if (title == null) view.text = "" else view.setText(title)
    }

    @JvmStatic
    fun setCategoryIndent(view: Guideline, ordinal: Int) {
        // The guideline starts at ordinal × indent. For example, ordinal 2 with a 16 px indent
        // gives 32 px, and ordinal 0 sits at the start.
        view.setGuidelineBegin(ordinal * view.resources.getDimensionPixelSize(R.dimen.app_category_indent))
    }

    @JvmStatic
    fun bindExpertiseTab(view: TextView, hasExpertise: Boolean) = setVisible(view, hasExpertise)

    @JvmStatic
    fun bindInsuranceTab(view: TextView, insurance: String?) = setVisible(view, !insurance.isNullOrBlank())

    @JvmStatic
    fun bindLocationTab(view: TextView, location: LocationDto?) = setVisible(view, location != null)

    @JvmStatic
    fun bindReviewTab(view: TextView, reviews: List<*>?) = setVisible(view, !reviews.isNullOrEmpty())

    @JvmStatic
    fun setLocationError(view: TextInputEditText, layout: TextInputLayout, text: String?) {
        // The error is shown only for non-blank input of 1 or 2 characters. "ab" shows it, while
        // "abc", "" and null clear it. Spaces count toward the length, so " a" also shows it.
        layout.error = if (text != null && text.isNotBlank() && text.length < 3) view.context.getString(R.string.app_location_error) else null
    }

    /** Runs [action] on the keyboard's search or done action. */
    @JvmStatic
    fun setEditorActionCallback(view: TextInputEditText, action: Function0<Unit>?) {
        // Returns true to consume only the search and done actions, even when action is null.
        // Other actions return false, so the default handling still runs.
        view.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_DONE) {
                action?.invoke()
                true
            } else false
        }
    }

    /** Runs [action] (clear) on the keyboard's done action. */
    @JvmStatic
    fun bindAction(view: EditText, action: Function0<Unit>?) {
        // Consumes only the done action. Other actions, such as next, fall through to the default
        // handling.
        view.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                action?.invoke()
                true
            } else false
        }
    }

    @JvmStatic
    fun bindViewModel(view: TextView, viewModel: LocationItemViewModel?) {
        // The text is clickable only while a view model is bound.
        view.isClickable = viewModel != null
    }

    @JvmStatic
    fun bindUnauthImage(view: ImageView, data: UnauthMessageData?) {
        // Null data leaves the image already shown.
        data?.let { view.setImageResource(it.image) }
    }

    @JvmStatic
    fun bindUnauthMessage(view: TextView, data: UnauthMessageData?) {
        // Null data leaves the text already shown.
        data?.let { view.setText(it.message) }
    }

    @JvmStatic
    fun bindEcheckinButton(view: MaterialButton, show: Boolean) = setVisible(view, show)

    @JvmStatic
    fun bindSeeDetailsButton(view: MaterialButton, show: Boolean) = setVisible(view, show)

    /**
     * The placeholder drawable is loaded fresh on each call and shown until the picture at url
     * arrives.
     */
    @JvmStatic
    fun bindDoctorImage(view: ImageView, url: String?) =
        ArticleImageBinder.bindImage(view, url, ContextCompat.getDrawable(view.context, R.drawable.wp_provider_placeholder))

    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) = bindDoctorImage(view, url)

    // --- home ---

    @JvmStatic
    fun setAlertIcon(view: ImageView, data: HomeViewModel.AlertData?) {
        // A billing-balance alert gets the generic icon. Any other alert, and null data, get the
        // error icon.
        view.setImageResource(if (data?.epicAlert == EpicAlert.BillingBalanceDue) R.drawable.app_ic_generic else R.drawable.app_ic_error)
    }

    @JvmStatic
    fun setAlertTitle(view: TextView, data: HomeViewModel.AlertData?) {
        // With no data or no title, the text is cleared.
        view.text = data?.alertType?.title.orEmpty()
    }

    /** The dismiss icon shows only for alerts the app knows how to remember as dismissed. */
    @JvmStatic
    fun setDismissIcon(view: ImageView, alert: EpicAlert?) = setVisible(view, alert != null)

    @JvmStatic
    fun bindHeroBackground(view: ImageView, city: ClosestCity?, hero: HeroImageText?, authenticated: Boolean) {
        // A null hero leaves the current background image.
        hero?.let { view.setImageResource(it.image) }
    }

    /** "Good morning, Jane" signed in; the hero's greeting alone signed out or for a proxy. */
    @JvmStatic
    fun bindWelcomeMessage(view: TextView, firstName: String?, userIsPrimary: Boolean, authenticated: Boolean,
                           hero: HeroImageText?, city: ClosestCity?) {
        // Without a hero the greeting is an empty string, and the text below is built from it.
        val greeting = hero?.let { view.context.getString(it.greeting) }.orEmpty()
        view.text = when {
            // Cases are checked in order: a signed-in primary user with a name wins, then a known
            // city, then the greeting alone. So a signed-in proxy near a known city gets the city
            // text.
            authenticated && userIsPrimary && !firstName.isNullOrBlank() -> "$greeting, $firstName"
            city != null -> view.context.getString(R.string.app_hero_city, greeting, city.name)
            else -> greeting
        }
    }

    /**
     * The tint comes from the hero; a null hero leaves the current tint.
     */
    @JvmStatic
    fun bindSettingsButton(view: ImageView, city: ClosestCity?, hero: HeroImageText?) = tint(view, hero)

    @JvmStatic
    fun bindInformationButton(view: ImageView, city: ClosestCity?, hero: HeroImageText?) = tint(view, hero)

    private fun tint(view: ImageView, hero: HeroImageText?) {
        hero?.let { view.setColorFilter(ContextCompat.getColor(view.context, it.iconTint)) }
    }

    @JvmStatic
    fun bindPayBillButton(view: MaterialButton, alert: IWPBillingBalanceDueAlert?, authenticated: Boolean) {
        // "Pay bill" needs both sign-in and an alert; either one missing gives "View bill".
        view.setText(if (authenticated && alert != null) R.string.app_pay_bill else R.string.app_view_bill)
    }

    @JvmStatic
    fun bindClickToPayText(view: TextView, authenticated: Boolean, alert: IWPBillingBalanceDueAlert?) {
        view.text = if (authenticated && alert != null) {
            // The alert's amount due is placed into the formatted string.
            view.context.getString(R.string.app_amount_due, alert.amountDue)
        } else {
            view.context.getString(R.string.app_click_to_pay)
        }
    }

    // --- branded button ---

    @JvmStatic
    fun setButtonBackground(view: SclButton, background: Drawable?) {
        // Hands the drawable straight to the button; null is passed through as it is.
        view.sclButtonBackground = background
    }

    @JvmStatic
    fun setButtonIcon(view: SclButton, icon: Drawable?) {
        // Hands the icon straight to the button; null is passed through as it is.
        view.sclButtonIcon = icon
    }

    @JvmStatic
    fun setButtonText(view: SclButton, text: String?) {
        // Hands the text straight to the button; null is passed through as it is.
        view.sclButtonText = text
    }
}
