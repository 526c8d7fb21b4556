/*
 * Shows the startup screen and decides when the app may move past it, based on two view models.
 * The activity-scoped view model reports the upgrade type and readiness. The fragment-scoped one
 * holds the busy, upgrade-checked, dialog and can-proceed state. No upgrade lets the screen
 * proceed, while recommended and forced upgrades open dialogs whose confirm button finishes the
 * activity. A reload event resets the dialog state and proceeds, and navigation events are
 * observed once the view exists.
 */
package org.dalradex.dfd.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.SplashFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.ActivityViewModel.UpgradeType
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.DialogConfig
import org.dalradex.dfd.ui.util.DialogHelper
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R
import timber.log.Timber

/**
 * The splash screen that is visible upon app startup
 */
class SplashFragment : BaseFragment() {
    /**
     * Fragment-scoped, so its dialog and proceed flags live only as long as this screen.
     */
    private val splashViewModel by viewModel<SplashViewModel>()
    /**
     * Shared with the host activity, which supplies upgradeType and isReady.
     */
    private val mainViewModel by sharedViewModel<ActivityViewModel>()

    /**
     * Proceeding is blocked before the dialog appears, and the only button finishes the activity,
     * so nothing here lets the user continue.
     */
    private fun showForcedUpdateDialog() {
        splashViewModel.setCanProceed(false)
        val dialogConfig = DialogConfig(
            titleResource = R.string.update_required,
            messageResource = R.string.upgrade_message_required,
            positiveMessageResource = R.string.update_now,
            positiveButtonCallback = {
                DialogHelper.dismiss(this)
                activity?.finish()
            }
        )
        DialogHelper.show(context = requireContext(), dialogConfig = dialogConfig, dialogVisible = splashViewModel.dialogVisible)
        // Recorded on the view model so the reload observer can clear it later.
        splashViewModel.setDialogShowing(true)
    }

    private fun showRecommendedUpdateDialog() {
        // once the upgrade has completed there is nothing to ask, so just proceed
        if (splashViewModel.upgradeCompleted.value != true) {
            // Only the positive button has a callback, which dismisses the dialog and finishes the
            // activity.
            val dialogConfig = DialogConfig(
                titleResource = R.string.update_recommended,
                messageResource = R.string.upgrade_message_recommended,
                positiveMessageResource = R.string.update_yes,
                negativeMessageResource = R.string.cancel,
                positiveButtonCallback = {
                    DialogHelper.dismiss(this)
                    requireActivity().finish()
                },
                iconResource = 0
            )
            DialogHelper.show(context = requireContext(), dialogConfig = dialogConfig, dialogVisible = splashViewModel.dialogVisible)
            splashViewModel.setDialogShowing(true)
        } else {
            splashViewModel.proceed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        val binding: SplashFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.splash_fragment, container, false)
        binding.viewModel = splashViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Proceeds only when isBusy is exactly false and isReady exactly true; a null in either
        // blocks it.
        splashViewModel.upgradeChecked.observe(viewLifecycleOwner) {
            if (splashViewModel.isBusy.value == false && mainViewModel.isReady.value == true) {
                splashViewModel.proceed()
            }
        }

        // A null type is logged and ignored.
        mainViewModel.upgradeType.observe(viewLifecycleOwner) {
            if (it == null) {
                Timber.e("[onCreateView mainActivityViewModel.upgradeType.observe] null upgrade type received")
            } else {
                when (it) {
                    UpgradeType.NO_UPGRADE -> {
                        // If upgradeChecked has no value yet, proceeding is left to the
                        // upgradeChecked observer above.
                        if (splashViewModel.upgradeChecked.value != null) {
                            splashViewModel.proceed()
                        }
                    }
                    UpgradeType.RECOMMENDED_UPGRADE -> {
                        showRecommendedUpdateDialog()
                    }
                    UpgradeType.FORCE_UPGRADE -> {
                        showForcedUpdateDialog()
                    }
                    else -> {
                    }
                }
            }
        }
        // Reverses the forced-update state, clearing the dialog flag and allowing progress again
        // before proceeding.
        splashViewModel.reloadEvent.observe(viewLifecycleOwner) {
            splashViewModel.setDialogShowing(false)
            splashViewModel.setCanProceed(true)
            splashViewModel.proceed()
        }

        // A null activity leaves the bar untouched; an activity of another type would throw on the
        // cast.
        val ab = (activity as AppCompatActivity?)?.supportActionBar
        ab?.hide() //hide action bar for splash screen

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Each navigation event from the splash view model is handed to the nav controller, tied
        // to the view's lifecycle.
        splashViewModel.navigationEvents.observe(viewLifecycleOwner, NavigationObserver(navController))
    }
}
