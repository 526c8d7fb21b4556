/*
 * The filter screen uses two activity-wide shared view models. Its own holds the sort and switch
 * choices; the results' one holds the specialty and network lists and the current filters. On
 * creation it fills the form from the results, asks for the facets, and rebuilds the matching
 * spinner each time a list arrives. Apply writes the form back into the results view model and
 * returns.
 */
package org.dalradex.dfd.ui.kyruus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import org.dalradex.dfd.databinding.FilterFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The provider results' filter screen: sort, new patients, online booking, video visits, and the
 * specialty and network among those of the search's providers. Apply hands the choices to the
 * results screen (shared view model), which searches again; close and apply both go back to it.
 */
class FilterFragment : BaseFragment() {
    private val viewModel: FilterViewModel by sharedViewModel()
    private val resultsViewModel: ProviderResultsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FilterFragmentBinding>(inflater, R.layout.filter_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.showChoices(resultsViewModel)
        resultsViewModel.loadFacets()
        // Runs again for each new list, rebuilding the spinner and selecting the current filter
        // again.
        resultsViewModel.specialtyChoices.observe(viewLifecycleOwner) {
            binding.root.findViewById<Spinner>(R.id.specialtySpinner)
                .showChoices(getString(R.string.filter_any_specialty), it, resultsViewModel.specialtyFilter.value)
        }
        resultsViewModel.networkChoices.observe(viewLifecycleOwner) {
            binding.root.findViewById<Spinner>(R.id.networkSpinner)
                .showChoices(getString(R.string.filter_any_network), it, resultsViewModel.networkFilter.value)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.applyEvent.observe(viewLifecycleOwner) {
            // clearForFilters is written after all three filters, so anything it sets off sees
            // them already updated.
            resultsViewModel.filterOptions.value = viewModel.options()
            resultsViewModel.specialtyFilter.value = view.findViewById<Spinner>(R.id.specialtySpinner).choice()
            resultsViewModel.networkFilter.value = view.findViewById<Spinner>(R.id.networkSpinner).choice()
            resultsViewModel.clearForFilters.value = true
            findNavController().popBackStack()
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    }

    /** "Any" and then [choices], with [chosen] selected. */
    private fun Spinner.showChoices(any: String, choices: List<String>, chosen: String?) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf(any) + choices)
        // indexOf gives -1 for a null or missing choice, which selects position 0, "Any". With
        // choices [A, B] and B chosen, position 2 is selected.
        setSelection(choices.indexOf(chosen) + 1)
    }

    /**
     * Position 0 is "Any" and reads as no filter, that is null.
     */
    private fun Spinner.choice(): String? = (selectedItem as? String)?.takeIf { selectedItemPosition > 0 }
}
