/*
 * Binds the My Health screen to a MyHealthViewModel. It shows the category list, shows the section
 * container whose category is selected, toggles the account-only rows and the two included sign-in
 * layouts by the signed-in state, and routes row taps to view-model methods. Setting the view
 * model, or a change to either of its two LiveData values, marks dirty bits; executeBindings later
 * reads and clears them and reapplies only the groups of views those bits cover. The two included
 * sign-in bindings are invalidated, given the lifecycle owner, checked for pending work and
 * executed together with this one.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.myhealth.MyHealthViewModel;
import org.dalradex.sclmychart.R;

/**
 * My Health binding: the selected category shows its section; signed-out users see the sign-in
 * links in place of the sections that need an account; each row's tap goes to the view model.
 * Dirty bits: 0x1 selected category, 0x2 signed-in state, 0x4 view model, 0x8 all.
 */
public class MyHealthFragmentBindingImpl extends MyHealthFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 82 is the total slot count, the same size mapBindings is given below.
        sIncludes = new ViewDataBinding.IncludedLayouts(82);
        // Slots 1 and 2 each contain one included sign_in_or_signup_verbose layout, whose bindings
        // take slots 15 and 16.
        sIncludes.setIncludes(1, new String[] {"sign_in_or_signup_verbose"}, new int[] {15},
                new int[] {R.layout.sign_in_or_signup_verbose});
        sIncludes.setIncludes(2, new String[] {"sign_in_or_signup_verbose"}, new int[] {16},
                new int[] {R.layout.sign_in_or_signup_verbose});
        // Views that have an id but no expression take slots 17 through 81. Slots 0 to 14 hold the
        // scroll view and the containers whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryList, 17);
        sViewsWithIds.put(R.id.myHealthImage, 18);
        sViewsWithIds.put(R.id.preventiveCareIcon, 19);
        sViewsWithIds.put(R.id.preventiveCareTitle, 20);
        sViewsWithIds.put(R.id.preventiveCareDescription, 21);
        sViewsWithIds.put(R.id.chevron, 22);
        sViewsWithIds.put(R.id.rightGutterPC, 23);
        sViewsWithIds.put(R.id.healthSummaryIcon, 24);
        sViewsWithIds.put(R.id.healthSummaryTitle, 25);
        sViewsWithIds.put(R.id.healthSummaryMessage, 26);
        sViewsWithIds.put(R.id.hschevron, 27);
        sViewsWithIds.put(R.id.rightGutterHs, 28);
        sViewsWithIds.put(R.id.acpIcon, 29);
        sViewsWithIds.put(R.id.acpTitle, 30);
        sViewsWithIds.put(R.id.acpMessage, 31);
        sViewsWithIds.put(R.id.acChevron, 32);
        sViewsWithIds.put(R.id.rightGutterAcp, 33);
        sViewsWithIds.put(R.id.trackMyHealthIcon, 34);
        sViewsWithIds.put(R.id.trackMyHealthTitle, 35);
        sViewsWithIds.put(R.id.trackMyHealthMessage, 36);
        sViewsWithIds.put(R.id.tbchevron, 37);
        sViewsWithIds.put(R.id.rightGutterTh, 38);
        sViewsWithIds.put(R.id.leftGutterHp, 39);
        sViewsWithIds.put(R.id.rightGutterHp, 40);
        sViewsWithIds.put(R.id.recordsImage, 41);
        sViewsWithIds.put(R.id.documentsIcon, 42);
        sViewsWithIds.put(R.id.documentsTitle, 43);
        sViewsWithIds.put(R.id.documentsMessage, 44);
        sViewsWithIds.put(R.id.chevronDocs, 45);
        sViewsWithIds.put(R.id.rightGutterDocuments, 46);
        sViewsWithIds.put(R.id.lettersIcon, 47);
        sViewsWithIds.put(R.id.lettersTitle, 48);
        sViewsWithIds.put(R.id.lettersMessage, 49);
        sViewsWithIds.put(R.id.chevronLett, 50);
        sViewsWithIds.put(R.id.rightGutterLettters, 51);
        sViewsWithIds.put(R.id.shareMyRecordIcon, 52);
        sViewsWithIds.put(R.id.shareMyRecordTitle, 53);
        sViewsWithIds.put(R.id.shareMyRecordMessage, 54);
        sViewsWithIds.put(R.id.chevronShareRec, 55);
        sViewsWithIds.put(R.id.rightGutterShareMyRec, 56);
        sViewsWithIds.put(R.id.rmIcon, 57);
        sViewsWithIds.put(R.id.rmTitle, 58);
        sViewsWithIds.put(R.id.rmMessage, 59);
        sViewsWithIds.put(R.id.chevronRm, 60);
        sViewsWithIds.put(R.id.rightGutterRm, 61);
        sViewsWithIds.put(R.id.leftGutterRecords, 62);
        sViewsWithIds.put(R.id.rightGutterRecords, 63);
        sViewsWithIds.put(R.id.resourcesImage, 64);
        sViewsWithIds.put(R.id.shareResourcesIcon, 65);
        sViewsWithIds.put(R.id.sharingResourcesTitle, 66);
        sViewsWithIds.put(R.id.sharingResourcesMessage, 67);
        sViewsWithIds.put(R.id.chevronShareRes, 68);
        sViewsWithIds.put(R.id.rightGutterShareRes, 69);
        sViewsWithIds.put(R.id.classesIcon, 70);
        sViewsWithIds.put(R.id.classesTitle, 71);
        sViewsWithIds.put(R.id.classesMessage, 72);
        sViewsWithIds.put(R.id.chevronClasses, 73);
        sViewsWithIds.put(R.id.rightGutterClasses, 74);
        sViewsWithIds.put(R.id.libraryIcon, 75);
        sViewsWithIds.put(R.id.libraryTitle, 76);
        sViewsWithIds.put(R.id.libraryMessage, 77);
        sViewsWithIds.put(R.id.chevronLibrary, 78);
        sViewsWithIds.put(R.id.rightGutterLibrary, 79);
        sViewsWithIds.put(R.id.leftGutter, 80);
        sViewsWithIds.put(R.id.rightGutter, 81);
    }
    /**
     * One click listener for each tappable row. Each is built with a source id from 4 to 14, the
     * same ids _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;

    public MyHealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 82 is the bindings array size, slots 0 through 81.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }

    private MyHealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the selected-category and signed-in LiveData, registered as fields 0
        // and 1 in executeBindings. The views are passed in the base constructor's parameter
        // order, which is why the slot numbers jump around.
        super(bindingComponent, root, 2
            , (ImageView) bindings[32]
            , (ImageView) bindings[29]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[6]
            , (RecyclerView) bindings[17]
            , (ImageView) bindings[22]
            , (ImageView) bindings[73]
            , (ImageView) bindings[45]
            , (ImageView) bindings[50]
            , (ImageView) bindings[78]
            , (ImageView) bindings[60]
            , (ImageView) bindings[55]
            , (ImageView) bindings[68]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[70]
            , (TextView) bindings[72]
            , (TextView) bindings[71]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[42]
            , (TextView) bindings[44]
            , (TextView) bindings[43]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (ImageView) bindings[27]
            , (Guideline) bindings[80]
            , (Guideline) bindings[39]
            , (Guideline) bindings[62]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[47]
            , (TextView) bindings[49]
            , (TextView) bindings[48]
            , (ImageView) bindings[75]
            , (TextView) bindings[77]
            , (TextView) bindings[76]
            , (ImageView) bindings[18]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[21]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[41]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[64]
            , (Guideline) bindings[81]
            , (Guideline) bindings[33]
            , (Guideline) bindings[74]
            , (Guideline) bindings[46]
            , (Guideline) bindings[40]
            , (Guideline) bindings[28]
            , (Guideline) bindings[51]
            , (Guideline) bindings[79]
            , (Guideline) bindings[23]
            , (Guideline) bindings[63]
            , (Guideline) bindings[61]
            , (Guideline) bindings[56]
            , (Guideline) bindings[69]
            , (Guideline) bindings[38]
            , (ImageView) bindings[57]
            , (TextView) bindings[59]
            , (TextView) bindings[58]
            , (NestedScrollView) bindings[0]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[52]
            , (TextView) bindings[54]
            , (TextView) bindings[53]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[65]
            , (TextView) bindings[67]
            , (TextView) bindings[66]
            , (ImageView) bindings[37]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[34]
            , (TextView) bindings[36]
            , (TextView) bindings[35]
            , (SignInOrSignupVerboseBinding) bindings[15]
            , (SignInOrSignupVerboseBinding) bindings[16]
            );
        this.scrollView.setTag(null);
        this.healthProfileContainer.setTag(null);
        this.recordsContainer.setTag(null);
        this.resourcesContainer.setTag(null);
        this.preventiveCareContainer.setTag(null);
        this.healthSummaryContainer.setTag(null);
        this.advancedCareContainer.setTag(null);
        this.trackMyHealthContainer.setTag(null);
        this.documentsContainer.setTag(null);
        this.lettersContainer.setTag(null);
        this.shareMyRecordContainer.setTag(null);
        this.recordManagmentContainer.setTag(null);
        this.shareResourcesContainer.setTag(null);
        this.classesAndEventsContainer.setTag(null);
        this.searchLibraryContainer.setTag(null);
        // Links each included sign-in binding to this one, which later invalidateAll,
        // hasPendingBindings and executeBindings calls reach as well.
        setContainedBinding(this.unauthProfileSignIn);
        setContainedBinding(this.unauthRecordsSignIn);
        setRootTag(root);
        // The listeners are created before invalidateAll, so the first binding pass has them ready
        // to attach.
        mCallback4 = new ClickCallback(this, 4);
        mCallback5 = new ClickCallback(this, 5);
        mCallback6 = new ClickCallback(this, 6);
        mCallback7 = new ClickCallback(this, 7);
        mCallback8 = new ClickCallback(this, 8);
        mCallback9 = new ClickCallback(this, 9);
        mCallback10 = new ClickCallback(this, 10);
        mCallback11 = new ClickCallback(this, 11);
        mCallback12 = new ClickCallback(this, 12);
        mCallback13 = new ClickCallback(this, 13);
        mCallback14 = new ClickCallback(this, 14);
        // Sets the full-rebind bit, so the first pass applies visibility, the category list and
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits with 0x8, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        // The included sign-in layouts are reset too, so a full rebind refreshes them as well.
        unauthProfileSignIn.invalidateAll();
        unauthRecordsSignIn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; the included bindings are
            // asked only when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return unauthProfileSignIn.hasPendingBindings() || unauthRecordsSignIn.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is taken; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MyHealthViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * With null, executeBindings falls back to no selected category, signed out and a null
     * category list, and every tap is dropped.
     */
    public void setViewModel(@Nullable MyHealthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        unauthProfileSignIn.setLifecycleOwner(lifecycleOwner);
        unauthRecordsSignIn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the selected-category LiveData and field 1 the signed-in LiveData, as
        // registered in executeBindings; returning true asks for a rebind.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized(this) {
                // Example: signing in changes the signed-in value, so field 1 fires and bit 0x2 is
                // set.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock lets changes that arrive during this pass
        // set new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyHealthViewModel viewModel = mViewModel;
        MyHealthViewModel.CategoryType selected = null;
        // Defaults used when there is no view model: no category selected and signed out.
        boolean authenticated = false;
        // Any bit leads here, so even a change to the category alone re-reads both LiveData
        // values.
        if ((dirtyFlags & 0xfL) != 0 && viewModel != null) {
            LiveData<MyHealthViewModel.CategoryType> selectedCategory = viewModel.getSelectedCategory();
            // Points observation field 0 at this view model's LiveData and drops any earlier one,
            // so later changes come back through onFieldChange.
            updateLiveDataRegistration(0, selectedCategory);
            selected = selectedCategory == null ? null : selectedCategory.getValue();
            LiveData<Boolean> signedIn = viewModel.getAuthenticated();
            updateLiveDataRegistration(1, signedIn);
            // A null signed-in LiveData, or an unset value, counts as signed out.
            authenticated = signedIn != null && Boolean.TRUE.equals(signedIn.getValue());
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // At most one of the three section containers is shown; with no selection, none of
            // them is.
            BindingAdapters.setVisible(this.healthProfileContainer, selected == MyHealthViewModel.CategoryType.HEALTHPROFILE);
            BindingAdapters.setVisible(this.recordsContainer, selected == MyHealthViewModel.CategoryType.RECORDS);
            BindingAdapters.setVisible(this.resourcesContainer, selected == MyHealthViewModel.CategoryType.RESOURCES);
            // The account rows follow the signed-in state, and the two sign-in layouts follow its
            // opposite. Example: with RECORDS selected and the user signed in, recordsContainer
            // and the account rows are shown, while the other sections and both sign-in layouts
            // are hidden. The resources rows get no visibility binding here.
            BindingAdapters.setVisible(this.preventiveCareContainer, authenticated);
            BindingAdapters.setVisible(this.healthSummaryContainer, authenticated);
            BindingAdapters.setVisible(this.advancedCareContainer, authenticated);
            BindingAdapters.setVisible(this.trackMyHealthContainer, authenticated);
            BindingAdapters.setVisible(this.documentsContainer, authenticated);
            BindingAdapters.setVisible(this.lettersContainer, authenticated);
            BindingAdapters.setVisible(this.shareMyRecordContainer, authenticated);
            BindingAdapters.setVisible(this.recordManagmentContainer, authenticated);
            BindingAdapters.setVisible(this.unauthProfileSignIn.getRoot(), !authenticated);
            BindingAdapters.setVisible(this.unauthRecordsSignIn.getRoot(), !authenticated);
        }
        // 0xc covers the view-model and full-rebind bits, so the category list is set only when
        // the view model changes or on a full rebind. Example: a signed-in change gives 0x2 & 0xc
        // = 0, so the list is left as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setItems(this.categoryList, viewModel == null ? null : viewModel.getCategories());
        }
        // The listeners do not depend on data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.preventiveCareContainer.setOnClickListener(mCallback4);
            this.healthSummaryContainer.setOnClickListener(mCallback5);
            this.advancedCareContainer.setOnClickListener(mCallback6);
            this.trackMyHealthContainer.setOnClickListener(mCallback7);
            this.documentsContainer.setOnClickListener(mCallback8);
            this.lettersContainer.setOnClickListener(mCallback9);
            this.shareMyRecordContainer.setOnClickListener(mCallback10);
            this.recordManagmentContainer.setOnClickListener(mCallback11);
            this.shareResourcesContainer.setOnClickListener(mCallback12);
            this.classesAndEventsContainer.setOnClickListener(mCallback13);
            this.searchLibraryContainer.setOnClickListener(mCallback14);
        }
        // Runs any pending work of the included bindings in the same pass.
        executeBindingsOn(unauthProfileSignIn);
        executeBindingsOn(unauthRecordsSignIn);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at tap time, so a tap goes to whichever view model is current
        // then; with none set, the tap is dropped.
        MyHealthViewModel viewModel = mViewModel;
        // These ids match the ones given to the ClickCallback instances in the constructor; any
        // other id does nothing.
        switch (sourceId) {
            case 4:
                if (viewModel != null) viewModel.onPreventiveCareClick();
                break;
            case 5:
                if (viewModel != null) viewModel.onHealthSummaryClick();
                break;
            case 6:
                if (viewModel != null) viewModel.onAdvanceCarePlanningClick();
                break;
            case 7:
                if (viewModel != null) viewModel.onTrackMyHealthClick();
                break;
            case 8:
                if (viewModel != null) viewModel.onMyDocumentsClick();
                break;
            case 9:
                if (viewModel != null) viewModel.onLettersClick();
                break;
            case 10:
                if (viewModel != null) viewModel.onShareEverywhereClick();
                break;
            case 11:
                if (viewModel != null) viewModel.onDocumentHubClick();
                break;
            case 12:
                if (viewModel != null) viewModel.onSharingHubClick();
                break;
            case 13:
                if (viewModel != null) viewModel.onClassesEventsClick();
                break;
            case 14:
                if (viewModel != null) viewModel.onHealthLibraryClick();
                break;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
