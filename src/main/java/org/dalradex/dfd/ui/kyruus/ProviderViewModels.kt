/*
 * Provider search, the filter screen and a provider's detail page, each backed by its own view
 * model over ProviderRepository. ProviderResultsViewModel keeps every parameter of the last search
 * in LiveData. loadFacets and FilterViewModel.showChoices read those stored values back.
 * FilterViewModel turns them into radio and checkbox state and builds a FilterOptions from the
 * user's choices. ProviderDetailViewModel loads a provider by id, turns its locations and reviews
 * into BindingRows, and rebuilds a three-row page on each tab change, announcing every rebuild
 * through dataChanged. Both the detail page and the in-person care list implement
 * LocationItemViewModel, so location rows send call and direction taps back as one-shot events.
 */
package org.dalradex.dfd.ui.kyruus

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.model.Facet
import com.syladex.scldata.data.model.FacetField
import com.syladex.scldata.data.model.LocationDto
import com.syladex.scldata.data.model.LocationInfo
import com.syladex.scldata.data.model.Provider
import com.syladex.scldata.data.repository.ProviderQuery
import com.syladex.scldata.data.repository.ProviderRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding
import org.dalradex.dfd.BR
import org.dalradex.dfd.databinding.LocationItemBinding
import org.dalradex.dfd.databinding.ReviewItemBinding
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.sclmychart.R
import timber.log.Timber

/** The tabs of a provider's details. */
enum class ProviderTab { LOCATION, ABOUT, INSURANCE, EXPERTISE, REVIEW }

/** Receives the direction and call taps of a location row. */
interface LocationItemViewModel {
    /**
     * The implementations here ignore a null item and post an event for a non-null one.
     */
    fun onGetDirectionsClicked(item: LocationInfo?)
    fun onCallClicked(item: LocationInfo?)
}

/** Provider ids as the detail screen's argument. */
object ProviderIds {
    /**
     * ProviderDetailViewModel.setArgs parses this back with toLongOrNull, so the decimal form
     * round-trips: 42 becomes "42" and then 42 again.
     */
    fun toNavArg(id: Long): String = id.toString()
}

/**
 * The provider results, shared with the filter screen: the search's parameters, its paged results,
 * the loading and empty states, and the filters.
 */
class ProviderResultsViewModel(private val repository: ProviderRepository) : ViewModel() {
    val loading = MutableLiveData(false)
    val clearForFilters = MutableLiveData(false)
    val searchParameters = MutableLiveData("")
    val searchType = MutableLiveData("")
    val locationParam = MutableLiveData<String?>()
    val distanceParam = MutableLiveData<String?>()
    val specialtyFilter = MutableLiveData<String?>()
    val networkFilter = MutableLiveData<String?>()
    val insuranceFilter = MutableLiveData<String?>()
    val searchTextParam = MutableLiveData("")
    val zipParam = MutableLiveData<String?>()
    val searchLocationDescription = MutableLiveData("")
    /**
     * emptyTitle and emptyBody hold string resource ids rather than text; showEmpty switches them
     * between the empty and failure pairs.
     */
    val emptyTitle = MutableLiveData(R.string.empty_results_title)
    val emptyBody = MutableLiveData(R.string.empty_results_body)
    /**
     * These are one-shot action events, fired by onFilterClicked and onSearchClicked.
     */
    val filterNavigation = ActionLiveEvent()
    val backNavigation = ActionLiveEvent()

    /** The filter screen's choices other than specialty and network. */
    val filterOptions = MutableLiveData(FilterOptions())
    /** The specialties and networks of the current search's providers, for the filter screen. */
    val specialtyChoices = MutableLiveData<List<String>>(emptyList())
    /**
     * Filled by loadFacets as sorted, non-null term values; it stays at its last value if a load
     * fails.
     */
    val networkChoices = MutableLiveData<List<String>>(emptyList())

