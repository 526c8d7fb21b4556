package org.dalradex.dfd.ui.kyruus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import org.dalradex.dfd.databinding.FilterFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The provider results' filter screen. Apply has the results screen (shared view model) search
 * again with its held parameters; close and apply both go back to it.
 */
class FilterFragment : BaseFragment() {
    private val viewModel: FilterViewModel by sharedViewModel()
    private val resultsViewModel: ProviderResultsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FilterFragmentBinding>(inflater, R.layout.filter_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.applyEvent.observe(viewLifecycleOwner) {
            resultsViewModel.clearForFilters.value = true
            findNavController().popBackStack()
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    }
}
