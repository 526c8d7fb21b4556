/*
 * Builds the get-care screen by inflating a data-bound layout tied to a fragment-scoped view model
 * and an activity-shared one, then routing their events to scheduling launches, a sign-in request,
 * an emergency dial dialog and navigation. A care team fragment is requested asynchronously from
 * WPAPICareTeam in onResume, only when its child container is empty, and is removed in
 * onSaveInstanceState. careTeamVisible in the view model follows whether that fragment was
 * committed. Sign-in and sign-up links are set up only when the navigation argument says the user
 * is not authenticated.
 */
package org.dalradex.dfd.ui.getcare

import timber.log.Timber

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.epic.AppointmentType
import com.syladex.scldata.data.epic.getDebugLogError
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import epic.mychart.android.library.api.general.WPError
import epic.mychart.android.library.api.springboard.WPAPICareTeam
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.GetCareFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.dfd.ui.util.buildLinkSpan
import org.dalradex.dfd.ui.util.prepareEpicFragmentHost
import org.dalradex.dfd.ui.util.showFlexibleDialog
import org.dalradex.sclmychart.R

class GetCareFragment : BaseFragment() {
    private val careViewModel: GetCareViewModel by viewModel()
    /**
     * Shared with the host activity through Koin, so the isAuthenticated value written in
     * onCreateView is seen by other screens of the same activity.
     */
    private val activityViewModel: ActivityViewModel by sharedViewModel()
    private val navArgs: GetCareFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; setupUnauthText reads it, so it must not be called before the view
     * is created.
     */
    private lateinit var binding: GetCareFragmentBinding

    override fun onResume() {
        Timber.d("[onResume]")
        super.onResume()
        // Runs on every resume, so a care team fragment removed during a state save is requested
        // again once the screen returns.
        addCareTeamFragmentIfNeeded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("[onSaveInstanceState] before super")
        // The care team fragment is removed before state is saved and added again in onResume.
        removeCareTeamFragment()
        super.onSaveInstanceState(outState)
        Timber.d("[onSaveInstanceState] after super")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.get_care_fragment, container, false)
        binding.viewModel = careViewModel
        binding.activityViewModel = activityViewModel
        binding.lifecycleOwner = this
        // Set before the observers below are registered, so the authenticatedSchedule handler
        // reads the value from this navigation argument.
        activityViewModel.isAuthenticated.value = navArgs.isAuthenticated

        // The list gets a horizontal layout and an empty GroupAdapter; this fragment adds no items
        // to it.
        binding.careteam.setupCareTeamList()

        if (!navArgs.isAuthenticated) {
            setupUnauthText()
        }

        careViewModel.scheduleClicked.observe(viewLifecycleOwner, Observer { launchEpicActivity(AppointmentType.Scheduling) })
        careViewModel.scheduleTriggered.observe(viewLifecycleOwner, Observer { launchEpicActivity(AppointmentType.Scheduling) })
        // The dialog's OK action only opens the dialer with the number filled in (ACTION_DIAL), so
        // the user still places the call; cancel does nothing.
        activityViewModel.erCallEvent.observe(viewLifecycleOwner, Observer {
            showFlexibleDialog(
                requireContext(),
                DialogConfig(
                    messageRes = R.string.er_call_description,
                    cancelRes = R.string.cancel,
                    okRes = R.string.er_call_now,
                    cancelAction = {},
                    okAction = {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:911")
                        startActivity(callIntent)
                    },
                    iconRes = 0
                ),
                null
            )
        })
        careViewModel.authenticatedSchedule.observe(viewLifecycleOwner, Observer {
            // Comparing with true sends a null value down the sign-in branch, the same as false.
            if (activityViewModel.isAuthenticated.value == true) {
                launchEpicActivity(AppointmentType.Scheduling)
            } else {
                careViewModel.signInClicked.call()
            }
        })