    /**
     * Searches with these parameters, keeping them for a filtered search again; [searchTextParam]
     * is the search as shown, the search text when blank; [insurance] (the search form's plan) is kept
     * when a filtered search leaves it out.
     */
    fun searchProviders(
        searchParameters: String, searchType: String, locationParam: String?, distanceParam: String?,
        specialtyFilter: String? = null, networkFilter: String? = null, searchTextParam: String = "", zipParam: String? = null,
        insurance: String? = insuranceFilter.value
    ): Flow<PagingData<Provider>> {
        // The parameters are stored before querying so that loadFacets and
        // FilterViewModel.showChoices can rebuild this search later. Specialty and network default
        // to null, so a call that leaves them out clears the previous filters.
        this.searchParameters.value = searchParameters
        this.searchType.value = searchType
        this.locationParam.value = locationParam
        this.distanceParam.value = distanceParam
        this.specialtyFilter.value = specialtyFilter
        this.networkFilter.value = networkFilter
        // A blank display text falls back to the query: searchTextParam "" with searchParameters
        // "cardiology" stores "cardiology".
        this.searchTextParam.value = searchTextParam.ifBlank { searchParameters }
        this.zipParam.value = zipParam
        // The insurance default is read from insuranceFilter when the call is made, so leaving it
        // out writes back the same plan.
        insuranceFilter.value = insurance
        // A ZIP code takes precedence over the location; with both null the description is "".
        searchLocationDescription.value = zipParam ?: locationParam.orEmpty()
        // A null filterOptions counts as the defaults: no sort and every flag false.
        val options = filterOptions.value ?: FilterOptions()
        // The ZIP code, if any, replaces the location in the query. The positional arguments must
        // stay in ProviderQuery's constructor order.
        return repository.searchProviders(ProviderQuery(searchParameters, searchType, zipParam ?: locationParam,
            distanceParam, specialtyFilter, networkFilter, options.newPatients, options.bookOnline, options.videoVisit, options.sort, insurance))
    }

    /** Loads [specialtyChoices] and [networkChoices] for the current search, without its own filters. */
    fun loadFacets() {
        // Specialty, network and the filter options are left out, so the choices cover the whole
        // search and not only the currently filtered results. Only insurance is passed by name;
        // the other fields keep ProviderQuery's defaults.
        val query = ProviderQuery(searchParameters.value.orEmpty(), searchType.value.orEmpty(), zipParam.value ?: locationParam.value, distanceParam.value,
            insurance = insuranceFilter.value)
        viewModelScope.launch {
            try {
                val facets = repository.facets(query)
                specialtyChoices.value = facets.terms(FacetField.Specialty)
                networkChoices.value = facets.terms(FacetField.Network)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the previous choices stay in place and nothing is shown to the user.
                Timber.w(e, "[loadFacets] filter choices not loaded")
            }
        }
    }

    /**
     * Takes the first facet whose field matches; a missing facet gives an empty list. Null term
     * values are dropped and the rest are sorted in natural string order, so ["Pediatrics", null,
     * "Cardiology"] becomes ["Cardiology", "Pediatrics"].
     */
    private fun List<Facet>.terms(field: FacetField) =
        firstOrNull { it.field == field }?.terms.orEmpty().mapNotNull { it.value }.sorted()

    /** The empty state for no results, or for a failed search. */
    fun showEmpty(failed: Boolean) {
        // With failed false these are the same strings the fields start with.
        emptyTitle.value = if (failed) R.string.failure_results_title else R.string.empty_results_title
        emptyBody.value = if (failed) R.string.failure_results_body else R.string.empty_results_body
    }

    /**
     * Clears the filters and options but keeps the search parameters and the insurance plan; it
     * does not run a new search.
     */
    fun reset() {
        clearForFilters.value = false
        specialtyFilter.value = null
        networkFilter.value = null
        filterOptions.value = FilterOptions()
    }

