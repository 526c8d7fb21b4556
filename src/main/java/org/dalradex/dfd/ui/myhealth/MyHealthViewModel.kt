/*
 * My Health's state: the selected category, the category tab items and one-shot events for each
 * section link. setSection maps an ordinal onto CategoryType, falling back to the first category.
 * selectSection then calls updateCategories, which rebuilds the existing tab items with a new
 * selected flag and fires categoriesChangedEvent so the list redraws. Sign-in navigates through
 * navigationEvent, and sign-up raises its own event.
 */
package org.dalradex.dfd.ui.myhealth

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.session.Session
import com.xwray.groupie.databinding.BindableItem
import org.dalradex.dfd.databinding.MyHealthItemBinding
import org.dalradex.dfd.ui.home.CategoryClickListener
import org.dalradex.dfd.ui.home.action.ActionHandler
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

/** Arguments of My Health: the category to open on (a [MyHealthViewModel.CategoryType] ordinal). */
data class MyHealthArgs(val section: Int = 0) : NavArgs {
    companion object {
        /**
         * A bundle without "section" opens on ordinal 0, HEALTHPROFILE.
         */
        @JvmStatic
        fun fromBundle(b: Bundle) = MyHealthArgs(b.getInt("section", 0))
    }
}

/** My Health: three categories of sections, each opening a library screen or a web page. */
class MyHealthViewModel(session: Session) : ViewModel() {
    /**
     * Must list the same entries in the same order as Category, because CategoryItem.bind converts
     * between the two by ordinal.
     */
    enum class CategoryType { HEALTHPROFILE, RECORDS, RESOURCES }

    /** A category as its tab shows it. */
    enum class Category(@StringRes val title: Int) {
        HEALTHPROFILE(R.string.app_category_profile), RECORDS(R.string.app_category_records), RESOURCES(R.string.app_category_resources)
    }

    /** One category tab's state. */
    class CategoryState(val selected: Boolean, val type: CategoryType, val listener: CategoryClickListener)

    /** What a category tab binds. */
    class MyHealthItem(val category: Category?, val isUnderRecommendation: Boolean)

    val selectedCategory = MutableLiveData(CategoryType.HEALTHPROFILE)
    /**
     * Read once at construction; it does not follow later sign-in changes.
     */
    val authenticated = MutableLiveData(session.isLoggedIn())
    /**
     * updateCategories only remaps items already in this list and adds none, so an empty list
     * stays empty.
     */
    val categories = mutableListOf<CategoryItem>()
    val categoriesChangedEvent = LiveEvent<Unit>()
    val categoryListener = object : CategoryClickListener {
        override fun onCategoryClick(category: Category?) {
            // A null category is ignored; the Category ordinal is used as the CategoryType
            // ordinal.
            category?.let { selectSection(it.ordinal) }
        }
    }
    val preventiveCareEvent = ActionLiveEvent()
    val healthSummaryEvent = ActionLiveEvent()
    val advanceCarePlanningEvent = ActionLiveEvent()
    val shareEverywhereEvent = ActionLiveEvent()
    val myDocumentsEvent = ActionLiveEvent()
    val trackMyHealthEvent = ActionLiveEvent()
    val sharingHubEvent = ActionLiveEvent()
    val documentHubEvent = ActionLiveEvent()
    val classesEventsEvent = ActionLiveEvent()
    val signUpEvent = ActionLiveEvent()
    val healthLibraryEvent = ActionLiveEvent()
    val lettersEvent = ActionLiveEvent()
    val navigationEvent = LiveEvent<NavigationEvent>()
    /**
     * Sign-in goes through navigationEvent as an action, while sign-up fires its own event.
     */
    val signInAction = ActionHandler {
        navigationEvent.value = NavigationEvent.Action(R.id.action_myHealthFragment_to_loginFragment)
    }
    val signUpAction = ActionHandler { signUpEvent.call() }

    fun setSection(s: Int) {
        // Out-of-range ordinals such as -1 or 5 fall back to HEALTHPROFILE instead of throwing.
        selectedCategory.value = CategoryType.values().getOrElse(s) { CategoryType.HEALTHPROFILE }
    }

    /**
     * setSection alone changes only selectedCategory; this also refreshes the tabs.
     */
    fun selectSection(s: Int) {
        setSection(s)
        updateCategories()
    }

    /** Marks the selected category's tab and tells the list to redraw. */
    fun updateCategories() {
        val selected = selectedCategory.value
        // Each item is replaced with a new instance that keeps its type and listener, and only the
        // selected flag is recomputed. With RECORDS selected, only the RECORDS tab gets true.
        val updated = categories.map { CategoryItem(CategoryState(it.state.type == selected, it.state.type, it.state.listener)) }
        categories.clear()
        categories.addAll(updated)
        // Fires even when the selection did not change.
        categoriesChangedEvent.value = Unit
    }

    fun onPreventiveCareClick() = preventiveCareEvent.call()
    fun onHealthSummaryClick() = healthSummaryEvent.call()
    fun onAdvanceCarePlanningClick() = advanceCarePlanningEvent.call()
    fun onTrackMyHealthClick() = trackMyHealthEvent.call()
    fun onMyDocumentsClick() = myDocumentsEvent.call()
    fun onLettersClick() = lettersEvent.call()
    fun onShareEverywhereClick() = shareEverywhereEvent.call()
    fun onDocumentHubClick() = documentHubEvent.call()
    fun onSharingHubClick() = sharingHubEvent.call()
    fun onClassesEventsClick() = classesEventsEvent.call()
    fun onHealthLibraryClick() = healthLibraryEvent.call()
}

/** A category tab of My Health. */
class CategoryItem(val state: MyHealthViewModel.CategoryState) : BindableItem<MyHealthItemBinding>() {
    override fun getLayout(): Int = R.layout.my_health_item

    override fun bind(viewBinding: MyHealthItemBinding, position: Int) {
        // Indexes Category by CategoryType's ordinal, which relies on the two enums having the
        // same order.
        viewBinding.item = MyHealthViewModel.MyHealthItem(MyHealthViewModel.Category.values()[state.type.ordinal], state.selected)
        viewBinding.categoryClick = state.listener
    }
}