        // Raw newlines in the resource are replaced with <br /> because HTML parsing collapses
        // them into spaces.
        binding.erBulletList.text = HtmlCompat.fromHtml(
            resources.getString(R.string.er_bullet_list).replace("\n", "<br />"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Only the call_911 substring gets the highlight colour, but the click listener below
        // covers the whole header view.
        binding.erHeader.text = resources.getString(R.string.medical_emergency_call_911).buildLinkSpan(
            highlightedText = resources.getString(R.string.call_911),
            highlightedTextColor = requireContext().getColor(R.color.bluetext)
        )
        binding.erHeader.setOnClickListener { activityViewModel.erLinkClicked.call() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the observer is dropped with the view and added
        // again when a new view is created.
        careViewModel.navigationEvents.observe(
            viewLifecycleOwner,
            NavigationObserver(NavHostFragment.findNavController(this))
        )
    }

    private fun addCareTeamFragmentIfNeeded() {
        Timber.d("[addCareTeamFragmentIfNeeded]")
        // An existing fragment in the holder ends the method, so repeated resumes do not replace a
        // care team fragment that is already shown.
        childFragmentManager.findFragmentById(R.id.epicCareTeamFragmentHolder)?.let {
            return
        }
        WPAPICareTeam.makeCareTeamFragment(object : WPAPICareTeam.IWPOnCreateCareTeamFragmentListener {
            override fun onFailed(error: WPError?) {
                // A failure is only logged; careTeamVisible is left as it was.
                Timber.e("[addCareTeamFragmentIfNeeded makeCareTeamFragment onFailed] care team fragment creation failed - error=${error?.getDebugLogError()}")
            }

            override fun onCreated(careTeamFragment: Fragment?) {
                Timber.d("[addCareTeamFragmentIfNeeded makeCareTeamFragment onCreated] care team fragment=$careTeamFragment")
                // A result that arrives after state is saved or the fragment is gone is dropped;
                // the next onResume requests a new care team fragment.
                if (!isAdded || childFragmentManager.isStateSaved) return
                // A null fragment is ignored, so the care team area stays hidden.
                careTeamFragment?.let {
                    careViewModel.careTeamVisible.value = true
                    prepareEpicFragmentHost(this@GetCareFragment)
                    // A plain commit is used because the isStateSaved check above has already
                    // returned when state was saved.
                    childFragmentManager.commit {
                        replace(R.id.epicCareTeamFragmentHolder, it, "epicCareTeamFragment")
                    }
                }
            }
        })
    }

    private fun removeCareTeamFragment() {
        childFragmentManager.findFragmentById(R.id.epicCareTeamFragmentHolder)?.let {
            Timber.d("[removeCareTeamFragment] removing careTeamFragment=$it")
            // Allowing state loss means the removal does not throw if the child manager's state
            // has already been saved.
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Cleared even when no fragment was found, keeping the flag false whenever the holder is
        // empty.
        careViewModel.careTeamVisible.value = false
    }

    private fun RecyclerView.setupCareTeamList() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The new adapter is empty, so the list shows nothing until items are added.
        adapter = GroupAdapter<GroupieViewHolder>()
    }

    /**
     * Both links highlight their whole label, since highlightedText equals the full string;
     * sign-in goes through careViewModel, while sign-up is sent to the activity-shared view model.
     */
    fun setupUnauthText() {
        val signIn: SpannableString = resources.getString(R.string.sign_in).buildLinkSpan(
            highlightedText = resources.getString(R.string.sign_in),
            highlightedTextColor = requireContext().getColor(R.color.bluetext)
        )
        val signUp: SpannableString = resources.getString(R.string.sign_up_now).buildLinkSpan(
            highlightedText = resources.getString(R.string.sign_up_now),
            highlightedTextColor = requireContext().getColor(R.color.bluetext)
        )
        with(binding.careUnauthText) {
            unauthTextSignin.text = SpannableStringBuilder().append(signIn)
            unauthTextSignin.setOnClickListener {
                careViewModel.signInClicked.call()
            }
            unauthTextSignup.text = SpannableStringBuilder().append(signUp)
            unauthTextSignup.setOnClickListener {
                activityViewModel.signUpClicked.call()
            }
        }

    }
}
