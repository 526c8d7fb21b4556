/*
 * Shows one provider's details in a sticky-header list and turns view model events into navigation
 * or into intents for other apps. onCreateView passes the provider id from the navigation
 * arguments to the view model, binds the view model to the layout and gives the recycler the
 * fragment's own adapter. It then registers the back handler and the LiveData observers, all
 * scoped to the view lifecycle. Call, map and website events each start an intent built from the
 * event's value, while a data change redraws the whole list.
 */
package org.dalradex.dfd.ui.kyruus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.ProviderDetailFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.sclmychart.R

class ProviderDetailFragment : BaseFragment() {
    private val viewModel: ProviderDetailViewModel by viewModel()
    private val sharedViewModel: ActivityViewModel by sharedViewModel()
    val navArgs: ProviderDetailArgs by navArgs()

    val adapter = ProviderListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ProviderDetailFragmentBinding>(
            inflater,
            R.layout.provider_detail_fragment,
            container,
            false
        )

        // Runs on every view creation and sets the id before the view model is handed to the
        // binding.
        viewModel.setArgs(navArgs.providerId)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.providerRecycler.apply {
            layoutManager = StickyHeadersLinearLayoutManager<ProviderListAdapter>(context, RecyclerView.VERTICAL, false)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // label selects the fragment's field.
            adapter = this@ProviderDetailFragment.adapter
        }

        setupBackPressed()
        observeLiveData()

        return binding.root
    }

    private fun setupBackPressed() {
        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed, so recreated views do not stack handlers; while enabled it replaces the
        // default back action with one navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
    }

    private fun observeLiveData() {
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })

        viewModel.callEvent.observe(viewLifecycleOwner, Observer { location ->
            Intent(Intent.ACTION_DIAL).also {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                it.data = Uri.parse("tel:${location.phone}")
                startActivity(it)
            }
        })

        viewModel.mapEvent.observe(viewLifecycleOwner, Observer {
            // The 0,0 coordinates plus a q parameter ask for a search by address; encoding escapes
            // spaces and commas, so 1 Main St becomes 1%20Main%20St.
            val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(it.fullAddress)}")
            Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }.also { mapIntent ->
                activity?.packageManager?.let {
                    // The intent is limited to the Maps package, so it resolves to null when that
                    // app is missing, and the event is then dropped without any message.
                    if (mapIntent.resolveActivity(it) != null) {
                        startActivity(mapIntent)
                    }
                }
            }
        })

        viewModel.websiteEvent.observe(viewLifecycleOwner, Observer {
            Intent(Intent.ACTION_VIEW, Uri.parse(it)).also {
                startActivity(it)
            }
        })

        viewModel.dataChanged().observe(viewLifecycleOwner, Observer {
            // The emitted value is ignored; every change rebinds all rows.
            adapter.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base implementation is not called here.
    }
}
