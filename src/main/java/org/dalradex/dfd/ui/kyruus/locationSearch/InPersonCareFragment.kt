/*
 * Shows in-person care options and turns view model events into system actions. These are a
 * confirmation dialog before dialing emergency services, the dialer for a provider's number, and a
 * Google Maps search for an address. The view model is scoped to this fragment, so its state goes
 * away with the fragment, while the activity view model is shared. Events are observed against the
 * view lifecycle, so their handlers stop running once the view is destroyed.
 */
package org.dalradex.dfd.ui.kyruus.locationSearch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.InPersonCareFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.DialogHelper
import org.dalradex.sclmychart.R

class InPersonCareFragment : BaseFragment() {

    /*region Lazy injection(s)*/
    private val viewModel: InPersonCareViewModel by viewModel<InPersonCareViewModel>(owner = {
        ViewModelOwner.from(this, this)
    })
    private val sharedViewModel: ActivityViewModel by viewModel<ActivityViewModel>(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })
    /*endregion*/

    /*region Lifecycle methods*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: InPersonCareFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.in_person_care_fragment, container, false)
        binding.apply {
            viewModel = this@InPersonCareFragment.viewModel
            lifecycleOwner = this@InPersonCareFragment
            // Called from onCreateView, so observers are attached for each new view and removed
            // with it through viewLifecycleOwner.
            observeEvents()
            setupProviderList(providerList)
        }
        return binding.root
    }
    /*endregion*/

    /*region Private Helper(s)*/
    private fun observeEvents() {
        // In this dialog the positive slot holds Cancel and does nothing, while the negative slot
        // holds the call action.
        viewModel.emergencyCallEvent.observe(viewLifecycleOwner) {
            DialogHelper.show(
                requireContext(), DialogConfig(
                    messageStringResId = R.string.er_call_description,
                    positiveButtonStringResId = R.string.cancel,
                    negativeButtonStringResId = R.string.er_call_now,
                    positiveButtonCallback = {},
                    negativeButtonCallback = {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:911")
                        startActivity(intent)
                    },
                    iconResId = 0
                ),
                null
            )
        }
        viewModel.phoneEvent.observe(viewLifecycleOwner) {
            // ACTION_DIAL only fills in the number in the dialer, so the user still has to start
            // the call and no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${it.phoneNumber}")
            startActivity(intent)
        }
        viewModel.mapEvent.observe(viewLifecycleOwner) {
            // A geo URI at 0,0 with a q parameter asks the maps app to search for the text; for
            // example, Uri.encode turns "1 Main St, Town" into "1%20Main%20St%2C%20Town".
            val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(it.fullAddress)}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limiting the intent to one package means it resolves only if that app is installed.
            mapIntent.setPackage("com.google.android.apps.maps")
            // If the activity is gone, the observer returns early; if no app resolves the intent,
            // nothing starts, which avoids the exception startActivity throws when no activity can
            // handle it.
            if (mapIntent.resolveActivity(activity?.packageManager ?: return@observe) != null) {
                startActivity(mapIntent)
            }
        }
    }

    private fun setupProviderList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // The adapter starts empty, since this method only sets the vertical layout and attaches
        // the adapter.
        recyclerView.adapter = GroupAdapter<GroupieViewHolder>()
    }

    /*endregion*/
}
