/*
 * Binds a provider-detail view model to a layout holding a ConstraintLayout root, two guidelines
 * and a RecyclerView named locationList. A three-bit dirty mask records what changed: a new view
 * model, a change in the observed locations LiveData, or a full invalidation. Each of these sets
 * its bit and asks for a rebind. executeBindings then takes and clears the mask under the lock,
 * re-reads getLocations(), re-registers the observer on whatever LiveData it returns and hands the
 * current list to BindingAdapters.setItems.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderLocationsLayoutBindingImpl extends ProviderLocationsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag; the values 2 and 3 are their slots in the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGutter, 2);
        sViewsWithIds.put(R.id.endGutter, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProviderLocationsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 4-slot array: slot 0 is the root, slot
        // 1 the tagged RecyclerView, and slots 2 and 3 the guidelines registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProviderLocationsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the locations LiveData, field id 0,
        // is observed. Slot 3 goes to the end guideline and slot 2 to the start guideline,
        // matching the ids registered above.
        super(bindingComponent, root, 1
            , (Guideline) bindings[3]
            , (RecyclerView) bindings[1]
            , (Guideline) bindings[2]
            );
        // Clears the binding tag that marked this view for mapBindings.
        this.locationList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from the invalidation bit makes the first executeBindings run every binding
        // even before a view model is set; with no view model, setItems receives a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: bit 0x4 alone is enough, because the only
                // test in executeBindings is against the full 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has only the viewModel variable; any other id returns false and leaves the
        // binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((ProviderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProviderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so the locations LiveData is looked up again from it
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocationList((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocationList(LiveData ViewModelLocationList, int fieldId) {
        // Only a whole-value change (BR._all) of the observed LiveData sets bit 0x1; other field
        // ids are reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes arriving during this pass
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewModelLocationListGetValue = null;
        LiveData viewModelLocationList = null;
        ProviderDetailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelLocationList = viewModel.getLocations();
                }
                // Runs even when the view model or its LiveData is null, so slot 0 stops observing
                // a LiveData from an earlier view model.
                updateLiveDataRegistration(0, viewModelLocationList);

                if (viewModelLocationList != null) {
                    viewModelLocationListGetValue = (List) viewModelLocationList.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a new view model whose locations hold three entries sets 0x2, the 0x7 test
            // passes and setItems gets that three-entry list; a LiveData with no value yet passes
            // null.
            BindingAdapters.setItems(this.locationList, viewModelLocationListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.locationList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
