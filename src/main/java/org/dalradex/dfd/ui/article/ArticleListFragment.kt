/*
 * Shows articles for one topic, with a horizontal topics strip above them. The
 * ArticleListViewModel comes from Koin's sharedViewModel, so it belongs to the host activity and
 * other fragments in that activity share its state. onCreateView inflates the data-bound layout,
 * initializes the view model, seeds the selected topic and installs a back handler. onViewCreated
 * then wires navigation events and the newsletter confirmation, and onResume refreshes the data.
 */
package org.dalradex.dfd.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.dalradex.dfd.databinding.ArticleListFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.NavControllerEventObserver
import org.dalradex.sclmychart.R

class ArticleListFragment: BaseFragment() {
  private val viewModel by sharedViewModel<ArticleListViewModel>()
  private val args : ArticleListFragmentArgs by navArgs()

  /**
   * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed. It is
   * enabled from the start, so it takes every back press while the view exists.
   */
  private fun registerBackHandler() {
    val callback: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher

    viewLifecycleOwner.let { viewLifecycleOwner ->
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // This resets the shared prompt flag before leaving the screen. postValue applies the
          // change later, on the main thread.
          viewModel.newsletterPrompt.postValue(false)
          findNavController().navigateUp()
        }
      }.also { callback.addCallback(viewLifecycleOwner, it) }
    }
  }

  private fun setupTopicsList(view : RecyclerView) {
    val topicsLayout = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
    view.layoutManager = topicsLayout
    val topicsGroupie = GroupAdapter<GroupieViewHolder>()
    view.adapter = topicsGroupie
   }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val articleListFragment = DataBindingUtil.inflate<ArticleListFragmentBinding>(inflater, R.layout.article_list_fragment, container, false)

    viewModel.initialize(this)
    // This overwrites the shared selected topic with this destination's navigation argument each
    // time the view is created.
    viewModel.selectedTopic.value = args.topic
    articleListFragment.viewModel= viewModel

    setHasOptionsMenu(true)
    registerBackHandler()

    val topicList = articleListFragment.topics
    topicList.let { setupTopicsList(topicList) }

    // This lets LiveData expressions in the layout update with the fragment's lifecycle.
    articleListFragment.lifecycleOwner = this

    return articleListFragment.root
  }

  override fun onResume() {
    super.onResume()

    // This runs on the first resume and on every return to this screen.
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.navigationEvent.observe(viewLifecycleOwner, NavControllerEventObserver(findNavController()))
    viewModel.newsletterSubscribed.observe(viewLifecycleOwner, object : Observer<Boolean> {
      override fun onChanged(boolean: Boolean) {
        if (boolean) {
          val snackBarLayout = view.findViewById<View>(R.id.main_layout)
          val snackBar = Snackbar.make(snackBarLayout, getString(R.string.health_360_newsletter_subscribed_confirmation), Snackbar.LENGTH_LONG)
          val snackBarLayoutView = snackBar.view

          snackBarLayoutView.setBackgroundColor(snackBarLayoutView.resources.getColor(R.color.Branding_BottomButtonPressedColor, null))
          val snackBarTextView = snackBarLayoutView.findViewById<TextView>(R.id.snackbar_text)

          snackBarTextView.setTextColor(snackBarLayoutView.resources.getColor(R.color.Branding_LoginButtonTextColor, null))
          snackBar.show()
          // Resetting the flag means a later observer, which LiveData hands the latest value, does
          // not show the confirmation again. The false change this causes does nothing here.
          viewModel.newsletterSubscribed.postValue(false)
        }
      }
    })
  }
}
