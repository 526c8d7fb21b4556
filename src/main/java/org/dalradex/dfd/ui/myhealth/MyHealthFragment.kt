/*
 * Builds the my-health screen by inflating a data-bound layout tied to a Koin-provided view model,
 * then turning the view model's event streams into screen reactions. Most events route to a
 * section by appointment type. Two open web pages through ACTION_VIEW intents, one passes a
 * custom-scheme link to openLink, and one starts the sign-up action. The horizontal category list
 * is given three category items with the first one selected, and a refresh event redraws its
 * adapter. Back presses call navigateUp, and navigation events are observed from onViewCreated.
 */
package org.dalradex.dfd.ui.myhealth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.mychart.AppointmentType
import com.syladex.scldata.data.mychart.AuthAction
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.dalradex.dfd.databinding.MyHealthFragmentBinding
import org.dalradex.dfd.ui.BaseFragment
import org.dalradex.dfd.ui.util.LinkSpanBuilder
import org.dalradex.dfd.ui.util.NavigationObserver
import org.dalradex.sclmychart.R

class MyHealthFragment : BaseFragment() {

    /**
     * Resolved lazily by Koin on first access, so the view model is created when onCreateView
     * first reads it.
     */
    private val viewModel: MyHealthViewModel by viewModel()
    /**
     * Supplies the section that is both set and selected before any observers are attached.
     */
    private val args by navArgs<MyHealthArgs>()

    private fun registerBackCallback() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack duplicate callbacks. Passing true makes it active at
        // once, so back presses go to navigateUp instead of the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    private fun configureCategoryList(rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        // The adapter starts empty. The refresh observer only calls notifyDataSetChanged on
        // whatever adapter is installed here.
        rv.adapter = GroupAdapter<GroupieViewHolder>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<MyHealthFragmentBinding>(
            inflater, R.layout.my_health_fragment, container, false).apply {
            viewModel = this@MyHealthFragment.viewModel
            // A lifecycle owner is needed for LiveData expressions in the layout to update the
            // views.
            lifecycleOwner = this@MyHealthFragment
        }

        // Opts this fragment in to the options-menu callbacks.
        setHasOptionsMenu(true)
        registerBackCallback()
        configureCategoryList(binding.categoryList)


        viewModel.run {
            setSection(args.section)
            selectSection(args.section)

            preventiveCareEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.PreventiveCare)
            })

            healthSummaryEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.HealthSummary)
            })

            advanceCarePlanningEvent.observe(viewLifecycleOwner, Observer {
                // Unlike the two web links below, this scheme link is handed to openLink rather
                // than started directly as an intent.
                openLink("epichttp://advancedcareplanning")
            })

            shareEverywhereEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.ShareEverywhere)
            })

            myDocumentsEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.MyDocuments)
            })

            trackMyHealthEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.TrackMyHealth)
            })

            sharingHubEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.SharingHub)
            })

            documentHubEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.DocumentHub)
            })

            classesEventsEvent.observe(viewLifecycleOwner, Observer {
                // startActivity throws ActivityNotFoundException if no installed app handles this
                // view intent.
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hospital.example/classes-events/")).run {
                    startActivity(this)
                }
            })

            signUpEvent.observe(viewLifecycleOwner, Observer {
                handleAction(AuthAction.SignUp)
            })

            healthLibraryEvent.observe(viewLifecycleOwner, Observer {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://library.hospital.example/")).run {
                    startActivity(this)
                }
            })

            // A named observer class is used here because the refresh needs the binding that this
            // method creates.
            categoriesChangedEvent.observe(viewLifecycleOwner, CategoryRefreshObserver(binding))

            lettersEvent.observe(viewLifecycleOwner, Observer {
                showSection(AppointmentType.Letters)
            })

            categories.run {
                // Clearing first keeps the list at exactly three entries when the view is
                // recreated. Only HEALTHPROFILE starts with true, so for example the second pass
                // still yields one true item followed by RECORDS and RESOURCES with false.
                clear()
                add(CategoryItem(MyHealthViewModel.CategoryState(true, MyHealthViewModel.CategoryType.HEALTHPROFILE, categoryListener)))
                add(CategoryItem(MyHealthViewModel.CategoryState(false, MyHealthViewModel.CategoryType.RECORDS, categoryListener)))
                add(CategoryItem(MyHealthViewModel.CategoryState(false, MyHealthViewModel.CategoryType.RESOURCES, categoryListener)))

                updateCategories()
            }

            // Unauthorized views
            val signInText = resources.getString(R.string.sign_in_lower)
            val signInSpanned = LinkSpanBuilder.build(signInText, signInText, requireContext().getColor(R.color.bluetext))
            val signUpText = resources.getString(R.string.sign_up_now)
            val signUpSpanned = LinkSpanBuilder.build(signUpText, signUpText, requireContext().getColor(R.color.bluetext))

            // Both unauthenticated panels reuse the same two spanned strings and bind the same
            // sign-in and sign-up actions, so a change to one link's styling applies to both
            // panels.
            with(binding.unauthProfileSignIn) {
                unauthTextSignin.run {
                    text = SpannableStringBuilder().append(signInSpanned)
                    setOnClickListener {
                        signInAction.perform()
                    }
                }

                unauthTextSignup.run {
                    text = SpannableStringBuilder().append(signUpSpanned)
                    setOnClickListener {
                        signUpAction.perform()
                    }
                }
            }

            with(binding.unauthRecordsSignIn) {
                unauthTextSignin.run {
                    text = SpannableStringBuilder().append(signInSpanned)
                    setOnClickListener {
                        signInAction.perform()
                    }
                }

                unauthTextSignup.run {
                    text = SpannableStringBuilder().append(signUpSpanned)
                    setOnClickListener {
                        signUpAction.perform()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed here rather than in onCreateView, because findNavController is called only once
        // the view exists and is then passed to the shared NavigationObserver.
        viewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(findNavController()))
    }

    /**
     * Keeps the binding it was built with. The adapter is looked up each time an event arrives,
     * not captured up front.
     */
    private class CategoryRefreshObserver(val binding: MyHealthFragmentBinding) : Observer<Unit> {
        override fun onChanged(t: Unit?) {
            binding.run {
                // The safe call turns the refresh into a no-op if no adapter is set.
                // notifyDataSetChanged rebinds every visible item instead of animating individual
                // changes.
                categoryList.adapter?.run {
                    notifyDataSetChanged()
                }
            }
        }
    }
}
