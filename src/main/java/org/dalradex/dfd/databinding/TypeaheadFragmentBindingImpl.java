/*
 * Concrete binding for typeahead_fragment that keeps the search field and the
 * ProviderSearchViewModel in sync both ways and feeds suggestions to the list. executeBindings
 * reads the view model's searchText and searchSuggestionList LiveData, registers on them in slots
 * 0 and 1, and pushes their values into the text field and the RecyclerView. User edits flow back
 * through textViewProviderandroidTextAttrChanged into searchText, and the editor action callback
 * ends in onSearchAction. Four dirty flags decide which parts run: 0x1 means searchText changed,
 * 0x2 suggestions changed, 0x4 a new view model, and 0x8 a full invalidate.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class TypeaheadFragmentBindingImpl extends TypeaheadFragmentBinding implements org.dalradex.dfd.generated.callback.InvokeCallback.InvokeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bindings land in slots 3 to 7. Slots 0 to 2 hold nestedScrollView,
        // textViewProvider and suggestionList.
        sViewsWithIds.put(R.id.rootConstraintLayout, 3);
        sViewsWithIds.put(R.id.startGutter, 4);
        sViewsWithIds.put(R.id.endGutter, 5);
        sViewsWithIds.put(R.id.providerPrompt, 6);
        sViewsWithIds.put(R.id.providerLayout, 7);
    }
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textViewProviderandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the field and copies the current text into
        // viewModel.searchText. Nothing is written if there is no view model or it has no
        // searchText LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText
            java.lang.String viewModelSearchTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewProvider);
            // viewModel
            org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // setValue notifies observers at once, including this binding's slot 0
                    // registration, so the edit comes back as flag 0x1.
                    viewModelSearchText.setValue(((java.lang.String) (viewModelSearchTextGetValue)));
                }
            }
        }
    };

    public TypeaheadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TypeaheadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the LiveData slots 0 (searchText) and 1
        // (searchSuggestionList), which executeBindings registers and onFieldChange dispatches on.
        // nestedScrollView is slot 0 and is also the root view.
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
        // listeners
        mCallback1 = new org.dalradex.dfd.generated.callback.InvokeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches the 0xd and 0xe masks and the 0x8 block, so every part of
                // executeBindings runs.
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

    public void setViewModel(@Nullable org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes executeBindings re-read both LiveData from the new view model and move the
            // registrations to them. The editor callback and text watcher set under 0x8 are left
            // as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for searchText and 1 for the suggestion list.
        // Any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchSuggestionList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, and only then is the flag set and true
        // returned so that a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchSuggestionList(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelSearchSuggestionList, int fieldId) {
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
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelSearchSuggestionList = null;
        java.util.List<java.lang.String> viewModelSearchSuggestionListGetValue = null;

        // Takes and clears the flags under the lock the setters and change handlers use, so a
        // change raised during binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 or 0x8. With no view model, slot 0 is registered with null, which
            // drops the old registration, and the text becomes null.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    updateLiveDataRegistration(0, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 or 0x8. For example, a suggestion update sets only 0x2, so this
            // branch and setSuggestions run and the text field is left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchSuggestionList
                        viewModelSearchSuggestionList = viewModel.getSearchSuggestionList();
                    }
                    updateLiveDataRegistration(1, viewModelSearchSuggestionList);


                    if (viewModelSearchSuggestionList != null) {
                        // read viewModel.searchSuggestionList.getValue()
                        viewModelSearchSuggestionListGetValue = viewModelSearchSuggestionList.getValue();
                    }
            }
        }
        if ((0xeL & dirtyFlags) != 0) {

            org.dalradex.dfd.ui.binding.BindingAdapters.setSuggestions(this.suggestionList, viewModelSearchSuggestionListGetValue);
        }
        // Only a full invalidate installs the editor action callback and the text watcher. A new
        // view model keeps them because both read mViewModel when they fire.
        if ((0x8L & dirtyFlags) != 0) {

            org.dalradex.dfd.ui.binding.BindingAdapters.setEditorActionCallback(this.textViewProvider, mCallback1);
            // The three text hooks are null and only the inverse listener is attached, so each
            // edit reaches onChange above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewProvider, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewProviderandroidTextAttrChanged);
        }
        // Uses the same mask as the searchText read, so the text is pushed only when searchText or
        // the view model may have changed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProvider, viewModelSearchTextGetValue);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once so the check and the call use the same object; with no view
        // model the editor action is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSearchAction();
        }
        // Returns null for the Unit result.
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.searchSuggestionList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
