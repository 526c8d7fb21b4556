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
import org.dalradex.dfd.ui.util.ActionLiveEvent
import timber.log.Timber

/** The in-person care locations: the list, and the emergency, call and directions actions. */
class InPersonCareViewModel(private val repository: ProviderRepository) : ViewModel(), LocationItemViewModel {
    private val loading = MutableLiveData(false)
    val foundLocations = MutableLiveData<List<LocationInfo>>(emptyList())
    val emergencyCallEvent = ActionLiveEvent()
    val phoneEvent = LiveEvent<LocationInfo>()
    val mapEvent = LiveEvent<LocationInfo>()

    fun isLoading(): LiveData<Boolean> = loading

    /** Loads the locations near [location]. */
    fun load(location: String) {
        loading.value = true
        viewModelScope.launch {
            try {
                foundLocations.value = repository.locations(location)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "[load] locations not loaded")
            } finally {
                loading.value = false
            }
        }
    }

    fun onEmergencyClicked() = emergencyCallEvent.call()

    override fun onGetDirectionsClicked(item: LocationInfo?) {
        item?.let { mapEvent.value = it }
    }

    override fun onCallClicked(item: LocationInfo?) {
        item?.let { phoneEvent.value = it }
    }
}
