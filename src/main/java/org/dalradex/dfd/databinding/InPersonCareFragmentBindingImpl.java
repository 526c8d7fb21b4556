/*
 * Concrete binding for in_person_care_fragment that keeps a progress bar and the provider
 * RecyclerView in step with an InPersonCareViewModel. setViewModel and the two LiveData listeners
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, re-reads only the model properties whose bits are set, re-registers the LiveData it read,
 * and pushes the values through BindingAdapters. Every later write to mDirtyFlags happens under
 * synchronized(this), so a setter running alongside a binding pass neither loses nor repeats a
 * flag.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.sclmychart.R;

public class InPersonCareFragmentBindingImpl extends InPersonCareFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 give the guidelines fixed places in the array mapBindings fills; with
        // slots 0 to 2 holding the root, the list and the progress bar, that makes the 5 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGutter, 3);
        sViewsWithIds.put(R.id.endGutter, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ProgressBar mboundView2;

    public InPersonCareFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the views indexed as in sViewsWithIds and the
        // tagged slots; sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InPersonCareFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, slots 0 and 1 in onFieldChange. The casts
        // follow the parent constructor's order (endGutter, providerList, startGutter), not index
        // order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on these views now that they are held directly.
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.providerList.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills both views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x8 is in both masks 0xd and 0xe, so on its
                // own it forces every expression to be re-evaluated.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only viewModel is handled here; any other id returns false, so a caller that sets
        // variables generically can tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.kyruus.locationSearch.InPersonCareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(org.dalradex.dfd.ui.kyruus.locationSearch.InPersonCareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model makes the next pass re-read isLoading()
            // and getFoundLocations() and re-register both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the next
        // executeBindings pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the loading LiveData
        // and 1 for the found-locations LiveData; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFoundLocations((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id sets 0x1; returning true tells
        // ViewDataBinding that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFoundLocations(androidx.lifecycle.LiveData ViewModelFoundLocations, int fieldId) {
        // Same pattern with flag 0x2, which only mask 0xe contains, so a list change leaves the
        // progress bar untouched.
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
            // Copying and zeroing under the lock means a flag set while this pass runs survives
            // for the next pass instead of being wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        org.dalradex.dfd.ui.kyruus.locationSearch.InPersonCareViewModel viewModel = mViewModel;
        java.util.List viewModelFoundLocationsGetValue = null;
        androidx.lifecycle.LiveData viewModelFoundLocations = null;

        // 0xf covers all four flags, so any set bit re-reads mViewModel.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel
                    viewModel = mViewModel;
            // 0xd is loading, viewModel and invalidate-all (0x1|0x4|0x8). For example, a loading
            // change alone gives dirtyFlags 0x1, which matches 0xd but not 0xe, so only this block
            // and the progress-bar update run.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelLoading = viewModel.isLoading();
                        }
                        // This runs even when viewModelLoading is null, so dropping the model also
                        // stops observing the old LiveData in slot 0.
                        updateLiveDataRegistration(0, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.isLoading().getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFoundLocations()
                            viewModelFoundLocations = viewModel.getFoundLocations();
                        }
                        // Same for slot 1: a null model unregisters the previous found-locations
                        // LiveData.
                        updateLiveDataRegistration(1, viewModelFoundLocations);

                        if (viewModelFoundLocations != null) {
                            // read viewModel.getFoundLocations().getValue()
                            viewModelFoundLocationsGetValue = (java.util.List) viewModelFoundLocations.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null Boolean, whether from a null model, a null LiveData or an
            // unset value, into false before it reaches setVisible.
            BindingAdapters.setVisible(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null model or a LiveData with no value passes a null list to setItems.
            BindingAdapters.setItems(this.providerList, viewModelFoundLocationsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.foundLocations
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
