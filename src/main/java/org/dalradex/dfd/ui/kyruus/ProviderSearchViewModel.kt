/*
 * One view model holds the find-a-provider form for the search, typeahead and location screens.
 * From init onward, every change to searchText feeds suggest, which cancels the previous lookup
 * and loads suggestions from the repository in viewModelScope. Location text goes through
 * suggestCities the same way. valid follows the search text, and onSearchClick turns the form into
 * provider results arguments sent as a navigation event. Failed lookups are logged and leave the
 * previous lists in place.
 */
package org.dalradex.dfd.ui.kyruus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.repository.ProviderRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R
import timber.log.Timber

/** A typeahead suggestion: what the user sees and the text searched when it is chosen. */
data class Suggestion(val displayName: String?, val fallbackName: String?)

/**
 * The find-a-provider search, shared by its screens (search form, typeahead, location search): the
 * search text, location and insurance, the suggestions, and the search itself.
 */
class ProviderSearchViewModel(private val repository: ProviderRepository) : ViewModel() {
    val searchText = MutableLiveData("")
    val searchLocationText = MutableLiveData("")
    val insuranceText = MutableLiveData("")
    val selectedSuggestion = MutableLiveData<Suggestion?>()
    val searchSuggestionList = MutableLiveData<List<String>>(emptyList())
    val citySuggestions = MutableLiveData<List<String>>(emptyList())
    private val insurances = MutableLiveData<List<String>>(emptyList())
    /**
     * True exactly when the search text has a non-blank character; false at the start.
     */
    val valid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(searchText) { value = !it.isNullOrBlank() }
    }
    val hideKeyboardEvent = ActionLiveEvent()
    val dismissEvent = ActionLiveEvent()
    private val navigation = LiveEvent<NavigationEvent>()

    fun navigationEvent(): LiveData<NavigationEvent> = navigation
    fun insuranceList(): LiveData<List<String>> = insurances

    private var typeahead: Job? = null
    /**
     * Also runs once, with the current value, as soon as it is registered, so the initial empty
     * text clears the suggestions.
     */
    private val typeaheadOnTyping = Observer<String> { suggest(it.orEmpty()) }

    init {
        searchText.observeForever(typeaheadOnTyping)
    }

    /**
     * The forever observer has no lifecycle to end it, so it is removed here when the view model
     * is cleared.
     */
    override fun onCleared() {
        searchText.removeObserver(typeaheadOnTyping)
    }

    /**
     * Clearing searchText also goes through the typeahead observer, which cancels any running
     * lookup.
     */
    fun reset() {
        searchText.value = ""
        searchLocationText.value = ""
        insuranceText.value = ""
        selectedSuggestion.value = null
        searchSuggestionList.value = emptyList()
        citySuggestions.value = emptyList()
    }

    /** Loads the insurance plans offered in the form. */
    fun load() {
        viewModelScope.launch {
            try {
                // On failure the plans stay as they were, which is an empty list at first.
                insurances.value = repository.insurances()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[load] insurance plans not loaded")
            }
        }
    }

    /** Typeahead: suggestions for the search text typed so far. */
    fun onSearchAction() {
        suggest(searchText.value.orEmpty())
        hideKeyboardEvent.call()
    }

    /** Suggestions (names and specialties) for [term], once it has two letters. */
    private fun suggest(term: String) {
        typeahead?.cancel()
        // Below two characters no lookup runs: "a" clears the list, while "ab" queries the
        // repository.
        if (term.length < 2) {
            searchSuggestionList.value = emptyList()
            return
        }
        typeahead = viewModelScope.launch {
            try {
                val found = repository.typeahead(term)
                // Only exact matches are used, and entries with no value are dropped. A failed
                // lookup keeps the last list.
                searchSuggestionList.value = found.exact?.docs.orEmpty().mapNotNull { it.value }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[suggest] typeahead failed")
            }
        }
    }

    /** A search field lost focus: the keyboard goes. */
    fun onHideKeyboard(view: android.view.View, hasFocus: Boolean) {
        if (!hasFocus) hideKeyboardEvent.call()
    }

    private var cityLookup: Job? = null

    /** Location search: the places (city, state, ZIP code) of the care locations found for [text]. */
    fun suggestCities(text: String) {
        cityLookup?.cancel()
        if (text.length < 2) {
            citySuggestions.value = emptyList()
            return
        }
        cityLookup = viewModelScope.launch {
            try {
                // Several care locations at one place give a single suggestion, because duplicate
                // formatted addresses are removed.
                citySuggestions.value = repository.locations(text).map { it.formattedAddress }.distinct()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[suggestCities] location lookup failed")
            }
        }
    }

    fun onClearSearch() {
        // Clears only the location; the provider search text stays.
        searchLocationText.value = ""
        citySuggestions.value = emptyList()
    }

    fun onProviderClick() {
        navigation.value = NavigationEvent.Action(R.id.action_providerSearchFragment_to_typeaheadSearchFragment2)
    }

    fun onLocationClick() {
        navigation.value = NavigationEvent.Action(R.id.action_providerSearchFragment_to_locationSearchFragment)
    }

    fun onSearchClick() {
        // Does nothing until the search text is non-blank.
        if (valid.value != true) return
        hideKeyboardEvent.call()
        // The search type is always "unified". A blank location or insurance becomes null, so it
        // travels as null and not as an empty string. Specialties, distance and networks take
        // their defaults.
        navigation.value = NavigationEvent.Action(R.id.action_providerSearchFragment_to_providerResultsFragment,
            ProviderResultsArgs(searchText.value.orEmpty(), "unified", searchLocationText.value?.ifBlank { null },
                insurance = insuranceText.value?.ifBlank { null }).toBundle())
    }
}
