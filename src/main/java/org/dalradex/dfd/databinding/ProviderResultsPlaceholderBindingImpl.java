/*
 * Binds a provider-results view model to a placeholder layout. The layout shows a progress bar
 * while loading and the search parameters row otherwise, plus a title and body whose text comes
 * from integer LiveData values used as string resource ids. A single button forwards taps to
 * onSearchClicked. Three observed LiveData values, a new view model and full invalidation each own
 * a bit of a five-bit dirty mask, and executeBindings re-reads only the values whose own bit, or
 * the view-model or invalidation bit, is set.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderResultsViewModel;

public class ProviderResultsPlaceholderBindingImpl extends ProviderResultsPlaceholderBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are bound by id, so all six slots of the bindings array are filled from binding
        // tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final MaterialButton mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback65;

    public ProviderResultsPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProviderResultsPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields: 0 is loading, 1 the empty title and 2 the empty body. Slot 1 is the
        // searchParameters row.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.searchParameters.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings, so on its own it
                // refreshes every view and attaches the button listener.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ProviderResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProviderResultsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is included in 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                // Title and body are observed as Integer LiveData; each cast must match what was
                // registered in slots 1 and 2.
                return onChangeViewModelEmptyTitle((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyBody((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyTitle(LiveData<Integer> ViewModelEmptyTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyBody(LiveData<Integer> ViewModelEmptyBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock means changes made during this pass
            // schedule another pass.
            mDirtyFlags = 0;
        }
        boolean safeUnboxViewModelLoadingGetValue = false;
        boolean safeUnboxViewModelLoadingGetValueNot = false;
        int viewModelEmptyTitleGetValue1 = 0;
        int viewModelEmptyBodyGetValue1 = 0;
        Boolean viewModelLoadingGetValue = null;
        LiveData viewModelLoading = null;
        LiveData<Integer> viewModelEmptyTitle = null;
        Integer viewModelEmptyTitleGetValue = null;
        LiveData<Integer> viewModelEmptyBody = null;
        Integer viewModelEmptyBodyGetValue = null;
        ProviderResultsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                    }

                    // A null Boolean becomes false, and its inverse below becomes true. Example:
                    // if loading holds true, the progress bar gets true and searchParameters
                    // false; with no view model, the progress bar gets false and searchParameters
                    // true.
                    safeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // search parameters are shown while not loading
                    safeUnboxViewModelLoadingGetValueNot = ViewDataBinding.safeUnbox(!safeUnboxViewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelEmptyTitle = viewModel.getEmptyTitle();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyTitle);

                    if (viewModelEmptyTitle != null) {
                        viewModelEmptyTitleGetValue = viewModelEmptyTitle.getValue();
                    }

                    // A null Integer, from a missing view model or an unset LiveData, unboxes to
                    // 0, and that 0 is what reaches setText.
                    viewModelEmptyTitleGetValue1 = ViewDataBinding.safeUnbox(viewModelEmptyTitleGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelEmptyBody = viewModel.getEmptyBody();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyBody);

                    if (viewModelEmptyBody != null) {
                        viewModelEmptyBodyGetValue = viewModelEmptyBody.getValue();
                    }

                    viewModelEmptyBodyGetValue1 = ViewDataBinding.safeUnbox(viewModelEmptyBodyGetValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setText(int) treats the value as a string resource id and shows that string, not the
            // number's digits.
            this.mboundView2.setText(viewModelEmptyTitleGetValue1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView3.setText(viewModelEmptyBodyGetValue1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only full invalidation attaches the listener; the callback reads mViewModel on each
            // click, so a later view-model change needs no new listener.
            this.mboundView4.setOnClickListener(mCallback65);
        }
        // Both visibilities come from the same loading value, so exactly one of the progress bar
        // and searchParameters receives true.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.mboundView5, safeUnboxViewModelLoadingGetValue);
            BindingAdapters.setVisible(this.searchParameters, safeUnboxViewModelLoadingGetValueNot);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ProviderResultsViewModel viewModel = mViewModel;
        // A tap with no view model set does nothing.
        if (viewModel != null) {
            viewModel.onSearchClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.emptyTitle
        flag 2 (0x4L): viewModel.emptyBody
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
