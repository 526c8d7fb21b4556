/*
 * Loads all care locations as soon as the view model is created and splits them by location type
 * into emergency rooms and walk-in clinics. The result is one flat list of BindingRows for a
 * single adapter. loading brackets each load, and the location rows bind this view model, so their
 * tap handlers post one-shot call and map events.
 */
package org.dalradex.dfd.ui.kyruus.locationSearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.syladex.scldata.data.model.LocationInfo
import com.syladex.scldata.data.repository.ProviderRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.dalradex.dfd.ui.kyruus.LocationItemViewModel
import org.dalradex.dfd.databinding.EmergencyHeaderItemBinding
import org.dalradex.dfd.databinding.LocationItemBinding
import org.dalradex.dfd.databinding.WalkInHeaderItemBinding
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.sclmychart.R
import timber.log.Timber

/**
 * The in-person care locations: the list (the emergency rooms under their header, which offers
 * to call 911, then the walk-in clinics under theirs), and the emergency, call and directions
 * actions.
 */
class InPersonCareViewModel(private val repository: ProviderRepository) : ViewModel(), LocationItemViewModel {
    /**
     * Writable only here; screens observe it through isLoading.
     */
    private val loading = MutableLiveData(false)
    val foundLocations = MutableLiveData<List<Any>>(emptyList())
    val emergencyCallEvent = ActionLiveEvent()
    val phoneEvent = LiveEvent<LocationInfo>()
    val mapEvent = LiveEvent<LocationInfo>()

    init {
        // One load runs on creation; calling load again reloads and replaces the whole list.
        load()
    }

    fun isLoading(): LiveData<Boolean> = loading

    /** Loads every location of care. */
    fun load() {
        // Set before the launch and cleared in finally, so it also ends on failure or
        // cancellation.
        loading.value = true
        viewModelScope.launch {
            try {
                // Matching is exact on the type's name, so a missing or differently cased type
                // goes to walk-in. partition keeps the repository's order within each group.
                val (emergency, walkIn) = repository.locations(null).partition { it.locationType?.name == EMERGENCY }
                // Both headers are always present, even with a count of 0. Two emergency rooms and
                // three clinics give 2 + 2 + 3 = 7 rows: a header, two rows, a header, three rows.
                foundLocations.value = listOf(
                    BindingRow<EmergencyHeaderItemBinding>(R.layout.emergency_header_item) {
                        it.item = emergency.size
                        // The whole emergency header is clickable and fires emergencyCallEvent.
                        it.root.setOnClickListener { onEmergencyClicked() }
                    }) + emergency.map { row(it) } +
                    BindingRow<WalkInHeaderItemBinding>(R.layout.walk_in_header_item) { it.item = walkIn.size } +
                    walkIn.map { row(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure foundLocations keeps its previous list.
                Timber.w(e, "[load] locations not loaded")
            } finally {
                loading.value = false
            }
        }
    }

    private fun row(location: LocationInfo) = BindingRow<LocationItemBinding>(R.layout.location_item) {
        it.item = location
        it.viewModel = this
    }

    fun onEmergencyClicked() = emergencyCallEvent.call()

    override fun onGetDirectionsClicked(item: LocationInfo?) {
        item?.let { mapEvent.value = it }
    }

    override fun onCallClicked(item: LocationInfo?) {
        item?.let { phoneEvent.value = it }
    }
}

/** The location type of the emergency rooms. */
private const val EMERGENCY = "Emergency"