    fun onFilterClicked() = filterNavigation.call()
    fun onSearchClicked() = backNavigation.call()
}

/** The filter screen's choices besides specialty and network; [sort] as the search service takes it. */
data class FilterOptions(
    val sort: String? = null,
    val newPatients: Boolean = false,
    val bookOnline: Boolean = false,
    val videoVisit: Boolean = false
)

/**
 * The filter screen's choices, shown from and applied to the results ([ProviderResultsViewModel]);
 * applying them searches again.
 */
class FilterViewModel : ViewModel() {
    /**
     * Holds the id of the checked sort radio button rather than a sort value; options() and
     * showChoices convert between the two.
     */
    val sortChecked = MutableLiveData(R.id.distance)
    val distanceAvailable = MutableLiveData(true)
    val bookOnlineChecked = MutableLiveData(false)
    val newPatientsChecked = MutableLiveData(false)
    val videoVisitChecked = MutableLiveData(false)
    val applyEvent = ActionLiveEvent()
    val closeEvent = ActionLiveEvent()

    fun onApplyClicked() = applyEvent.call()
    fun onCloseClicked() = closeEvent.call()

    /** Shows the choices [results] searches with; sorting by distance needs a location. */
    fun showChoices(results: ProviderResultsViewModel) {
        val options = results.filterOptions.value ?: FilterOptions()
        // The ZIP code is checked first, then the location; a null or blank value disables
        // distance sorting.
        distanceAvailable.value = !(results.zipParam.value ?: results.locationParam.value).isNullOrBlank()
        // Mirrors options(): any sort other than "name" or "-name", including null and "distance",
        // shows the distance button as checked.
        sortChecked.value = when (options.sort) {
            "name" -> R.id.alpha
            "-name" -> R.id.reverse_alpha
            else -> R.id.distance
        }
        newPatientsChecked.value = options.newPatients
        bookOnlineChecked.value = options.bookOnline
        videoVisitChecked.value = options.videoVisit
    }

    /** The chosen options, for [ProviderResultsViewModel.filterOptions]. */
    fun options() = FilterOptions(
        sort = when (sortChecked.value) {
            // Inverse of the mapping in showChoices. The distance button, or no checked button at
            // all, gives "distance" only while distanceAvailable is true; otherwise it gives null,
            // so the query carries no sort.
            R.id.alpha -> "name"
            R.id.reverse_alpha -> "-name"
            else -> "distance".takeIf { distanceAvailable.value == true }
        },
        newPatients = newPatientsChecked.value == true,
        bookOnline = bookOnlineChecked.value == true,
        videoVisit = videoVisitChecked.value == true
    )
}

/** One provider's details: the provider, the tab shown, its locations and reviews, and the actions. */
class ProviderDetailViewModel(private val repository: ProviderRepository) : ViewModel(), LocationItemViewModel {
    /**
     * Stays null until setArgs succeeds; showRows builds nothing while it is null.
     */
    val foundProvider = MutableLiveData<Provider?>()
    /**
     * HTML from the provider, parsed in compact mode; null when the provider has no about text.
     */
    val about = MutableLiveData<Spanned?>()
    /**
     * Holds exactly three rows once loaded: header, tabs and the selected section. It is replaced
     * as a whole on each tab change.
     */
    val providerDetail = MutableLiveData<List<Any>>(emptyList())
    val canScroll = MutableLiveData(true)
    val locations = MutableLiveData<List<Any>>(emptyList())
    val subratingList = MutableLiveData<List<Any>>(emptyList())
    val reviewList = MutableLiveData<List<Any>>(emptyList())
    val selectedTab = MutableLiveData(ProviderTab.LOCATION)
    val navigateBackEvent = ActionLiveEvent()
    /**
     * These are LiveEvents, so each tap is delivered once and is not replayed to a new observer.
     */
    val callEvent = LiveEvent<LocationInfo>()
    val mapEvent = LiveEvent<LocationInfo>()
    val websiteEvent = LiveEvent<String>()
    /**
     * Kept private so that only showRows can fire it; observers get the read-only view from
     * dataChanged.
     */
    private val changed = ActionLiveEvent()

