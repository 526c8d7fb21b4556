/*
 * Reads the selection argument, gives it to the view model before inflating, and binds the layout
 * to that view model. Sign-in arrives as a navigation event, which a NavigationObserver handles on
 * this fragment's nav controller. Create-account arrives as a separate event and goes to the base
 * fragment's sign-up handling.
 */
package org.dalradex.dfd.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syladex.scldata.data.auth.AuthAction
import org.dalradex.dfd.databinding.UnauthMessageFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * What a signed-out user sees for a section that needs an account (test results, medications or
 * messages, by the `selection` argument): its message, sign-in and create-account.
 */
class UnauthMessageFragment : BaseFragment() {
    private val viewModel: UnauthMessageViewModel by viewModel()
    private val args: UnauthMessageFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the binding gets the view model: messageData is a plain property, not
        // LiveData, so the layout reads it only when bound. An unknown value shows the test
        // results message.
        viewModel.setSelection(UnauthUserSelection.fromValue(args.selection))
        val binding = DataBindingUtil.inflate<UnauthMessageFragmentBinding>(inflater, R.layout.unauth_message_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationEvent().observe(viewLifecycleOwner, NavigationObserver(findNavController()))
        viewModel.signUpEvent.observe(viewLifecycleOwner) { handleAuthAction(AuthAction.SignUp) }
    }
}
