/*
 * Lets the user set the provider search's location. Each change to searchLocationText asks
 * ProviderSearchViewModel for city suggestions, which fill a Groupie list. Tapping a suggestion
 * writes its text back into the same LiveData and pops this screen. The view model is scoped to
 * the activity, so the search form sees the chosen text.
 */
package org.dalradex.dfd.ui.kyruus.locationSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.dalradex.dfd.databinding.LocationSearchFragmentBinding
import org.dalradex.dfd.databinding.LocationSuggestionItemBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel
import org.dalradex.sclmychart.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Where the provider search looks: the user types a city or ZIP code, picks one of the places
 * suggested for it (or keeps the text) and goes back to the search form, which shares the view model.
 */
class LocationSearchFragment : BaseFragment() {
    /**
     * Scoping to the activity shares one instance with the search form; a fragment-scoped view
     * model would lose the choice on navigateUp.
     */
    private val viewModel: ProviderSearchViewModel by viewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LocationSearchFragmentBinding>(inflater, R.layout.location_search_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.suggestionList.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestionList.adapter = GroupAdapter<GroupieViewHolder>().apply {
            setOnItemClickListener { _, row ->
                DataBindingUtil.getBinding<LocationSuggestionItemBinding>(row)?.item?.let {
                    // Setting this also triggers the observer registered in onViewCreated while
                    // the view is active, before the screen is popped.
                    viewModel.searchLocationText.value = it
                    findNavController().navigateUp()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer goes away with the view. LiveData also
        // delivers the current text on start, so existing text is suggested for at once; null is
        // sent as "".
        viewModel.searchLocationText.observe(viewLifecycleOwner) { viewModel.suggestCities(it.orEmpty()) }
    }
}