    fun dataChanged(): LiveData<Unit> = changed

    /** Loads the provider [providerId]. */
    fun setArgs(providerId: String) {
        // A non-numeric id such as "abc" returns without loading anything or reporting an error.
        val id = providerId.toLongOrNull() ?: return
        viewModelScope.launch {
            try {
                val provider = repository.provider(id)
                foundProvider.value = provider
                about.value = provider.aboutTheProvider?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
                // Each location row binds this view model, so its buttons reach onCallClicked and
                // onGetDirectionsClicked here.
                locations.value = provider.locations.orEmpty().map { location ->
                    BindingRow<LocationItemBinding>(R.layout.location_item) {
                        it.item = location
                        it.viewModel = this@ProviderDetailViewModel
                    }
                }
                // The reviews are nested one level down; a missing container or list gives no
                // rows.
                reviewList.value = provider.reviews?.reviews.orEmpty().map { review ->
                    BindingRow<ReviewItemBinding>(R.layout.review_item) { it.item = review }
                }
                // Runs after foundProvider is set, because showRows returns early while it is
                // null. A tab chosen before loading finished is therefore shown here.
                showRows()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed load leaves foundProvider null, so the page keeps no rows.
                Timber.w(e, "[setArgs] provider $id not loaded")
            }
        }
    }

    fun onBackClick() = navigateBackEvent.call()
    fun onBookAppointmentClick() {
        // A provider without a booking URL produces no event.
        foundProvider.value?.bookOnlineUrl?.let { websiteEvent.value = it }
    }
    /**
     * Same effect as onReviewTabClick.
     */
    fun onSeeReviewsClicked() = select(ProviderTab.REVIEW)
    fun onLocationTabClick() = select(ProviderTab.LOCATION)
    fun onAboutTabClick() = select(ProviderTab.ABOUT)
    fun onInsuranceTabClick() = select(ProviderTab.INSURANCE)
    fun onExpertiseTabClick() = select(ProviderTab.EXPERTISE)
    fun onReviewTabClick() = select(ProviderTab.REVIEW)

    private fun select(tab: ProviderTab) {
        // The tab must be set before showRows, which reads it to pick the section.
        selectedTab.value = tab
        showRows()
    }

    /** The rows: the provider's header, the tabs (pinned at the top) and the chosen tab's section. */
    private fun showRows() {
        if (foundProvider.value == null) return
        // A null tab or LOCATION falls through to the locations section.
        val section = when (selectedTab.value) {
            ProviderTab.ABOUT -> R.layout.provider_about_layout
            ProviderTab.INSURANCE -> R.layout.provider_insurance_layout
            ProviderTab.EXPERTISE -> R.layout.provider_expertise_layout
            ProviderTab.REVIEW -> R.layout.provider_review_layout
            else -> R.layout.provider_locations_layout
        }
        // Each rebuild creates new rows, and each row binds only BR.viewModel; the layouts reach
        // the provider, about text, locations and reviews through this view model.
        providerDetail.value = listOf(R.layout.provider_detail_header, R.layout.provider_tabs_layout, section).map { layout ->
            BindingRow<ViewDataBinding>(layout) { it.setVariable(BR.viewModel, this) }
        }
        // Fires after every rebuild so observers of dataChanged can refresh.
        changed.call()
    }

    override fun onGetDirectionsClicked(item: LocationInfo?) {
        // A null item is ignored; otherwise the location goes to observers of mapEvent.
        item?.let { mapEvent.value = it }
    }

    override fun onCallClicked(item: LocationInfo?) {
        item?.let { callEvent.value = it }
    }
}
