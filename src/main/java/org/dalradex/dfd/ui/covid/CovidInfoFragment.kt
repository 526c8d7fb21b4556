/*
 * Shows a screen that hosts a care-team child fragment, sign-in and sign-up links, vaccine links
 * and a confirm-before-dialing dialog. onCreateView binds the layout to this screen's view model
 * and the activity-shared view model, and seeds the shared authenticated flag from the navigation
 * argument. It then wires click listeners and LiveData observers that open the browser, the dialer
 * or a navigation target. The care-team fragment is requested asynchronously in onResume and
 * removed in onSaveInstanceState, and the screen view model's authenticated flag is set or cleared
 * alongside it.
 */
package org.dalradex.dfd.ui.covid

import timber.log.Timber

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.springboard.WPAPICareTeam
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.CovidInfoFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.DialogHelper
import org.dalradex.dfd.ui.util.FragmentUtils
import org.dalradex.dfd.ui.util.LinkSpanBuilder
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R
import com.syladex.scldata.data.epic.AppointmentType
import com.syladex.scldata.data.epic.toLogString

class CovidInfoFragment : BaseFragment() {
    /**
     * Scoped to this fragment, while activityViewModel is shared with the host activity, so its
     * authenticated flag and callDoctorEvent are shared with other screens.
     */
    private val covidViewModel by viewModel<CovidInfoCallDoctorViewModel>()
    private val activityViewModel by sharedViewModel<ActivityViewModel>()
    /**
     * Typed as AuthState and read in onCreateView only for isSignedIn.
     */
    private val navArgs by navArgs<AuthState>()


    /**
     * Runs on every onResume, but the holder check means a new fragment is requested only when
     * none is attached, so resuming repeatedly does not stack duplicates.
     */
    private fun addCareTeamFragmentIfNeeded() {
        Timber.d("[addCareTeamFragmentIfNeeded]")
        // If the fragment is null, have Epic make it
        if (childFragmentManager.findFragmentById(R.id.epicCareTeamFragmentHolder) == null) {
            WPAPICareTeam.makeCareTeamFragment(object :
                WPAPICareTeam.IWPOnCreateCareTeamFragmentListener {
                override fun onCreated(fragment: Fragment?) {
                    Timber.d("[addCareTeamFragmentIfNeeded makeCareTeamFragment onCreated] care team fragment=$fragment")
                    fragment?.let { f ->
                        if (!this@CovidInfoFragment.isAdded || childFragmentManager.isStateSaved) return
                        // The flag becomes true only once a non-null fragment is delivered and
                        // about to be attached; a null result leaves the flag and progress
                        // indicator untouched.
                        covidViewModel.authenticated().value = true
                        FragmentUtils.hideProgress(this@CovidInfoFragment)
                        // Then add it to the view hierarchy
                        childFragmentManager.beginTransaction().apply {
                            // Add the CareTeam fragment to our view hierarchy
                            replace(R.id.epicCareTeamFragmentHolder, f, "epicCareTeamFragment")
                        }.commit()
                    }
                }

                // Failure is only logged: hideProgress is not called and the authenticated flag
                // keeps its value.
                override fun onFailed(e: WPError?) {
                    Timber.e("[addCareTeamFragmentIfNeeded makeCareTeamFragment onFailed] care team fragment creation failed - error=${e?.toLogString()}")
                }
            })
        }
    }

