/*
 * Connects a provider-results view model to its fragment layout: three LiveData values (loading,
 * search text, search location description) drive a progress bar and two text views, and four
 * click listeners forward taps to the view model. Each observed LiveData, a new view model and a
 * full invalidation own one bit of a five-bit dirty mask, and each change sets its bit and
 * requests a rebind. executeBindings re-reads only the LiveData values whose bits, or the
 * view-model or invalidation bits, are set, then re-registers observers and pushes the values into
 * views. Click listeners are attached only on full invalidation, because each callback looks up
 * the current view model when clicked.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderResultsViewModel;
import org.dalradex.sclmychart.R;

public class ProviderResultsFragmentBindingImpl extends ProviderResultsFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-bound views take slots 8 to 16 of the 17-entry bindings array; slots 0 to 7 hold the
        // views found by binding tags.
        sViewsWithIds.put(R.id.fake_toolbar, 8);
        sViewsWithIds.put(R.id.backIconImage, 9);
        sViewsWithIds.put(R.id.toolbar_padding, 10);
        sViewsWithIds.put(R.id.startGutter, 11);
        sViewsWithIds.put(R.id.endGutter, 12);
        sViewsWithIds.put(R.id.provider_list, 13);
        sViewsWithIds.put(R.id.search_errorState, 14);
        sViewsWithIds.put(R.id.emptyTitle, 15);
        sViewsWithIds.put(R.id.emptyBody, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final MaterialButton mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ProviderResultsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProviderResultsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields: id 0 is loading, 1 the search location description and 2 the
        // search text. The slot order must match the tags and ids; for example, slot 5 is the
        // filter link and slot 7 the progress bar.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (Guideline) bindings[12]
            , (View) bindings[8]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[2]
            , (Guideline) bindings[11]
            , (View) bindings[10]
            );
        // Clears the binding tags on the views located through tags, slots 0 to 7.
        this.backIcon.setTag(null);
        this.filterLink.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar2.setTag(null);
        this.searchParameters.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 4);
        mCallback3 = new ClickCallback(this, 2);
        // Runs last, so the first binding pass sees every view field and callback already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone reaches every branch of executeBindings, since every mask tested
                // there includes it.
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
        // Any id other than viewModel returns false, so the caller learns this layout has no such
        // variable.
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
            // Bit 0x8 is in all three value masks (0x19, 0x1a, 0x1c), so a new view model
            // refreshes every LiveData but leaves the click listeners as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration; each cast must
                // match the LiveData type registered in that slot.
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchLocationDescription((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchTextParam((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // A value change reported as BR._all sets bit 0x1, and returning true lets the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchLocationDescription(LiveData<String> ViewModelSearchLocationDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchTextParam(LiveData<String> ViewModelSearchTextParam, int fieldId) {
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
            // schedule a new pass instead of being dropped.
            mDirtyFlags = 0;
        }
        boolean safeUnboxViewModelLoadingGetValue = false;
        String viewModelSearchTextParamGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        LiveData viewModelLoading = null;
        LiveData<String> viewModelSearchLocationDescription = null;
        String viewModelSearchLocationDescription1 = null;
        LiveData<String> viewModelSearchTextParam = null;
        ProviderResultsViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits; when nothing is dirty, no view-model getter is
        // called.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is loading (0x1) plus view model (0x8) plus invalidation (0x10). Example: if
            // only the search text changed, the mask is 0x4, so this branch and the 0x1a branch
            // are skipped and only the search text is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                    }

                    // safeUnbox turns a null Boolean, from a missing view model or an unset
                    // LiveData, into false, so setVisible then receives false.
                    safeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelSearchLocationDescription = viewModel.getSearchLocationDescription();
                    }
                    // Registering the LiveData from the current view model, or null, keeps slot 1
                    // observing only the object that feeds this text view.
                    updateLiveDataRegistration(1, viewModelSearchLocationDescription);

                    if (viewModelSearchLocationDescription != null) {
                        viewModelSearchLocationDescription1 = viewModelSearchLocationDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelSearchTextParam = viewModel.getSearchTextParam();
                    }
                    updateLiveDataRegistration(2, viewModelSearchTextParam);

                    if (viewModelSearchTextParam != null) {
                        viewModelSearchTextParamGetValue = viewModelSearchTextParam.getValue();
                    }
            }
        }
        // Listeners are set only on full invalidation; replacing the view model needs no new
        // listeners, because each callback reads mViewModel when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backIcon.setOnClickListener(mCallback2);
            this.filterLink.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback5);
            this.searchParameters.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null search text clears the view's text; the adapter skips the update when the
            // text has not changed.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSearchTextParamGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSearchLocationDescription1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.progressBar2, safeUnboxViewModelLoadingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ProviderResultsViewModel viewModel = mViewModel;
        // source ids: 1 back icon, 2 search parameters, 3 filter link, 4 button
        switch(sourceId) {
            case 1: {
                // A click that arrives before a view model is set, or after it is cleared, does
                // nothing.
                if (viewModel != null) {
                    viewModel.onSearchClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onSearchClicked();
                }
                break;
            }
            // Source id 3, the filter link, is the only one routed to onFilterClicked; ids 1, 2
            // and 4 all call onSearchClicked.
            case 3: {
                if (viewModel != null) {
                    viewModel.onFilterClicked();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onSearchClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.searchLocationDescription
        flag 2 (0x4L): viewModel.searchTextParam
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
