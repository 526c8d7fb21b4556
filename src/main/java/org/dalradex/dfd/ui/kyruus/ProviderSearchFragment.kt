/*
 * Runs the provider search screen against a ProviderSearchViewModel shared at activity scope, so
 * its state can outlive this fragment. The view model is reset when the fragment is created,
 * unless isRestored is true, and again on destroy, unless the activity is only changing
 * configuration. Each view creation binds the layout and feeds the insurance list into the
 * insurance field's adapter. It also loads data, routes navigation events and makes touches
 * outside text fields hide the keyboard.
 */
package org.dalradex.dfd.ui.kyruus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.dalradex.dfd.databinding.ProviderSearchFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.KeyboardUtils
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R

class ProviderSearchFragment : BaseFragment() {

    private val viewModel: ProviderSearchViewModel by sharedViewModel()
    private val sharedViewModel: ActivityViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isRestored comes from BaseFragment; when it is true the reset is skipped, so the shared
        // state carried over is kept.
        if (isRestored) return

        viewModel.reset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ProviderSearchFragmentBinding>(
            inflater,
            R.layout.provider_search_fragment,
            container,
            false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Bound to viewLifecycleOwner, this observer stops when the view goes away, while the
        // activity-scoped view model stays alive.
        viewModel.insuranceList().observe(
            viewLifecycleOwner,
            InsuranceListObserver(binding, this)
        )

        viewModel.hideKeyboardEvent.observe(viewLifecycleOwner, Observer {
            activity?.let { KeyboardUtils.hideKeyboard(it) }
        })

        // Runs again whenever the view is recreated, not only on first creation.
        viewModel.load()

        setupBackPressed()

        setKeyboardDismissListener(binding.providerSearchContainer)

        return binding.root
    }

    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
    }

    /**
     * Walks the view tree depth first from the given root and gives every view that is not an
     * EditText a touch listener that hides the keyboard, so a tap anywhere but a text field closes
     * it.
     */
    fun setKeyboardDismissListener(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                // Returning false leaves the touch unconsumed, so buttons and scrolling still
                // receive it.
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)

                setKeyboardDismissListener(innerView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The NavController found for this fragment is passed to NavigationObserver, which
        // receives the view model's navigation events.
        viewModel.navigationEvent().observe(viewLifecycleOwner,
            NavigationObserver(findNavController())
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // A rotation keeps the shared state; a real destroy clears it, and so does a null
        // activity, since null is not equal to true.
        if (activity?.isChangingConfigurations != true) viewModel.reset()
    }

    /**
     * Keeps the binding and the fragment so that each new list can replace the insurance field's
     * adapter.
     */
    private class InsuranceListObserver(
        private val binding: ProviderSearchFragmentBinding,
        private val fragment: ProviderSearchFragment
    ) : Observer<List<String>> {

        override fun onChanged(list: List<String>?) {
            // With no context, as when the fragment is detached, the update is skipped.
            fragment.context?.let {
                binding.textViewInsurance.setAdapter(
                    ArrayAdapter(
                        it,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        list
                    )
                )
            }
        }
    }
}
