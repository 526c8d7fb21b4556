/*
 * Binds the get-care screen's layout to two view models: an ActivityViewModel that supplies
 * sign-in state and a care-team list, and a GetCareViewModel that supplies care-team loading and
 * mammogram flags and handles most clicks. The constructor takes the inflated views from the
 * bindings array, creates six click callbacks and requests a full rebind. Setters and LiveData
 * change notifications each OR a bit into mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads only the LiveData whose bits are set,
 * re-registers observers and updates visibility, the RecyclerView items and the click listeners.
 * The included sign-in/sign-up binding is invalidated, given the lifecycle owner and executed
 * along with this one.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.getcare.CareTeamItem;
import org.dalradex.dfd.ui.getcare.GetCareViewModel;
import org.dalradex.sclmychart.R;

/**
 * Clicks reach _internalCallbackOnClick because each ClickCallback is built with this instance as
 * its listener and a source id that matches a case in that method's switch.
 */
public class GetCareFragmentBindingImpl extends GetCareFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views that hold binding expressions but have no named field in the base class are kept here.
     * executeBindings sets their visibility.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final CardView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Each callback is created once in the constructor and attached only when the full-invalidate
     * bit is set. It looks up the view model at click time, so it never needs to be replaced.
     */
    @Nullable
    private final View.OnClickListener mCallback94;
    @Nullable
    private final View.OnClickListener mCallback95;
    @Nullable
    private final View.OnClickListener mCallback92;
    @Nullable
    private final View.OnClickListener mCallback93;
    @Nullable
    private final View.OnClickListener mCallback91;
    @Nullable
    private final View.OnClickListener mCallback96;
    /**
     * Bits of pending work: 0x1 showScheduleMammogram, 0x2 careTeamLoaded, 0x4 careTeam, 0x8
     * authenticated, 0x10 included binding, 0x20 activity view model set, 0x40 view model set,
     * 0x80 full invalidate. Starting at -1L sets every bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // 77 is the size of the bindings array. Slots 0 to 16 are the views with binding
        // expressions, slot 17 is the included layout, and slots 18 to 76 are looked up by id
        // through the table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(77);
        // The sign_in_or_signup layout is included inside the view at slot 1. Its binding is
        // stored in slot 17, which the base class receives as careUnauthText.
        sIncludes.setIncludes(1, new String[]{"sign_in_or_signup"}, new int[]{17}, new int[]{R.layout.sign_in_or_signup});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.leftGutter, 19);
        sViewsWithIds.put(R.id.rightGutter, 20);
        sViewsWithIds.put(R.id.providerFrame, 21);
        sViewsWithIds.put(R.id.findProviderText, 22);
        sViewsWithIds.put(R.id.magnifier, 23);
        sViewsWithIds.put(R.id.scheduleWithCareTeam, 24);
        sViewsWithIds.put(R.id.careTeamHolder, 25);
        sViewsWithIds.put(R.id.immediatecaretext, 26);
        sViewsWithIds.put(R.id.leftGutterVv, 27);
        sViewsWithIds.put(R.id.rightGutterVv, 28);
        sViewsWithIds.put(R.id.rightTextBoundaryVv, 29);
        sViewsWithIds.put(R.id.videoIcon, 30);
        sViewsWithIds.put(R.id.videoTitle, 31);
        sViewsWithIds.put(R.id.videoMessage, 32);
        sViewsWithIds.put(R.id.vvchevron, 33);
        sViewsWithIds.put(R.id.leftGutterEv, 34);
        sViewsWithIds.put(R.id.rightGutterEv, 35);
        sViewsWithIds.put(R.id.rightTextBoundaryEv, 36);
        sViewsWithIds.put(R.id.evisitIcon, 37);
        sViewsWithIds.put(R.id.evisitTitle, 38);
        sViewsWithIds.put(R.id.evisitMessage, 39);
        sViewsWithIds.put(R.id.evchevron, 40);
        sViewsWithIds.put(R.id.leftGutterP, 41);
        sViewsWithIds.put(R.id.rightGutterP, 42);
        sViewsWithIds.put(R.id.rightTextBoundaryP, 43);
        sViewsWithIds.put(R.id.personIcon, 44);
        sViewsWithIds.put(R.id.personTitle, 45);
        sViewsWithIds.put(R.id.personMessage, 46);
        sViewsWithIds.put(R.id.pchevron, 47);
        sViewsWithIds.put(R.id.leftGutterMammogram, 48);
        sViewsWithIds.put(R.id.rightGutterMammogram, 49);
        sViewsWithIds.put(R.id.rightTextBoundaryMammogram, 50);
        sViewsWithIds.put(R.id.mammogramIcon, 51);
        sViewsWithIds.put(R.id.mammogramTitle, 52);
        sViewsWithIds.put(R.id.mammogramMessage, 53);
        sViewsWithIds.put(R.id.chevronMammogram, 54);
        sViewsWithIds.put(R.id.leftGutterVvDisabled, 55);
        sViewsWithIds.put(R.id.rightGutterVvDisabled, 56);
        sViewsWithIds.put(R.id.rightTextBoundaryVvDisabled, 57);
        sViewsWithIds.put(R.id.videoIconDisabled, 58);
        sViewsWithIds.put(R.id.videoTitleDisabled, 59);
        sViewsWithIds.put(R.id.videoMessageDisabled, 60);
        sViewsWithIds.put(R.id.leftGutterEvDisabled, 61);
        sViewsWithIds.put(R.id.rightGutterEvDisabled, 62);
        sViewsWithIds.put(R.id.rightTextBoundaryEvDisabled, 63);
        sViewsWithIds.put(R.id.evisitIconDisabled, 64);
        sViewsWithIds.put(R.id.evisitTitleDisabled, 65);
        sViewsWithIds.put(R.id.evisitMessageDisabled, 66);
        sViewsWithIds.put(R.id.whenToGoToErtext, 67);
        sViewsWithIds.put(R.id.erContainer, 68);
        sViewsWithIds.put(R.id.leftGutterEr, 69);
        sViewsWithIds.put(R.id.rightGutterEr, 70);
        sViewsWithIds.put(R.id.erHeader, 71);
        sViewsWithIds.put(R.id.erHeaderContent, 72);
        sViewsWithIds.put(R.id.erBulletList, 73);
        sViewsWithIds.put(R.id.covid_vaccination, 74);
        sViewsWithIds.put(R.id.imageView2, 75);
        sViewsWithIds.put(R.id.imageView3, 76);
    }

    public GetCareFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The public constructor only maps the inflated hierarchy into the 77-slot array. The
        // private constructor below does all field setup from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }

    private GetCareFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // 5 is the number of observed local field ids, matching cases 0 to 4 in onFieldChange.
        // Every other argument is cast from a fixed slot, so a layout change that moves or retypes
        // a view breaks this call with a ClassCastException.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[25]
                , (org.dalradex.dfd.databinding.SignInOrSignupBinding) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
                , (android.widget.Button) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[73]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[72]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[65]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[75]
                , (android.widget.ImageView) bindings[76]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[69]
                , (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (androidx.constraintlayout.widget.Guideline) bindings[61]
                , (androidx.constraintlayout.widget.Guideline) bindings[48]
                , (androidx.constraintlayout.widget.Guideline) bindings[41]
                , (androidx.constraintlayout.widget.Guideline) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[55]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[70]
                , (androidx.constraintlayout.widget.Guideline) bindings[35]
                , (androidx.constraintlayout.widget.Guideline) bindings[62]
                , (androidx.constraintlayout.widget.Guideline) bindings[49]
                , (androidx.constraintlayout.widget.Guideline) bindings[42]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
                , (androidx.constraintlayout.widget.Guideline) bindings[56]
                , (androidx.constraintlayout.widget.Guideline) bindings[36]
                , (androidx.constraintlayout.widget.Guideline) bindings[63]
                , (androidx.constraintlayout.widget.Guideline) bindings[50]
                , (androidx.constraintlayout.widget.Guideline) bindings[43]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.constraintlayout.widget.Guideline) bindings[57]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[24]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[59]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[67]
        );
        // Links the included binding to this one as its container. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings still forward to it
        // explicitly.
        setContainedBinding(this.careUnauthText);
        // Clears the layout tags that marked these bound views, leaving each view's tag empty once
        // its slot has been resolved.
        this.careteam.setTag(null);
        this.covidVaccineSchButton.setTag(null);
        this.eVisit.setTag(null);
        this.eVisitDisabled.setTag(null);
        this.epicCareTeamFragmentHolder.setTag(null);
        this.findProvider.setTag(null);
        this.inPersonVisit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.otherCareSectionHeader.setTag(null);
        this.scheduleMammogramSection.setTag(null);
        this.videoVisit.setTag(null);
        this.videoVisitDisabled.setTag(null);
        // Root tagging happens after every field is assigned and before the callbacks are built,
        // so the binding can later be found from the root view.
        setRootTag(root);
        // The numbers are the source ids that _internalCallbackOnClick switches on. 1 is find
        // provider, 2 video visit, 3 e-visit, 4 in-person visit, 5 mammogram and 6 COVID vaccine.
        this.mCallback94 = new ClickCallback(this, 4);
        this.mCallback95 = new ClickCallback(this, 5);
        this.mCallback92 = new ClickCallback(this, 2);
        this.mCallback93 = new ClickCallback(this, 3);
        this.mCallback91 = new ClickCallback(this, 1);
        this.mCallback96 = new ClickCallback(this, 6);
        // Starts with a full rebind, so the first executeBindings pass runs every block, including
        // the only one that installs click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x80 is part of every mask tested in executeBindings,
            // so this one bit makes every block run, and narrower bits still pending are no longer
            // needed.
            mDirtyFlags = 128L;
        }
        // The included binding keeps its own dirty flags, so a full refresh has to invalidate it
        // separately.
        careUnauthText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. The included binding is checked only when this
            // binding's own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (careUnauthText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a BR id to the matching typed setter. It returns false for ids this layout does
     * not declare, so the caller can tell the variable was ignored. A value of the wrong type
     * throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((org.dalradex.dfd.ui.ActivityViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.getcare.GetCareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable org.dalradex.dfd.ui.ActivityViewModel ActivityViewModel) {
        // The field is written outside the lock. The LiveData observers are not swapped here;
        // executeBindings re-registers them from this field on the next pass.
        this.mActivityViewModel = ActivityViewModel;
        synchronized (this) {
            // 0x20 is in the masks for the care-team, authenticated, combined-visibility and
            // careUnauthText blocks, so setting the activity view model refreshes all of those on
            // the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.dalradex.dfd.ui.getcare.GetCareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 reaches the mammogram block, the care-team-loaded block and the
            // combined-visibility block. It does not reach the authentication-only block at 0xa8.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered through updateLiveDataRegistration only delivers changes while a
        // lifecycle owner is set. The owner is passed to the included binding so its LiveData is
        // tracked too.
        this.careUnauthText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // mammogram, 1 care team loaded, 2 care team, 3 authenticated. Id 4 is the included
        // binding. Returning true marks the binding dirty and schedules a rebind; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowScheduleMammogram((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCareTeamLoaded((com.hadilq.liveevent.LiveEvent<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeActivityViewModelCareTeam((androidx.lifecycle.LiveData<java.util.List<org.dalradex.dfd.ui.getcare.CareTeamItem>>) object, fieldId);
            case 3:
                return onChangeActivityViewModelAuthenticated((com.hadilq.liveevent.LiveEvent<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeCareUnauthText((org.dalradex.dfd.databinding.SignInOrSignupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowScheduleMammogram(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowScheduleMammogram, int fieldId) {
        // Only whole-object changes reported as BR._all mark the flag. LiveData value changes
        // arrive this way; any other fieldId returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above for care-team-loaded changes, setting bit 0x2. The argument is cast to
     * a LiveEvent in onFieldChange but used only as a change signal.
     */
    private boolean onChangeViewModelCareTeamLoaded(com.hadilq.liveevent.LiveEvent<java.lang.Boolean> ViewModelCareTeamLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the care-team item block (mask 0xa4) reads. A new list therefore
     * re-feeds the RecyclerView without touching visibility.
     */
    private boolean onChangeActivityViewModelCareTeam(androidx.lifecycle.LiveData<java.util.List<org.dalradex.dfd.ui.getcare.CareTeamItem>> ActivityViewModelCareTeam, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which reaches every block that depends on sign-in state: 0xee, 0xea and 0xa8.
     */
    private boolean onChangeActivityViewModelAuthenticated(com.hadilq.liveevent.LiveEvent<java.lang.Boolean> ActivityViewModelAuthenticated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 for changes reported by the included sign-in/sign-up binding.
     */
    private boolean onChangeCareUnauthText(org.dalradex.dfd.databinding.SignInOrSignupBinding CareUnauthText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A change that arrives while views
        // are being updated sets new bits and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass working on the same view models even if a setter runs
        // during it.
        ActivityViewModel activityViewModel = mActivityViewModel;
        GetCareViewModel viewModel = mViewModel;
        List<CareTeamItem> activityViewModelCareTeamGetValue;
        boolean activityViewModelAuthenticatedUnwrapped;
        boolean activityViewModelNotAuthenticated;

        // 0xee is 0x80|0x40|0x20|0x8|0x4|0x2. It includes the view-model bits because the combined
        // visibility at 494 needs the authenticated value whenever the loading state changes.
        if ((dirtyFlags & 0xeeL) != 0) {
            // 0xa4 is 0x80|0x20|0x4: full invalidate, new activity view model, or a new care-team
            // list.
            if ((dirtyFlags & 0xa4L) != 0) {
                // read ActivityViewModel.careTeam
                LiveData<List<CareTeamItem>> activityViewModelCareTeam = null;
                if (activityViewModel != null) {
                    activityViewModelCareTeam = activityViewModel.getCareTeam();
                }
                // Re-registers slot 2 to the current LiveData. When the activity view model is
                // null, null is passed and the old observer is dropped.
                updateLiveDataRegistration(2, activityViewModelCareTeam);

                if (activityViewModelCareTeam != null) {
                    activityViewModelCareTeamGetValue = activityViewModelCareTeam.getValue();
                } else {
                    activityViewModelCareTeamGetValue = null;
                }
            } else {
                activityViewModelCareTeamGetValue = null;
            }
            // Example with only the authenticated bit 0x8 set: 0xee matches, 0xa4 does not (the
            // care-team list stays null and its block is skipped), 0xea matches, and 0xa8 matches,
            // so the sign-in panels update.
            if ((dirtyFlags & 0xeaL) != 0) {
                // read ActivityViewModel.authenticated
                LiveData<Boolean> activityViewModelAuthenticated = null;
                if (activityViewModel != null) {
                    activityViewModelAuthenticated = activityViewModel.getAuthenticated();
                }
                updateLiveDataRegistration(3, activityViewModelAuthenticated);

                // safeUnbox turns a missing view model, LiveData or value into false, so an
                // unknown sign-in state is treated as signed out.
                activityViewModelAuthenticatedUnwrapped = ViewDataBinding.safeUnbox(activityViewModelAuthenticated != null ? activityViewModelAuthenticated.getValue() : null);
                if (activityViewModelAuthenticatedUnwrapped) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                // 0xa8 is 0x80|0x20|0x8. Only the block at 482 uses the negated value, and it runs
                // under the same mask, so otherwise the value is left false.
                if ((dirtyFlags & 0xa8L) != 0) {
                    activityViewModelNotAuthenticated = ViewDataBinding.safeUnbox(Boolean.valueOf(!activityViewModelAuthenticatedUnwrapped));
                } else {
                    activityViewModelNotAuthenticated = false;
                }
            } else {
                activityViewModelAuthenticatedUnwrapped = false;
                activityViewModelNotAuthenticated = false;
            }
        } else {
            activityViewModelAuthenticatedUnwrapped = false;
            activityViewModelNotAuthenticated = false;
            activityViewModelCareTeamGetValue = null;
        }

        boolean viewModelShowScheduleMammogramUnwrapped;
        boolean viewModelCareTeamLoadedUnwrapped;
        boolean viewModelCareTeamNotLoaded;
        boolean viewModelCareTeamNotLoadedUnwrapped;
        // 0xeb is 0xea plus the mammogram bit 0x1. It covers every later block that reads a
        // GetCareViewModel value.
        if ((dirtyFlags & 0xebL) != 0) {
            // 0xc1 is 0x80|0x40|0x1: full invalidate, new view model, or a mammogram flag change.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read ViewModel.showScheduleMammogram
                LiveData<Boolean> viewModelShowScheduleMammogram = null;
                if (viewModel != null) {
                    viewModelShowScheduleMammogram = viewModel.getShowScheduleMammogram();
                }
                updateLiveDataRegistration(0, viewModelShowScheduleMammogram);

                // A null view model, null LiveData or null value gives false, which hides both
                // mammogram views at 511.
                viewModelShowScheduleMammogramUnwrapped = ViewDataBinding.safeUnbox(viewModelShowScheduleMammogram != null ? viewModelShowScheduleMammogram.getValue() : null);
            } else {
                viewModelShowScheduleMammogramUnwrapped = false;
            }
            // Uses the same 0xea mask as the authenticated block, because both results feed the
            // combined values computed at 472.
            if ((dirtyFlags & 0xeaL) != 0) {
                // read ViewModel.careTeamLoaded
                LiveData<Boolean> viewModelCareTeamLoaded = null;
                if (viewModel != null) {
                    viewModelCareTeamLoaded = viewModel.getCareTeamLoaded();
                }
                updateLiveDataRegistration(1, viewModelCareTeamLoaded);

                viewModelCareTeamLoadedUnwrapped = ViewDataBinding.safeUnbox(viewModelCareTeamLoaded != null ? viewModelCareTeamLoaded.getValue() : null);
                viewModelCareTeamNotLoaded = !viewModelCareTeamLoadedUnwrapped;
                if (viewModelCareTeamNotLoaded) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // 0xc2 is 0x80|0x40|0x2. After a change of only the activity view model (0x20),
                // the loaded state is still read for the combined values, but the card at 508 is
                // left alone.
                if ((dirtyFlags & 0xc2L) != 0) {
                    viewModelCareTeamNotLoadedUnwrapped = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelCareTeamNotLoaded));
                } else {
                    viewModelCareTeamNotLoadedUnwrapped = false;
                }
            } else {
                viewModelCareTeamLoadedUnwrapped = false;
                viewModelCareTeamNotLoadedUnwrapped = false;
                viewModelCareTeamNotLoaded = false;
            }
        } else {
            viewModelCareTeamLoadedUnwrapped = false;
            viewModelShowScheduleMammogramUnwrapped = false;
            viewModelCareTeamNotLoadedUnwrapped = false;
            viewModelCareTeamNotLoaded = false;
        }

        boolean authenticatedAndLoaded;
        boolean authenticatedAndNotLoaded;
        boolean notAuthenticatedAndLoaded;
        if ((dirtyFlags & 0xeaL) != 0) {
            // Example: signed in and not loaded gives true, so mboundView8 shows. Signed out gives
            // false whatever the loading state.
            authenticatedAndNotLoaded = viewModelCareTeamNotLoaded ? activityViewModelAuthenticatedUnwrapped : false;
            // True only when both inputs are true. For example, signed in with the care team
            // loaded shows mboundView5.
            authenticatedAndLoaded = activityViewModelAuthenticatedUnwrapped ? viewModelCareTeamLoadedUnwrapped : false;
            // Holds the negation of authenticatedAndLoaded, so it is true when either input is
            // false. Signed out with loaded true gives true, and careteam is then shown at 495.
            notAuthenticatedAndLoaded = !authenticatedAndLoaded;
        } else {
            authenticatedAndLoaded = false;
            authenticatedAndNotLoaded = false;
            notAuthenticatedAndLoaded = false;
        }

        // The enabled and disabled panels take complementary values. Signed out, for example,
        // hides eVisit, videoVisit and the care-team holder, and shows their disabled versions,
        // the sign-in prompt and mboundView7.
        if ((dirtyFlags & 0xa8L) != 0) {
            BindingAdapters.setVisibleHideLiveData(this.careUnauthText.getRoot(), activityViewModelNotAuthenticated);
            BindingAdapters.setVisibleHideLiveData(this.eVisit, activityViewModelAuthenticatedUnwrapped);
            BindingAdapters.setVisibleHideLiveData(this.eVisitDisabled, activityViewModelNotAuthenticated);
            BindingAdapters.setVisibleHideLiveData(this.epicCareTeamFragmentHolder, activityViewModelAuthenticatedUnwrapped);
            BindingAdapters.setVisibleHideLiveData(this.mboundView7, activityViewModelNotAuthenticated);
            BindingAdapters.setVisibleHideLiveData(this.videoVisit, activityViewModelAuthenticatedUnwrapped);
            BindingAdapters.setVisibleHideLiveData(this.videoVisitDisabled, activityViewModelNotAuthenticated);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // The list can be null when there is no activity view model or no value yet. It is
            // handed to the adapter unchanged.
            BindingAdapters.setCareTeamItems(this.careteam, activityViewModelCareTeamGetValue);
        }
        // These values combine both view models, so the block runs when either is replaced or when
        // the authenticated or loaded LiveData changes.
        if ((dirtyFlags & 0xeaL) != 0) {
            BindingAdapters.setVisibleHideLiveData(this.careteam, notAuthenticatedAndLoaded);
            BindingAdapters.setVisibleHideLiveData(this.mboundView5, authenticatedAndLoaded);
            BindingAdapters.setVisibleHideLiveData(this.mboundView8, authenticatedAndNotLoaded);
        }
        // Listeners are installed only on a full invalidate. Replacing a view model later needs no
        // re-install, because each callback reads the current field when clicked.
        if ((dirtyFlags & 0x80L) != 0) {
            this.covidVaccineSchButton.setOnClickListener(mCallback96);
            this.eVisit.setOnClickListener(mCallback93);
            this.findProvider.setOnClickListener(mCallback91);
            this.inPersonVisit.setOnClickListener(mCallback94);
            this.scheduleMammogramSection.setOnClickListener(mCallback95);
            this.videoVisit.setOnClickListener(mCallback92);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setVisibleHideLiveData(this.mboundView6, viewModelCareTeamNotLoadedUnwrapped);
        }
        // The section header and the mammogram entry share one flag, so they always show or hide
        // together.
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setVisibleHideLiveData(this.otherCareSectionHeader, viewModelShowScheduleMammogramUnwrapped);
            BindingAdapters.setVisibleHideLiveData(this.scheduleMammogramSection, viewModelShowScheduleMammogramUnwrapped);
        }
        // Runs the included binding's pending work after this layout's updates, in the same pass.
        executeBindingsOn(careUnauthText);
    }

    /**
     * Maps a callback's source id to a view-model action. Video visit (2) and e-visit (3) go to
     * the activity view model; the other ids go to the get-care view model. An unknown id does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // The field is read once into a local so the null check and the call use the same
            // reference. With no view model set, the click is ignored.
            case 4: {
                // localize variables for thread safety
                // ViewModel
                org.dalradex.dfd.ui.getcare.GetCareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInPersonVisitClicked();
                }
                break;
            }
            // Mammogram click. Like case 4, it is ignored while no get-care view model is set.
            case 5: {
                // localize variables for thread safety
                // ViewModel
                org.dalradex.dfd.ui.getcare.GetCareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onScheduleMammogramClicked();
                }
                break;
            }
            // Video-visit clicks go to the activity-wide view model, not the get-care one, so they
            // work whenever that model is set.
            case 2: {
                // localize variables for thread safety
                // ActivityViewModel
                org.dalradex.dfd.ui.ActivityViewModel activityViewModel = mActivityViewModel;
                // activityViewModel != null
                boolean activityViewModelJavaLangObjectNull = false;



                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {



                    activityViewModel.onVideoVisitClicked();
                }
                break;
            }
            // E-visit click, dispatched to the activity view model with the same null guard as
            // case 2.
            case 3: {
                // localize variables for thread safety
                // ActivityViewModel
                org.dalradex.dfd.ui.ActivityViewModel activityViewModel = mActivityViewModel;
                // activityViewModel != null
                boolean activityViewModelJavaLangObjectNull = false;



                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {



                    activityViewModel.onEVisitClicked();
                }
                break;
            }
            // Find-provider click, handled by the get-care view model and ignored while it is
            // null.
            case 1: {
                // localize variables for thread safety
                // ViewModel
                org.dalradex.dfd.ui.getcare.GetCareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFindProviderClicked();
                }
                break;
            }
            // COVID vaccine scheduling click, the last source id. It also needs a non-null
            // get-care view model.
            case 6: {
                // localize variables for thread safety
                // ViewModel
                org.dalradex.dfd.ui.getcare.GetCareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCovidVaccineClicked();
                }
                break;
            }
        }
    }
}
