/*
 * Turns taps on a data-bound test screen into launches of sections from an external library, with
 * each click stream from TestViewModel mapped to one action in onCreateView. Most taps call
 * openSection with an AppointmentType. The video visit tap starts an activity from an intent that
 * WPAPIAppointments builds, and shows a long toast when none comes back. The care-team tap asks
 * WPAPICareTeam for a fragment through a callback and keeps it in careTeamFragment, logging the
 * error message on failure. As on the environment picker, a logged-in session pops this screen at
 * creation.
 */
package org.dalradex.dfd.ui.epictestscreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.syladex.scldata.data.session.Session
import com.syladex.scldata.data.types.AppointmentType
import epic.mychart.android.library.api.appointments.WPAPIAppointments
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.springboard.WPAPICareTeam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.TestFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R

class TestFragment : BaseFragment() {
    private val viewModel: TestViewModel by viewModel()
    private val session: Session by inject()
    /**
     * Scoped to the host activity, so every fragment that asks sharedViewModel for
     * ActivityViewModel gets this same instance.
     */
    private val epicViewModel: ActivityViewModel by sharedViewModel()

    /**
     * Stays null until onCreated delivers a non-null fragment, and each later successful care-team
     * tap replaces it.
     */
    private var careTeamFragment : Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (session.isLoggedIn()) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TestFragmentBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.test_fragment,
                container,
                false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Each click stream is observed with viewLifecycleOwner, so these handlers go away with
        // the view and are attached again on every onCreateView.
        viewModel.schedulingClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.Scheduling) })
        viewModel.eVisitClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.Evisit) })
        // startActivity returns Unit, so the let block never yields null and the toast runs only
        // when the library returns a null intent.
        viewModel.videoVisitClicked().observe(viewLifecycleOwner, Observer {
            // The library makes no intent while the user may not start one (signed out here).
            WPAPIAppointments.makeOnDemandVideoVisitIntent(requireContext())?.let { startActivity(it) }
                ?: Toast.makeText(requireContext(), R.string.app_section_unavailable, Toast.LENGTH_LONG).show()
        })
        viewModel.toDoClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.ToDo) })
        viewModel.careTeamClicked().observe(viewLifecycleOwner, Observer {

            // The fragment arrives through the listener rather than as a return value, and a null
            // fragment is ignored, so careTeamFragment keeps whatever it held before.
            WPAPICareTeam.makeCareTeamFragment(object: WPAPICareTeam.IWPOnCreateCareTeamFragmentListener {
                override fun onCreated(fragment: Fragment?) {
                    if (fragment != null) {
                        careTeamFragment = fragment
                        careTeamFragment!!.isAdded
                    }
                }

                // A failure is only logged under the CareTeamFail tag, and the user sees no
                // message.
                override fun onFailed(error: WPError) {
                    Log.i("CareTeamFail", "Reason: ${error.message}")
                }

            })
        })
        viewModel.placeholderClicked().observe(viewLifecycleOwner, Observer { })
        // Health summary, questionnaires and account settings each pass their own AppointmentType
        // to the same openSection path as scheduling and e-visits.
        viewModel.healthSummaryClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.HealthSummary)  })
        viewModel.questionnairesClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.Questionnaires) })
        viewModel.accountSettingsClicked().observe(viewLifecycleOwner, Observer { openSection(AppointmentType.AccountSettings) })

        return binding.root
    }
}
