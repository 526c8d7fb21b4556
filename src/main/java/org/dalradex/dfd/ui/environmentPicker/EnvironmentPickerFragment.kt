/*
 * Shows a screen built from a data-bound layout for picking an environment while signed out, and
 * pops itself off the back stack at creation when a session is already logged in. The view model
 * drives the screen through the binding and two event streams: toast messages become short toasts,
 * and clear-focus events take focus off both switcher input layouts. The view model is told of the
 * end in onDestroy rather than onDestroyView, so it hears once per fragment, however many times
 * the view is rebuilt.
 */
package org.dalradex.dfd.ui.environmentPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.syladex.scldata.data.session.Session
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.EnvironmentPickerFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R

class EnvironmentPickerFragment : BaseFragment() {

    private val viewModel: EnvironmentPickerViewModel by viewModel()
    private val session: Session by inject()

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and registered again
     * against the new binding each time onCreateView runs.
     */
    private fun bindObservers(binding: EnvironmentPickerFragmentBinding) {
        viewModel.toastMessage().observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        viewModel.clearFocusEvent().observe(viewLifecycleOwner, Observer {
            binding.environmentSwitcherInputLayout.clearFocus()
            binding.kyruusSwitcherInputLayout.clearFocus()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When BaseFragment's shouldExitEarly returns true, the session check is skipped and no
        // navigation happens here.
        if (shouldExitEarly()) return

        // A signed-in user never stays on the picker: popping returns to the previous destination.
        if (session.isLoggedIn()) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        val binding: EnvironmentPickerFragmentBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.environment_picker_fragment,
                container,
                false)

        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout refresh the views while the fragment's lifecycle
        // is active.
        binding.lifecycleOwner = this
        bindObservers(binding)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onFragmentDestroyed()
    }
}
