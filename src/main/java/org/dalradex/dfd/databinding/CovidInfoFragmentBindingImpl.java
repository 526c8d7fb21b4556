/*
 * Binds a screen about COVID care, covering vaccine scheduling, video and e-visit rows, a
 * care-team list and provider search, to a shared ActivityViewModel and a
 * CovidInfoCallDoctorViewModel. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads only the LiveData whose bits
 * or owning view model bit are set, and pushes visibility, colors, icons, text and listeners into
 * the views and the two included bindings. Whether the user is authenticated drives most of the
 * screen. Clicks go through one numbered ClickCallback per view into _internalCallbackOnClick,
 * which reads the view model at click time.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.hadilq.liveevent.LiveEvent;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.binding.BindingComponent;
import org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel;
import org.dalradex.dfd.ui.getcare.CareTeamItem;
import org.dalradex.dfd.ui.util.SclButton;
import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so all seven per-view click callbacks report back through the
 * single _internalCallbackOnClick method.
 */
public class CovidInfoFragmentBindingImpl extends CovidInfoFragmentBinding implements ClickCallback.Listener {

    /**
     * These two tables tell mapBindings where each view goes in the 55-slot bindings array: views
     * found by their binding tags fill the low slots, included layouts take 26 and 27, and views
     * known only by resource id take 28 to 54.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // The include inside the layout at slot 1 becomes a CovidInfoCallDoctorBinding at slot 27,
        // which is the index the constructor casts for covidCallDoctorLayout.
        sIncludes.setIncludes(1, new String[] {"covid_info_call_doctor"}, new int[] {27},
                new int[] {R.layout.covid_info_call_doctor});
        // The include inside the layout at slot 7, the unauth container, is stored at slot 26 as a
        // SignInOrSignupBinding.
        sIncludes.setIncludes(7, new String[] {"sign_in_or_signup"}, new int[] {26},
                new int[] {R.layout.sign_in_or_signup});
        sViewsWithIds = new SparseIntArray();
        // Id-only views get no expressions bound, but they are still looked up so that base-class
        // fields such as scrollView and the guidelines are filled.
        sViewsWithIds.put(R.id.scrollView, 28);
        sViewsWithIds.put(R.id.leftGutter, 29);
        sViewsWithIds.put(R.id.rightGutter, 30);
        sViewsWithIds.put(R.id.screenHeader, 31);
        sViewsWithIds.put(R.id.covid_image, 32);
        sViewsWithIds.put(R.id.covidVaccineLayout, 33);
        sViewsWithIds.put(R.id.leftGutterVaccine, 34);
        sViewsWithIds.put(R.id.rightGutterVaccine, 35);
        sViewsWithIds.put(R.id.covidVaccineText, 36);
        sViewsWithIds.put(R.id.generalInfoDivider, 37);
        sViewsWithIds.put(R.id.providerFrame, 38);
        sViewsWithIds.put(R.id.findProviderText, 39);
        sViewsWithIds.put(R.id.magnifier, 40);
        sViewsWithIds.put(R.id.leftGutterVv, 41);
        sViewsWithIds.put(R.id.rightGutterVv, 42);
        sViewsWithIds.put(R.id.rightTextBoundaryVv, 43);
        sViewsWithIds.put(R.id.videoTitle, 44);
        sViewsWithIds.put(R.id.videoDivider, 45);
        sViewsWithIds.put(R.id.leftGutterEv, 46);
        sViewsWithIds.put(R.id.rightGutterEv, 47);
        sViewsWithIds.put(R.id.rightTextBoundaryEv, 48);
        sViewsWithIds.put(R.id.evisitTitle, 49);
        sViewsWithIds.put(R.id.providerFrameLayout, 50);
        sViewsWithIds.put(R.id.leftGutterFp, 51);
        sViewsWithIds.put(R.id.rightGutterFp, 52);
        sViewsWithIds.put(R.id.findProviderTextAuth, 53);
        sViewsWithIds.put(R.id.magnifierAuth, 54);
    }
    /**
     * Bound views without a base-class field are held only here: 23 is the care-team divider, 25
     * shows and hides together with careTeamCard, and 6 opens the more-about-vaccines action.
     */
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final View mboundView23;
    private final TextView mboundView25;
    private final MaterialButton mboundView6;
    /**
     * The number in each field name differs from the source id given to its ClickCallback; the id
     * (1 to 7) selects the case in _internalCallbackOnClick. For example, mCallback19 carries 6
     * and triggers the e-visit.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Maps the inflated root once into the 55-entry array before delegating, so every cast in the
     * private constructor finds its view or included binding at a fixed slot.
     */
    public CovidInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private CovidInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching cases 0 to 5 in onFieldChange and
        // the registration indices used in executeBindings.
        super(bindingComponent, root, 6
            , (CardView) bindings[24]
            , (FrameLayout) bindings[20]
            , (RecyclerView) bindings[22]
            , (CovidInfoCallDoctorBinding) bindings[27]
            , (TextView) bindings[2]
            , (ImageView) bindings[32]
            , (SignInOrSignupBinding) bindings[26]
            , (ConstraintLayout) bindings[33]
            , (TextView) bindings[36]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (FrameLayout) bindings[21]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[49]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[18]
            , (TextView) bindings[39]
            , (TextView) bindings[53]
            , (View) bindings[37]
            , (Guideline) bindings[29]
            , (Guideline) bindings[46]
            , (Guideline) bindings[51]
            , (Guideline) bindings[34]
            , (Guideline) bindings[41]
            , (ImageView) bindings[40]
            , (ImageView) bindings[54]
            , (ConstraintLayout) bindings[38]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[50]
            , (Guideline) bindings[30]
            , (Guideline) bindings[47]
            , (Guideline) bindings[52]
            , (Guideline) bindings[35]
            , (Guideline) bindings[42]
            , (Guideline) bindings[48]
            , (Guideline) bindings[43]
            , (SclButton) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[31]
            , (NestedScrollView) bindings[28]
            , (MaterialButton) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[45]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[44]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[12]
            );
        // Fails early if no DataBindingComponent was supplied, because executeBindings later
        // reaches setCovidDescription through mBindingComponent.getBindingComponent().
        ensureBindingComponentIsNotNull(BindingComponent.class);
        // Clearing each tag removes the binding marker that mapBindings used to locate the view,
        // which leaves the tag free for other uses.
        this.careTeamCard.setTag(null);
        this.careTeamHolder.setTag(null);
        this.careteam.setTag(null);
        // Links the included binding to this one as its container. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings below all forward to both
        // includes.
        setContainedBinding(this.covidCallDoctorLayout);
        this.covidDescription.setTag(null);
        setContainedBinding(this.covidUnauthText);
        this.covidVaccineTitle.setTag(null);
        this.eVisit.setTag(null);
        this.epicCareTeamFragmentHolder.setTag(null);
        this.evchevron.setTag(null);
        this.evisitIcon.setTag(null);
        this.evisitMessage.setTag(null);
        this.findProvider.setTag(null);
        this.findProviderAuth.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView23 = (View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView6 = (MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.providerFrameAuth.setTag(null);
        this.scheduleVaccineButton.setTag(null);
        this.scheduleWithCareTeam.setTag(null);
        this.seeGeneralInfo.setTag(null);
        this.unauth.setTag(null);
        this.videoIcon.setTag(null);
        this.videoMessage.setTag(null);
        this.videoVisit.setTag(null);
        this.vvchevron.setTag(null);
        // Marks the root so the binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback15 = new ClickCallback(this, 2);
        mCallback16 = new ClickCallback(this, 3);
        mCallback14 = new ClickCallback(this, 1);
        mCallback19 = new ClickCallback(this, 6);
        mCallback17 = new ClickCallback(this, 4);
        mCallback20 = new ClickCallback(this, 7);
        mCallback18 = new ClickCallback(this, 5);
        // Starts with a full rebind so the first executeBindings fills every view, including the
        // listeners and button styling that only bit 0x100 triggers.
        invalidateAll();
    }

    /**
     * Assigning 0x100 instead of OR-ing drops any other pending bits. That is enough, because
     * every mask tested in executeBindings includes 0x100. Both includes are invalidated too, so
     * they also rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 256L;
        }
        covidUnauthText.invalidateAll();
        covidCallDoctorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work as soon as this binding or either include has some; the own flags are read
     * under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (covidUnauthText.hasPendingBindings()) {
            return true;
        }
        if (covidCallDoctorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an id that is neither variable, so the caller can tell it was ignored. A
     * value of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.activityViewModel == variableId) {
                setActivityViewModel((ActivityViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((CovidInfoCallDoctorViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x40 falls in every mask except 0x180 and the 0x100-only block. A new activity view
     * model therefore re-registers its LiveData and redraws the authentication-driven views, but
     * does not reset the static click listeners. With null, executeBindings reads all its values
     * as null.
     */
    @Override
    public void setActivityViewModel(ActivityViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80 re-reads care-team-loaded and the markdown header and passes the model to the
     * call-doctor include. Click handlers read mViewModel at click time, so they use the new model
     * without any rebinding.
     */
    @Override
    public void setViewModel(CovidInfoCallDoctorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both includes, so the LiveData observed there follows the same
     * lifecycle as this binding's own observers.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        covidUnauthText.setLifecycleOwner(lifecycleOwner);
        covidCallDoctorLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The index is the one used at registration; indices 2 to 5 match the
     * updateLiveDataRegistration calls in executeBindings. Returning true schedules a rebind, and
     * an unknown index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCovidCallDoctorLayout((CovidInfoCallDoctorBinding) object, fieldId);
            case 1 :
                return onChangeCovidUnauthText((SignInOrSignupBinding) object, fieldId);
            case 2 :
                return onChangeViewModelCareTeamLoaded((LiveEvent) object, fieldId);
            case 3 :
                return onChangeActivityViewModelCareTeam((LiveData) object, fieldId);
            case 4 :
                return onChangeActivityViewModelAuthenticated((LiveEvent) object, fieldId);
            case 5 :
                return onChangeViewModelMarkdownHeader((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false and
     * schedules nothing. Bit 0x1 is in none of the masks below, so for this include only
     * executeBindingsOn acts.
     */
    private boolean onChangeCovidCallDoctorLayout(CovidInfoCallDoctorBinding CovidCallDoctorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCovidUnauthText(SignInOrSignupBinding CovidUnauthText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A careTeamLoaded change sets 0x4. Because 0x4 & 0x1d4 is nonzero, the care-team visibility
     * block reruns.
     */
    private boolean onChangeViewModelCareTeamLoaded(LiveEvent<Boolean> ViewModelCareTeamLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by 0x1fc and 0x148, so a care-team list change reruns
     * setCareTeamItems and nothing else.
     */
    private boolean onChangeActivityViewModelCareTeam(LiveData<List<CareTeamItem>> ActivityViewModelCareTeam, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 hits 0x1d4 and 0x150, so a login state change redoes both the care-team visibility
     * and all the video and e-visit styling.
     */
    private boolean onChangeActivityViewModelAuthenticated(LiveEvent<Boolean> ActivityViewModelAuthenticated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested only by 0x1f4 and 0x1e0, so a header change just re-reads it and calls
     * setCovidDescription.
     */
    private boolean onChangeViewModelMarkdownHeader(LiveData<String> ViewModelMarkdownHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model field is read once, so the whole pass uses one consistent pair even if a
        // setter runs meanwhile.
        ActivityViewModel activityViewModel = mActivityViewModel;
        CovidInfoCallDoctorViewModel viewModel = mViewModel;
        Boolean activityViewModelAuthenticatedGetValue = null;
        boolean activityViewModelAuthenticated = false;
        boolean activityViewModelNotAuthenticated = false;
        List<CareTeamItem> activityViewModelCareTeamGetValue = null;
        Drawable eVisitIconDrawable = null;
        int eVisitBackgroundColor = 0;
        String eVisitDescription = null;
        Drawable videoIconDrawable = null;
        int videoVisitBackgroundColor = 0;
        String videoDescription = null;
        int chevronVisibility = 0;
        boolean visitsClickable = false;
        boolean viewModelCareTeamLoaded = false;
        boolean viewModelCareTeamNotLoaded = false;
        String viewModelMarkdownHeaderGetValue = null;
        boolean careTeamCardVisible = false;
        boolean careTeamListVisible = false;
        boolean careTeamDividerVisible = false;

        // 0x1fc covers bits 2 to 8, so any change except one confined to the includes enters here.
        if ((dirtyFlags & 0x1fcL) != 0) {
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<List<CareTeamItem>> activityViewModelCareTeam = null;
                if (activityViewModel != null) {
                    activityViewModelCareTeam = activityViewModel.getCareTeam();
                }
                // Moves observation at slot 3 to the current careTeam LiveData. With null, the old
                // observer is dropped and the list value stays null.
                updateLiveDataRegistration(3, activityViewModelCareTeam);
                if (activityViewModelCareTeam != null) {
                    activityViewModelCareTeamGetValue = activityViewModelCareTeam.getValue();
                }
            }
            if ((dirtyFlags & 0x1d4L) != 0) {
                LiveData<Boolean> activityViewModelAuthenticatedEvent = null;
                if (activityViewModel != null) {
                    activityViewModelAuthenticatedEvent = activityViewModel.getAuthenticated();
                }
                updateLiveDataRegistration(4, activityViewModelAuthenticatedEvent);
                if (activityViewModelAuthenticatedEvent != null) {
                    activityViewModelAuthenticatedGetValue = activityViewModelAuthenticatedEvent.getValue();
                }
                // safeUnbox turns null into false, so until authenticated has a value the screen
                // shows the unauthenticated state: ic_evisit_unauth, lightgray backgrounds,
                // chevrons GONE, visits not clickable and the unauth section shown.
                activityViewModelAuthenticated = ViewDataBinding.safeUnbox(activityViewModelAuthenticatedGetValue);
                if ((dirtyFlags & 0x150L) != 0) {
                    if (activityViewModelAuthenticated) {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1d4L) != 0) {
                    dirtyFlags |= activityViewModelAuthenticated ? 0x10000000L : 0x8000000L;
                }
                // These resources are resolved under the same 0x150 mask that applies them below,
                // so their default zero or null values never reach a view.
                if ((dirtyFlags & 0x150L) != 0) {
                    eVisitIconDrawable = AppCompatResources.getDrawable(evisitIcon.getContext(),
                            activityViewModelAuthenticated ? R.drawable.ic_evisit : R.drawable.ic_evisit_unauth);
                    videoVisitBackgroundColor = activityViewModelAuthenticated
                            ? getColorFromResource(videoVisit, R.color.white)
                            : getColorFromResource(videoVisit, R.color.lightgray);
                    chevronVisibility = activityViewModelAuthenticated ? View.VISIBLE : View.GONE;
                    eVisitBackgroundColor = activityViewModelAuthenticated
                            ? getColorFromResource(eVisit, R.color.white)
                            : getColorFromResource(eVisit, R.color.lightgray);
                    eVisitDescription = evisitMessage.getResources().getString(activityViewModelAuthenticated
                            ? R.string.e_visit_description : R.string.e_visit_unauth_description);
                    videoIconDrawable = AppCompatResources.getDrawable(videoIcon.getContext(),
                            activityViewModelAuthenticated ? R.drawable.ic_videovisit : R.drawable.ic_videovisit_unauth);
                    videoDescription = activityViewModelAuthenticated
                            ? videoMessage.getResources().getString(R.string.video_visit_description)
                            : videoMessage.getResources().getString(R.string.video_visit_unauth_description);
                    activityViewModelNotAuthenticated = ViewDataBinding.safeUnbox(!activityViewModelAuthenticated);
                    visitsClickable = activityViewModelAuthenticated;
                }
            }
        }
        if ((dirtyFlags & 0x1f4L) != 0) {
            if ((dirtyFlags & 0x1d4L) != 0) {
                // Re-read even when only the activity view model or authentication changed
                // (0x1d4), because the visibility below combines this value with authentication.
                LiveData<Boolean> viewModelCareTeamLoadedEvent = null;
                if (viewModel != null) {
                    viewModelCareTeamLoadedEvent = viewModel.getCareTeamLoaded();
                }
                updateLiveDataRegistration(2, viewModelCareTeamLoadedEvent);
                viewModelCareTeamLoaded = ViewDataBinding.safeUnbox(
                        viewModelCareTeamLoadedEvent != null ? viewModelCareTeamLoadedEvent.getValue() : null);
                viewModelCareTeamNotLoaded = !viewModelCareTeamLoaded;
                if ((dirtyFlags & 0x1d4L) != 0) {
                    dirtyFlags |= viewModelCareTeamNotLoaded ? 0x40000L : 0x20000L;
                }
            }
            // Bit 0x40 is included because setCovidDescription also takes activityViewModel.
            if ((dirtyFlags & 0x1e0L) != 0) {
                LiveData<String> viewModelMarkdownHeader = null;
                if (viewModel != null) {
                    viewModelMarkdownHeader = viewModel.getMarkdownHeader();
                }
                updateLiveDataRegistration(5, viewModelMarkdownHeader);
                if (viewModelMarkdownHeader != null) {
                    viewModelMarkdownHeaderGetValue = viewModelMarkdownHeader.getValue();
                }
            }
        }
        // Worked cases: authenticated and not loaded shows the card and mboundView25, hides the
        // divider and shows the list. Authenticated and loaded hides the card, shows the divider
        // and hides the list. Not authenticated hides the card and the divider and shows the list.
        if ((dirtyFlags & 0x1d4L) != 0) {
            careTeamCardVisible = viewModelCareTeamNotLoaded && activityViewModelAuthenticated;
            careTeamDividerVisible = activityViewModelAuthenticated && viewModelCareTeamLoaded;
            careTeamListVisible = !careTeamDividerVisible;
        }

        if ((dirtyFlags & 0x1d4L) != 0) {
            BindingAdapters.setVisible(this.careTeamCard, careTeamCardVisible);
            BindingAdapters.setVisible(this.careteam, careTeamListVisible);
            BindingAdapters.setVisible(this.mboundView23, careTeamDividerVisible);
            BindingAdapters.setVisible(this.mboundView25, careTeamCardVisible);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            BindingAdapters.setVisible(this.careTeamHolder, activityViewModelAuthenticated);
            // Receives the boxed value, which may be null, unlike the other views here, which get
            // the unboxed flag.
            BindingAdapters.setVisibleIfTrue(this.covidVaccineTitle, activityViewModelAuthenticatedGetValue);
            ViewBindingAdapter.setBackground(this.eVisit, Converters.convertColorToDrawable(eVisitBackgroundColor));
            // With visitsClickable false, the listener is still attached but the view is made
            // unclickable, so both visit rows stay inert until the user is authenticated.
            ViewBindingAdapter.setOnClick(this.eVisit, mCallback19, visitsClickable);
            BindingAdapters.setVisible(this.epicCareTeamFragmentHolder, activityViewModelAuthenticated);
            this.evchevron.setVisibility(chevronVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.evisitIcon, eVisitIconDrawable);
            TextViewBindingAdapter.setText(this.evisitMessage, eVisitDescription);
            BindingAdapters.setVisible(this.providerFrameAuth, activityViewModelAuthenticated);
            BindingAdapters.setVisible(this.scheduleWithCareTeam, activityViewModelAuthenticated);
            BindingAdapters.setVisible(this.unauth, activityViewModelNotAuthenticated);
            ImageViewBindingAdapter.setImageDrawable(this.videoIcon, videoIconDrawable);
            TextViewBindingAdapter.setText(this.videoMessage, videoDescription);
            ViewBindingAdapter.setBackground(this.videoVisit, Converters.convertColorToDrawable(videoVisitBackgroundColor));
            ViewBindingAdapter.setOnClick(this.videoVisit, mCallback18, visitsClickable);
            this.vvchevron.setVisibility(chevronVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // List items are pushed only for a care-team change, a new activity view model or a
            // full rebind.
            BindingAdapters.setCareTeamItems(this.careteam, activityViewModelCareTeamGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The include gets the same view models here; its own pass runs in executeBindingsOn
            // at the end.
            this.covidCallDoctorLayout.setActivityViewModel(activityViewModel);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.covidCallDoctorLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1e0L) != 0) {
            mBindingComponent.getBindingComponent().setCovidDescription(this.covidDescription, viewModelMarkdownHeaderGetValue, activityViewModel);
        }
        // These listeners and the vaccine button's background, icon and text depend on no
        // variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.findProvider.setOnClickListener(this.mCallback17);
            this.findProviderAuth.setOnClickListener(this.mCallback20);
            this.mboundView6.setOnClickListener(this.mCallback16);
            this.scheduleVaccineButton.setOnClickListener(this.mCallback15);
            BindingAdapters.setButtonBackground(this.scheduleVaccineButton, AppCompatResources.getDrawable(this.scheduleVaccineButton.getContext(), R.drawable.white_button_rounded_ripple));
            BindingAdapters.setButtonIcon(this.scheduleVaccineButton, AppCompatResources.getDrawable(this.scheduleVaccineButton.getContext(), R.drawable.ic_32_syringe));
            BindingAdapters.setButtonText(this.scheduleVaccineButton, this.scheduleVaccineButton.getResources().getString(R.string.schedule_a_vaccination));
            this.seeGeneralInfo.setOnClickListener(this.mCallback14);
        }
        // The includes run last, after their variables have been handed over, so they bind with
        // current values in the same pass.
        executeBindingsOn(covidUnauthText);
        executeBindingsOn(covidCallDoctorLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the action. Ids 1 to 4 and 7 go to CovidInfoCallDoctorViewModel, while 5
        // and 6 go to ActivityViewModel. If that model is null, the click does nothing. Ids 4 and
        // 7, findProvider and findProviderAuth, share onFindProviderClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                CovidInfoCallDoctorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSeeGeneralInfoClicked();
                }
                break;
            }
            case 2: {
                CovidInfoCallDoctorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onScheduleVaccineClicked();
                }
                break;
            }
            case 3: {
                CovidInfoCallDoctorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMoreAboutVaccinesClicked();
                }
                break;
            }
            case 4: {
                CovidInfoCallDoctorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFindProviderClicked();
                }
                break;
            }
            case 5: {
                ActivityViewModel activityViewModel = mActivityViewModel;
                if (activityViewModel != null) {
                    activityViewModel.triggerVideoVisit();
                }
                break;
            }
            case 6: {
                ActivityViewModel activityViewModel = mActivityViewModel;
                if (activityViewModel != null) {
                    activityViewModel.triggerEVisit();
                }
                break;
            }
            case 7: {
                CovidInfoCallDoctorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFindProviderClicked();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-5 observed fields, 0x40 activityViewModel, 0x80 viewModel, 0x100 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