    /**
     * Clears the authenticated flag even when no care-team fragment was found, so the flag ends
     * false after every call.
     */
    private fun removeCareTeamFragment() {
        val careTeamFragment =
            childFragmentManager.findFragmentById(R.id.epicCareTeamFragmentHolder)
        careTeamFragment?.let { fragment ->
            Timber.d("[removeCareTeamFragment] removing careTeamFragment=$fragment")
            // commitAllowingStateLoss is used because this runs from onSaveInstanceState, where a
            // normal commit may be refused.
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()
        }
        covidViewModel.authenticated().value = false
    }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed, and
        // it is created enabled, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    /**
     * Lays the list out horizontally with an empty adapter; nothing in this class adds groups to
     * it.
     */
    private fun setupCareTeamList(list: RecyclerView) {
        list.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GroupAdapter<GroupieViewHolder>()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CovidInfoFragmentBinding>(
            inflater,
            R.layout.covid_info_fragment,
            container,
            false
        )
        binding.apply {
            viewModel = covidViewModel
            activityViewModel = this@CovidInfoFragment.activityViewModel
            lifecycleOwner = this@CovidInfoFragment
        }
        // Overwrites the shared flag each time the view is created, replacing whatever value the
        // activity view model already held.
        activityViewModel.authenticated().value = navArgs.isSignedIn
        registerBackCallback()

        binding.run {

            setupCareTeamList(careteam)

            // The whole label is passed as both the full text and the link part, so the entire
            // label is styled as a link.
            val signInText = LinkSpanBuilder.build(
                getString(R.string.sign_in),
                getString(R.string.sign_in),
                requireContext().getColor(R.color.bluetext)
            )
            val signUpText = LinkSpanBuilder.build(
                getString(R.string.sign_up_now),
                getString(R.string.sign_up_now),
                requireContext().getColor(R.color.bluetext)
            )
            covidUnauthText.apply {
                unauthTextSignin.text = SpannableStringBuilder().append(signInText)
                unauthTextSignin.setOnClickListener {
                    covidViewModel.signInNavigation().navigate()
                }
                unauthTextSignup.setText(SpannableStringBuilder().append(signUpText))
                unauthTextSignup.setOnClickListener {
                    this@CovidInfoFragment.activityViewModel.signUpNavigation().navigate()
                }

            }

            // The "here" string is formatted into the sentence and passed again as the link part,
            // so only that word gets the white link styling.
            val vaccineText = LinkSpanBuilder.build(
                "${resources.getString(R.string.covid_vaccine_text_format, resources.getString(R.string.here))}",
                resources.getString(R.string.here),
                requireContext().getColor(R.color.white)
            )

            covidVaccineText.apply {
                text = SpannableStringBuilder().append(vaccineText)
                setOnClickListener {
                    val vaccineFormIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://www.care-provider.example/vaccineform/".toUri()
                        )
                    startActivity(vaccineFormIntent)
                }
            }

            // Any emission opens the browser; the emitted value is ignored.
            covidViewModel.vaccineEvent().observe(viewLifecycleOwner, Observer {
                val vaccineIntent =
                    Intent(Intent.ACTION_VIEW, "https://www.care-provider.example/covidvaccine/".toUri())
                startActivity(vaccineIntent)
            })

            covidViewModel.scheduleEvent().observe(viewLifecycleOwner, Observer {
                // Scheduling is fetched only when the shared flag is exactly true; false or null
                // sends the user to sign in instead.
                if (this@CovidInfoFragment.activityViewModel.authenticated().value == true) {
                    fetchSchedule(AppointmentType.Scheduling)
                } else covidViewModel.signInNavigation().navigate()
            })

            // Dialing only starts after the user confirms; ACTION_DIAL opens the dialer with the
            // number filled in and does not place the call itself.
            this@CovidInfoFragment.activityViewModel.callDoctorEvent().observe(viewLifecycleOwner, Observer {
                DialogHelper.show(
                    requireContext(),
                    DialogConfig(
                        message = R.string.er_call_description,
                        negative = R.string.cancel,
                        positive = R.string.er_call_now,
                        negativeAction = {},
                        positiveAction = {
                            val callIntent = Intent(Intent.ACTION_DIAL).apply {
                                data = "tel:911".toUri()
                            }
                            startActivity(callIntent)
                        },
                        icon = 0
                    ),
                    null
                )
            })


        }
        return binding.root
    }

    override fun onResume() {
        Timber.d("[onResume]")
        super.onResume()
        // With the removal in onSaveInstanceState, this re-creates the care-team fragment whenever
        // the screen comes back to the foreground.
        addCareTeamFragmentIfNeeded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("[onSaveInstanceState] before super")
        // Remove our CareTeam
        removeCareTeamFragment()
        super.onSaveInstanceState(outState)
        Timber.d("[onSaveInstanceState] after super")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so navigation events stop being handled once the view
        // is destroyed.
        covidViewModel.navigationEvent()
            .observe(viewLifecycleOwner, NavigationObserver(findNavController()))
    }
}
