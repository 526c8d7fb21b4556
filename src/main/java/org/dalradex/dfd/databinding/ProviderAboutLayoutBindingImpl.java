/*
 * Binds the provider "about" section to a ProviderDetailViewModel. It copies the about text and
 * the found provider's gender, specialties, languages, age groups, network affiliations and
 * virtual-visit answer into TextViews. Changes are tracked as bits in mDirtyFlags: setViewModel,
 * invalidateAll and the two observed LiveData fields each set a bit and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks they
 * hit. Each pass also re-registers the LiveData observers, so swapping view models moves
 * observation to the new model's data.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.syladex.scldata.data.model.Provider;

import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderAboutLayoutBindingImpl extends ProviderAboutLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to slots 12 to 15 of the 16-slot
     * bindings array that mapBindings fills; the bound views take slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startGutter, 12);
        sViewsWithIds.put(R.id.endGutter, 13);
        sViewsWithIds.put(R.id.network_label, 14);
        sViewsWithIds.put(R.id.virtual_label, 15);
    }

    public ProviderAboutLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProviderAboutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local field ids 0 (about) and 1
        // (foundProvider) used by onFieldChange and updateLiveDataRegistration. Slots are passed
        // in parameter order, not numeric order, so slot 13 comes fifth.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags through which mapBindings located these bound views; from here on they
        // are reached through the fields.
        this.aboutLayout.setTag(null);
        this.aboutText.setTag(null);
        this.ageGroupLabel.setTag(null);
        this.ageGroupText.setTag(null);
        this.genderLabel.setTag(null);
        this.genderText.setTag(null);
        this.languageLabel.setTag(null);
        this.languageText.setTag(null);
        this.networkText.setTag(null);
        this.specialtyLabel.setTag(null);
        this.specialtyText.setTag(null);
        this.virtualText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, which also replaces the all-ones initial value of mDirtyFlags
        // with the single "all" bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies in every mask executeBindings tests (0xf, 0xd,
                // 0xe), so it alone makes every view rebind and any other pending bits add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 21 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((ProviderDetailViewModel) variable);
        }
        else {
            // Unknown variable ids are left unset and reported with false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProviderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xd and 0xe masks, so a new view model refreshes the about
            // text and every provider field and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for about and 1 for
        // foundProvider; true requests a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAbout((LiveData<Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelFoundProvider((LiveData<Provider>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAbout(LiveData<Spanned> ViewModelAbout, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id leaves the flags untouched
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelAboutValueToString = null;
        Spanned ViewModelAboutValue = null;
        LiveData<Spanned> ViewModelAbout = null;
        java.lang.String ViewModelFoundProviderGender = null;
        java.lang.String ViewModelFoundProviderGetSpecialtyFalse = null;
        java.lang.String ViewModelFoundProviderGetSpecialtyTrue = null;
        java.lang.String ViewModelFoundProviderGetNetworkTrue = null;
        boolean ViewModelFoundProviderVirtualVisits = false;
        java.lang.String ViewModelFoundProviderGetAgeGroupTrue = null;
        java.lang.String ViewModelFoundProviderGetAgeGroupFalse = null;
        java.lang.String ViewModelFoundProviderGetLanguagesTrue = null;
        java.lang.String ViewModelFoundProviderGetLanguagesFalse = null;
        java.lang.String ViewModelFoundProviderVirtualVisitsText = null;
        LiveData<Provider> ViewModelFoundProvider = null;
        Provider ViewModelFoundProviderValue = null;
        ProviderDetailViewModel ViewModel = mViewModel;

        // 0xf covers every input bit; with none set the pass updates nothing.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is about, viewModel or all. Example: after only foundProvider changes the flags
            // are 0x2, and 0x2 & 0xd is 0, so the about text is neither re-read nor reset.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.about
                    ViewModelAbout = ViewModel.getAbout();
                }
                // Registers slot 0 on the current model's about LiveData, or on null when no model
                // is set, so observation follows whichever model is current.
                updateLiveDataRegistration(0, ViewModelAbout);


                if (ViewModelAbout != null) {
                    // read viewModel.about.getValue()
                    ViewModelAboutValue = ViewModelAbout.getValue();
                }


                // A null LiveData or value leaves both the Spanned and its string null, and those
                // nulls are still passed to the views below.
                if (ViewModelAboutValue != null) {
                    // read viewModel.about.getValue().toString()
                    ViewModelAboutValueToString = ViewModelAboutValue.toString();
                }
            }
            // 0xe is foundProvider, viewModel or all; every provider-derived string is re-read
            // together whenever this branch runs.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.foundProvider
                        ViewModelFoundProvider = ViewModel.getFoundProvider();
                    }
                    updateLiveDataRegistration(1, ViewModelFoundProvider);


                if (ViewModelFoundProvider != null) {
                    // read viewModel.foundProvider.getValue()
                    ViewModelFoundProviderValue = ViewModelFoundProvider.getValue();
                }


                // With no provider value every string stays null and the virtual-visit flag stays
                // false. The false-argument format results feed the visibility checks, while the
                // true-argument ones become the displayed text.
                if (ViewModelFoundProviderValue != null) {
                    ViewModelFoundProviderGender = ViewModelFoundProviderValue.getGender();
                    ViewModelFoundProviderGetSpecialtyFalse = ViewModelFoundProviderValue.formatSpecialties(false);
                    ViewModelFoundProviderGetNetworkTrue = ViewModelFoundProviderValue.formatNetworkAffiliations(true);
                    ViewModelFoundProviderVirtualVisits = ViewModelFoundProviderValue.hasVideoEhrPurpose();
                    ViewModelFoundProviderGetAgeGroupTrue = ViewModelFoundProviderValue.formatAgeGroupsSeen(true);
                    ViewModelFoundProviderGetLanguagesTrue = ViewModelFoundProviderValue.formatLanguages(true);
                    ViewModelFoundProviderGetAgeGroupFalse = ViewModelFoundProviderValue.formatAgeGroupsSeen(false);
                    ViewModelFoundProviderGetSpecialtyTrue = ViewModelFoundProviderValue.formatSpecialties(true);
                    ViewModelFoundProviderGetLanguagesFalse = ViewModelFoundProviderValue.formatLanguages(false);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(ViewModelFoundProviderVirtualVisits) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // "yes" or "no" depending on whether the provider offers virtual visits
                ViewModelFoundProviderVirtualVisitsText = ViewModelFoundProviderVirtualVisits
                        ? virtualText.getResources().getString(R.string.value_yes)
                        : virtualText.getResources().getString(R.string.value_no);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The emptiness check gets the plain string, but the text is set from the Spanned
            // itself, so its styling is kept.
            BindingAdapters.showIfNotEmpty(this.aboutText, ViewModelAboutValueToString);
            TextViewBindingAdapter.setText(this.aboutText, ViewModelAboutValue);
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Each label and its value view receive the same string for showIfNotEmpty.
            BindingAdapters.showIfNotEmpty(this.ageGroupLabel, ViewModelFoundProviderGetAgeGroupFalse);
            BindingAdapters.showIfNotEmpty(this.ageGroupText, ViewModelFoundProviderGetAgeGroupFalse);
            TextViewBindingAdapter.setText(this.ageGroupText, ViewModelFoundProviderGetAgeGroupTrue);
            BindingAdapters.showIfNotEmpty(this.genderLabel, ViewModelFoundProviderGender);
            TextViewBindingAdapter.setText(this.genderText, ViewModelFoundProviderGender);
            BindingAdapters.showIfNotEmpty(this.genderText, ViewModelFoundProviderGender);
            BindingAdapters.showIfNotEmpty(this.languageLabel, ViewModelFoundProviderGetLanguagesFalse);
            BindingAdapters.showIfNotEmpty(this.languageText, ViewModelFoundProviderGetLanguagesFalse);
            TextViewBindingAdapter.setText(this.languageText, ViewModelFoundProviderGetLanguagesTrue);
            // networkText gets text with no showIfNotEmpty call, and network_label has no binding
            // at all, so neither visibility is changed here.
            TextViewBindingAdapter.setText(this.networkText, ViewModelFoundProviderGetNetworkTrue);
            BindingAdapters.showIfNotEmpty(this.specialtyLabel, ViewModelFoundProviderGetSpecialtyFalse);
            BindingAdapters.showIfNotEmpty(this.specialtyText, ViewModelFoundProviderGetSpecialtyFalse);
            TextViewBindingAdapter.setText(this.specialtyText, ViewModelFoundProviderGetSpecialtyTrue);
            // virtualText always receives a resource string, value_no when no provider is loaded.
            TextViewBindingAdapter.setText(this.virtualText, ViewModelFoundProviderVirtualVisitsText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.about
        flag 1 (0x2L): viewModel.foundProvider
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
        flag 4 (0x10L): viewModel.foundProvider.getValue().hasVideoEhrPurpose() is false
        flag 5 (0x20L): viewModel.foundProvider.getValue().hasVideoEhrPurpose() is true
    flag mapping end*/
}
