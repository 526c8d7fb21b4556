/*
 * Shows the COVID general information screen: it inflates a data-bound layout, hands it this
 * screen's own view model and the activity-wide one, and makes the system back button move up the
 * navigation graph instead of using the activity's default back handling.
 */
package org.dalradex.dfd.ui.covid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.CovidGeneralInformationFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R

class CovidGeneralInfoFragment : BaseFragment() {
    /**
     * Scoped to this fragment, while activityViewModel is shared with the hosting activity.
     */
    private val viewModel by viewModel<CovidGeneralInformationViewModel>()
    private val activityViewModel by sharedViewModel<ActivityViewModel>()

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // recreated views don't stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = DataBindingUtil.inflate<CovidGeneralInformationFragmentBinding>(
            inflater,
            R.layout.covid_general_information_fragment,
            container,
            false
        )
            .also {
                it.activityViewModel = activityViewModel
                it.viewModel = viewModel
                // Lets the layout's bindings observe LiveData and refresh automatically.
                it.lifecycleOwner = this
            }

        registerBackCallback()

        return binding.root
    }
}
