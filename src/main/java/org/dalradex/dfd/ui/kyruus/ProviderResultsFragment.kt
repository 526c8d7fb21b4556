/*
 * Shows a paged list of provider search results and opens provider detail when a row is tapped.
 * The search state lives in ProviderResultsViewModel, which is shared with the activity. That
 * state is reset when the fragment is first created and again when it is finally destroyed.
 * setupPagingRecycler builds a new adapter and starts a search, using either the navigation
 * arguments or, after a filter change, the parameters stored in the view model. LiveData events
 * from the view model trigger filter navigation, back navigation and a rebuilt search.
 */
package org.dalradex.dfd.ui.kyruus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.dalradex.dfd.databinding.ProviderResultsFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.NavigationEvent
import org.dalradex.sclmychart.R

class ProviderResultsFragment : BaseFragment() {
    private val providerViewModel: ProviderResultsViewModel by sharedViewModel()
    private val filterViewModel: ActivityViewModel by sharedViewModel()

    val navArgs: ProviderResultsArgs by navArgs()

    /**
     * Set in onCreateView and nulled in onDestroyView, so callbacks that fire while no view exists
     * change nothing.
     */
    private var binding: ProviderResultsFragmentBinding? = null

    private fun setupOnBackPressed() {
        // Tied to viewLifecycleOwner so the callback is removed along with the view instead of
        // piling up on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            },
        )
    }

    private fun setupPagingRecycler() {
        binding?.providerList?.layoutManager = LinearLayoutManager(context)

        // A new adapter is made on every call, so a rebuilt search starts from an empty list. A
        // missing kyruusId is passed on as 0L.
        val adapter = ProviderResultsAdapter { provider, position -> NavigationEvent.ProviderDetailDirections(ProviderIds.toNavArg(provider.kyruusId ?: 0L)).navigate(findNavController()) }

        binding?.providerList?.adapter = adapter

        // Loading stays true while either the first page or a later page is loading. For example,
        // refresh NotLoading with append Loading gives true.
        adapter.addLoadStateListener { loadState ->
            providerViewModel.loading.value =
                loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading
            // Only a failed first load shows the error panel. Every other refresh state, Loading
            // included, hides it.
            if (loadState.refresh is LoadState.Error) {
                val error = loadState.refresh as LoadState.Error

                // The message "no_results" selects the empty-results text. Any other message,
                // including null, selects the failure text.
                if (error.error.message == "no_results") {
                    binding?.emptyTitle?.text = resources.getString(R.string.empty_results_title)
                    binding?.emptyBody?.text = resources.getString(R.string.empty_results_body)
                } else {
                    binding?.emptyTitle?.text = resources.getString(R.string.failure_results_title)
                    binding?.emptyBody?.text = resources.getString(R.string.failure_results_body)
                }
                binding?.searchErrorState?.visibility = View.VISIBLE
                // Clears the flag even if an append still reports Loading, so the spinner never
                // covers the error panel.
                providerViewModel.loading.value = false
            } else {
                binding?.searchErrorState?.visibility = View.GONE
            }
        }

        // True after filters change. The search then uses the values stored in the view model,
        // with "" standing in for null text parameters.
        if (providerViewModel.clearForFilters.value == true) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Empties the list before the new pages arrive.
                adapter.submitData(PagingData.empty())
                // collectLatest cancels the pending submitData for an older PagingData when a
                // newer one is emitted.
                providerViewModel.searchProviders(
                    providerViewModel.searchParameters.value ?: "",
                    providerViewModel.searchType.value ?: "",
                    providerViewModel.locationParam.value,
                    providerViewModel.distanceParam.value,
                    providerViewModel.specialtyFilter.value,
                    providerViewModel.networkFilter.value,
                    providerViewModel.searchTextParam.value ?: "",
                    providerViewModel.zipParam.value,
                ).collectLatest {
                    adapter.submitData(it)
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // Initial search built from the navigation arguments
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The first search takes its parameters from the arguments this screen was opened
                // with. Insurance is passed by name.
                providerViewModel.searchProviders(
                    navArgs.searchText,
                    navArgs.searchType,
                    navArgs.zipCode,
                    navArgs.distance,
                    navArgs.specialties,
                    navArgs.networks,
                    insurance = navArgs.insurance,
                ).collectLatest {
                    adapter.submitData(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment keeps the search state it already had.
        if (isRestoring()) {
            return
        }
        providerViewModel.reset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.provider_results_fragment,
            container,
            false,
        )

        binding?.apply {
            viewModel = providerViewModel
            lifecycleOwner = this@ProviderResultsFragment
        }

        // Each event opens the filter screen. Observing on the view lifecycle stops delivery once
        // the view is gone.
        providerViewModel.filterNavigation.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_providerResultsFragment_to_filterFragment)
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is shared with the activity, so it is cleared here or the next results
        // screen would inherit this search. A configuration change keeps it for the restored screen.
        if (activity?.isChangingConfigurations != true) {
            providerViewModel.reset()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        providerViewModel.backNavigation.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        setupPagingRecycler()
        setupOnBackPressed()

        // LiveData delivers its current value on observe, so a true value at view creation runs
        // setupPagingRecycler a second time, after the call above.
        providerViewModel.clearForFilters.observe(viewLifecycleOwner) { clearForFilters ->
            if (clearForFilters) {
                setupPagingRecycler()
            }
        }
    }
}
