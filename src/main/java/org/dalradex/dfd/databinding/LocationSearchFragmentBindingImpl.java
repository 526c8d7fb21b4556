/*
 * Binds the location search screen to a ProviderSearchViewModel. City suggestions flow into the
 * RecyclerView, and the search text runs both ways between a LiveData and the edit field. It also
 * hooks up a clear action that calls onClearSearch. Changes from setViewModel and from the two
 * watched LiveData objects are recorded as bits in mDirtyFlags. executeBindings then registers
 * each LiveData again and pushes only the values whose bits are set. Text typed by the user goes
 * back into the model through an InverseBindingListener.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dalradex.sclmychart.R;

public class LocationSearchFragmentBindingImpl extends LocationSearchFragmentBinding implements org.dalradex.dfd.generated.callback.InvokeCallback.InvokeListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids without binding tags take slots 3 to 7. Slots 0 to 2 are the root scroll view,
        // the search field and the suggestion list, which makes 8 slots in all.
        sViewsWithIds.put(R.id.rootConstraintLayout, 3);
        sViewsWithIds.put(R.id.startGutter, 4);
        sViewsWithIds.put(R.id.endGutter, 5);
        sViewsWithIds.put(R.id.providerPrompt, 6);
        sViewsWithIds.put(R.id.providerLayout, 7);
    }
    /**
     * Invoke source id 1, which is handled in _internalCallbackInvoke by calling onClearSearch.
     */
    private final kotlin.jvm.functions.Function0 mCallback66;
    /**
     * Bit 0x1 means the city suggestions LiveData changed, 0x2 means the search text LiveData
     * changed, 0x4 means the view model was replaced and 0x8 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    public LocationSearchFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocationSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the city suggestions and slot 1 for the search
        // text, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.nestedScrollView.setTag(null);
        this.suggestionList.setTag(null);
        this.textViewProvider.setTag(null);
        setRootTag(root);
        mCallback66 = new org.dalradex.dfd.generated.callback.InvokeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true
        // marks the binding dirty so that a rebind gets scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCitySuggestions((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSearchLocationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCitySuggestions(androidx.lifecycle.MutableLiveData ViewModelCitySuggestions, int fieldId) {
        // A LiveData change always arrives as BR._all, so any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchLocationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchLocationText, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSearchLocationText = null;
        java.util.List viewModelCitySuggestionsInt3LangUtilList3AndroidxLifecycleLiveDataGetValue = null;
        androidx.lifecycle.LiveData viewModelCitySuggestions = null;
        org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchLocationTextInt2GetValue = null;

        // 0xf covers every bit. Each of the two reads below has its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8, meaning the suggestions changed, the model was replaced or a
                // full rebind is pending.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelCitySuggestions = viewModel.getCitySuggestions();
                    }
                    // Registration is done again on every pass, so a new view model's LiveData is
                    // observed and a null one stops the observing.
                    updateLiveDataRegistration(0, viewModelCitySuggestions);


                    if (viewModelCitySuggestions != null) {
                        viewModelCitySuggestionsInt3LangUtilList3AndroidxLifecycleLiveDataGetValue = (java.util.List) viewModelCitySuggestions.getValue();
                    }
                }
                // 0xe is 0x2|0x4|0x8, which is the same test but for the search text.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelSearchLocationText = viewModel.getSearchLocationText();
                    }
                    updateLiveDataRegistration(1, viewModelSearchLocationText);


                    if (viewModelSearchLocationText != null) {
                        viewModelSearchLocationTextInt2GetValue = viewModelSearchLocationText.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            org.dalradex.dfd.ui.binding.BindingAdapters.bindItems(this.suggestionList, viewModelCitySuggestionsInt3LangUtilList3AndroidxLifecycleLiveDataGetValue);
        }
        // The clear action and the text watcher are attached only on a full rebind, because
        // neither depends on the model.
        if ((dirtyFlags & 0x8L) != 0) {

            org.dalradex.dfd.ui.binding.BindingAdapters.bindAction(this.textViewProvider, mCallback66);
            TextViewBindingAdapter.setTextWatcher(this.textViewProvider, null, null, null, textViewProviderandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A typed value comes back here through the LiveData. The library adapter leaves the
            // field alone when the text is already equal, so the echo does not reset the cursor.
            TextViewBindingAdapter.setText(this.textViewProvider, viewModelSearchLocationTextInt2GetValue);
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // When no view model is set, the clear action does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClearSearch();
        }
        return null;
    }
    // writes text typed into the field back to ViewModel.getSearchLocationText()
    private androidx.databinding.InverseBindingListener textViewProviderandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.getSearchLocationText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchLocationText1 = null;
            // ViewModel
            org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
            // current text of the field
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(textViewProvider);



            // With a null model or a null LiveData, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSearchLocationText1 = viewModel.getSearchLocationText();

                if (viewModelSearchLocationText1 != null) {
                    viewModelSearchLocationText1.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
