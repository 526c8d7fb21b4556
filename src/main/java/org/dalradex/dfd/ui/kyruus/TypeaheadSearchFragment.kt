/*
 * Shows a typeahead search screen where the user picks a provider suggestion and is then sent back
 * to the previous destination. The search view model is scoped to the activity, so the text and
 * selection posted here can still be read after this fragment is popped. There are three ways out:
 * tapping a suggestion, a dismiss event from the view model, or a back press. Each one posts a
 * selected suggestion, which is null for dismiss and back, and then calls navigateUp. The binding
 * is held only between onCreateView and onDestroyView.
 */
package org.dalradex.dfd.ui.kyruus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.TypeaheadFragmentBinding
import org.dalradex.dfd.ui.ActivityViewModel
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.sclmychart.R

class TypeaheadSearchFragment : BaseFragment() {

    /*region Lazy injection(s)*/
    private val viewModel: ProviderSearchViewModel by viewModel<ProviderSearchViewModel>(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })
    private val sharedViewModel: ActivityViewModel by viewModel<ActivityViewModel>(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })
    /*endregion*/

    /*region Private properties*/
    private var binding: TypeaheadFragmentBinding? = null
    /*endregion*/

    /*region Lifecycle methods*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding: TypeaheadFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.typeahead_fragment, container, false)
        // Kept in a nullable field so that helpers such as showKeyboard can reach the views; it is
        // cleared in onDestroyView so the fragment keeps no views after they are destroyed.
        binding = mBinding
        binding?.apply {
            viewModel = this@TypeaheadSearchFragment.viewModel
            // Without a lifecycle owner, LiveData expressions in the layout are not observed and
            // the views would not update.
            lifecycleOwner = this@TypeaheadSearchFragment
            setupSuggestionList(suggestionList)
            // The callback is tied to viewLifecycleOwner, so it is removed when this view is
            // destroyed and registered again for each new view.
            registerBackHandler()
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard()
        // A dismiss clears the selection first, so observers of selectedSuggestion see null, and
        // then pops this screen.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            viewModel.selectedSuggestion.postValue(null)
            findNavController().navigateUp()
        }
    }
    /*endregion*/

    /*region Private Helper(s)*/
    private fun showKeyboard() {
        // Focus must be on the provider field before the keyboard appears, so that typing goes
        // into it.
        binding?.textViewProvider?.requestFocus()
        // toggleSoftInput flips the keyboard between shown and hidden rather than only opening it,
        // and SHOW_FORCED keeps it open until it is explicitly hidden.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun registerBackHandler() {
        // Passing true enables the callback from the start, so it takes every back press while
        // this view exists in place of the default pop.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Null tells observers that the user left without choosing a suggestion.
                viewModel.selectedSuggestion.postValue(null)
                // Toggle the keyboard that was opened for the search field
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupSuggestionList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        GroupAdapter<GroupieViewHolder>().also {
            recyclerView.adapter = it
            // Only SuggestionItem taps are handled and other item types do nothing. As an example,
            // a suggestion with a null displayName and a fallbackName of "Clinic A" sets the
            // search text to "Clinic A". If both names are null, the current text is kept, or ""
            // if that is also null.
            it.setOnItemClickListener { groupieItem, _ ->
                when (groupieItem) {
                    is SuggestionItem -> {
                        // Fall back to the typed text when the suggestion has no name
                        viewModel.searchText.postValue(
                            groupieItem.suggestion.displayName
                                ?: groupieItem.suggestion.fallbackName
                                ?: viewModel.searchText.value
                                ?: ""
                        )

                        // postValue delivers on the main thread after this handler returns, so
                        // observers receive the text and the selection after navigateUp has
                        // already been requested.
                        viewModel.selectedSuggestion.postValue(groupieItem.suggestion)
                        val imm = recyclerView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        recyclerView.findNavController().navigateUp()
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /*endregion*/
}
