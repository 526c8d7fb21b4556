/*
 * Two bottom sheets of Home. The switch-user sheet binds its view model and turns the view model's
 * chosen, sign-out, cancel and personalize events into closing the sheet. On close, it reports
 * whether a patient was chosen, through a listener set beforehand. The information sheet takes the
 * FAQ or contact page address from string resources, closes itself and opens that address in a
 * viewing activity.
 */
package org.dalradex.dfd.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import epic.mychart.android.library.api.authentication.WPAPIAuthentication
import org.dalradex.dfd.databinding.BottomSheetFragmentBinding
import org.dalradex.dfd.databinding.InformationBottomSheetFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The switch-user sheet: choosing another patient closes it and tells the listener the user
 * changed; sign-out signs out through the library.
 */
class UserChangeDialog : BottomSheetDialogFragment() {
    private val viewModel: BottomSheetViewModel by viewModel()
    private var listener: UserChangeListener? = null
    /**
     * Set only when a non-null patient is chosen. Every other way out leaves it false, so
     * onDismiss reports no change.
     */
    private var changed = false

    /**
     * Must be called before the sheet closes. With no listener set, the close is not reported to
     * anyone.
     */
    fun setListener(l: UserChangeListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.load()
        val binding = BottomSheetFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.userList.layoutManager = LinearLayoutManager(requireContext())
        binding.userList.adapter = GroupAdapter<GroupieViewHolder>()
        viewModel.userChosen.observe(viewLifecycleOwner) {
            // A null value is ignored, so it neither closes the sheet nor counts as a change.
            if (it != null) {
                changed = true
                dismiss()
            }
        }
        viewModel.signOutEvent.observe(viewLifecycleOwner) {
            // The sheet closes before the library signs out, and changed stays false, so the
            // listener hears of no user change.
            dismiss()
            WPAPIAuthentication.logout(requireActivity())
        }
        viewModel.cancelEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.personalizeEvent.observe(viewLifecycleOwner) { dismiss() }
        return binding.root
    }

    /**
     * Runs for every way the sheet closes, including a swipe or an outside tap, and passes the
     * flag on after the framework's own handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(changed)
    }
}

/** The information sheet: frequently asked questions and how to contact the organization. */
class InfoDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InformationBottomSheetFragmentBinding.inflate(inflater, container, false)
        binding.faqs.setOnClickListener { open(getString(org.dalradex.sclmychart.R.string.app_faq_url)) }
        binding.contactUs.setOnClickListener { open(getString(org.dalradex.sclmychart.R.string.app_contact_url)) }
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun open(url: String) {
        dismiss()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
