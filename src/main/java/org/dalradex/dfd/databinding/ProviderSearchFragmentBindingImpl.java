/*
 * Keeps the provider search screen's three text fields and search button in step with a
 * ProviderSearchViewModel, in both directions. Each LiveData the layout reads is observed under a
 * local field id from 0 to 3. A change to one sets its bit in mDirtyFlags, and requestRebind
 * schedules executeBindings, which re-reads only the values whose bits are set and pushes them
 * into the views. Text typed into a field flows back through an InverseBindingListener into the
 * matching MutableLiveData. Clicks and focus changes are forwarded to the view model's handlers.
 * Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so that the three click callbacks built in the constructor
 * reach _internalCallbackOnClick, which tells them apart by their source id.
 */
public class ProviderSearchFragmentBindingImpl extends ProviderSearchFragmentBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id that takes no data onto its slot in the bindings array, slots 5 to 13.
        // Slots 0 to 4 hold the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.providerSearchContainer, 5);
        sViewsWithIds.put(R.id.startGutter, 6);
        sViewsWithIds.put(R.id.endGutter, 7);
        sViewsWithIds.put(R.id.providerPrompt, 8);
        sViewsWithIds.put(R.id.providerLayout, 9);
        sViewsWithIds.put(R.id.locationPrompt, 10);
        sViewsWithIds.put(R.id.locationLayout, 11);
        sViewsWithIds.put(R.id.insurancePrompt, 12);
        sViewsWithIds.put(R.id.insuranceLayout, 13);
    }
    /**
     * Click listeners for the search button (source id 3), the provider field (1) and the location
     * field (2). They are created once in the constructor and attached only in the first full
     * binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    // listeners
    private OnFocusChangeListenerImpl mViewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textViewInsuranceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path for the insurance field: the current text is copied into
            // viewModel.InsuranceText. When the view model or that LiveData is null, the edit is
            // not written anywhere.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewInsurance);
            // viewModel
            org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.InsuranceText != null
            boolean viewModelInsuranceTextJavaLangObjectNull = false;
            // viewModel.InsuranceText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInsuranceText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInsuranceText = viewModel.getInsuranceText();

                viewModelInsuranceTextJavaLangObjectNull = (viewModelInsuranceText) != (null);
                if (viewModelInsuranceTextJavaLangObjectNull) {




                    // Writing the value notifies the observer registered under local field 0,
                    // which reports it through onFieldChange and sets flag 0x1 for the next pass.
                    viewModelInsuranceText.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textViewLocationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the location field, this time into viewModel.SearchLocationText,
            // which is observed as local field 1.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewLocation);
            // viewModel
            org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.SearchLocationText != null
            boolean viewModelSearchLocationTextJavaLangObjectNull = false;
            // viewModel.SearchLocationText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchLocationText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchLocationText = viewModel.getSearchLocationText();

                viewModelSearchLocationTextJavaLangObjectNull = (viewModelSearchLocationText) != (null);
                if (viewModelSearchLocationTextJavaLangObjectNull) {




                    viewModelSearchLocationText.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textViewProviderandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the provider field, this time into viewModel.SearchText, which
            // is observed as local field 3.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textViewProvider);
            // viewModel
            org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.SearchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel.SearchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    viewModelSearchText.setValue(((java.lang.String) (text)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 14-slot array: slots 0 to 4 are found through the
     * views' binding tags and slots 5 to 13 through sViewsWithIds. The private constructor then
     * hands the typed views to the superclass.
     */
    public ProviderSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProviderSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields, matching the LiveData registrations 0 to 3 used by
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // Clears the binding tags on the captured views, then tags the root with this binding
        // through setRootTag.
        this.btnSearch.setTag(null);
        this.nestedScrollView.setTag(null);
        this.textViewInsurance.setTag(null);
        this.textViewLocation.setTag(null);
        this.textViewProvider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 3);
        mCallback62 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        mCallback63 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        // Marks everything dirty (0x20) and schedules the first executeBindings. That pass is the
        // only one that attaches the click listeners, text watchers and location hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask tested in executeBindings
                // (0x3f, 0x31, 0x32, 0x30, 0x34, 0x38 and 0x20) contains 0x20, so all views
                // refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a change that arrived after the last pass, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id leaves the binding untouched and
        // returns false.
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
        // The field is stored before the flag is set so that the pass triggered by requestRebind
        // reads the new view model. Flag 0x10 is part of every LiveData mask, so all four LiveData
        // are re-read and re-registered against the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed LiveData by the local field id it was registered under:
        // 0 insurance text, 1 location text, 2 Valid, 3 search text. Returning true asks the
        // superclass to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInsuranceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchLocationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValid((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInsuranceText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInsuranceText, int fieldId) {
        // LiveData changes arrive with BR._all, so this sets the insurance bit 0x1. Any other
        // field id leaves the flags alone and reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchLocationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchLocationText, int fieldId) {
        // Sets 0x2, which only masks 0x32 and 0x3f test, so only the location field's text and
        // error are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValid(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelValid, int fieldId) {
        // Sets 0x4, which mask 0x34 tests, so only the search button's enabled state is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Sets 0x8, so only the provider field's text is refreshed, through mask 0x38.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change arriving during this pass
        // therefore sets fresh bits and is bound by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInsuranceTextGetValue = null;
        java.lang.Boolean viewModelValidGetValue = null;
        // Read once into a local so every block of this pass works from the same view model, even
        // if setViewModel runs meanwhile.
        org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInsuranceText = null;
        java.lang.String viewModelSearchLocationTextGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelValid = null;
        OnFocusChangeListenerImpl viewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchLocationText = null;
        java.lang.String viewModelSearchTextGetValue = null;

        // 0x3f covers all six flags. Each inner block reads only when its own bit, the viewModel
        // bit 0x10 or the full-refresh bit 0x20 is set. Example: a change to SearchText alone
        // gives dirtyFlags 0x8, so only the 0x38 block runs. The other locals stay null, and they
        // are never applied because their masks also fail below.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.InsuranceText
                        viewModelInsuranceText = viewModel.getInsuranceText();
                    }
                    // Called even with null so that the observation moves to the current LiveData,
                    // or is dropped when there is none.
                    updateLiveDataRegistration(0, viewModelInsuranceText);


                    if (viewModelInsuranceText != null) {
                        // read viewModel.InsuranceText.getValue()
                        viewModelInsuranceTextGetValue = viewModelInsuranceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SearchLocationText
                        viewModelSearchLocationText = viewModel.getSearchLocationText();
                    }
                    updateLiveDataRegistration(1, viewModelSearchLocationText);


                    if (viewModelSearchLocationText != null) {
                        // read viewModel.SearchLocationText.getValue()
                        viewModelSearchLocationTextGetValue = viewModelSearchLocationText.getValue();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {



                    // One OnFocusChangeListenerImpl is reused across passes, and setValue points
                    // it at the current view model. With no view model the local stays null, and
                    // the three fields are given a null focus listener.
                    if (viewModel != null) {
                        // read viewModel::onHideKeyboard
                        viewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener = (((mViewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Valid
                        viewModelValid = viewModel.getValid();
                    }
                    updateLiveDataRegistration(2, viewModelValid);


                    if (viewModelValid != null) {
                        // read viewModel.Valid.getValue()
                        viewModelValidGetValue = viewModelValid.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SearchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    updateLiveDataRegistration(3, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.SearchText.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // safeUnbox turns a null Valid value, or a missing view model, into false. The search
            // button therefore stays disabled until Valid holds true.
            this.btnSearch.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidGetValue));
        }
        // Runs only after invalidateAll, since setViewModel and the LiveData handlers never set
        // 0x20. The listeners attached here need no rebinding because they read mViewModel at the
        // moment they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSearch.setOnClickListener(mCallback64);
            // Only the inverse-binding listener is attached, with no before, on or after
            // callbacks, so each text edit runs textViewInsuranceandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewInsurance, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewInsuranceandroidTextAttrChanged);
            {
                // The location hint comes from a fixed string resource, so it is set once in the
                // full-refresh pass.
                java.lang.String textViewLocationHint = this.textViewLocation.getResources().getString(R.string.location_hint);
                this.textViewLocation.setHint(textViewLocationHint);
            }
            this.textViewLocation.setOnClickListener(mCallback63);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewLocationandroidTextAttrChanged);
            this.textViewProvider.setOnClickListener(mCallback62);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewProvider, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewProviderandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInsurance, viewModelInsuranceTextGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // All three fields share the one listener, so focus changes on any of them reach the
            // same onHideKeyboard.
            this.textViewInsurance.setOnFocusChangeListener(viewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener);
            this.textViewLocation.setOnFocusChangeListener(viewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener);
            this.textViewProvider.setOnFocusChangeListener(viewModelOnHideKeyboardAndroidViewViewOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLocation, viewModelSearchLocationTextGetValue);
            // Receives the location field, its layout and the same text just bound, each time the
            // location text or the view model changes.
            org.dalradex.dfd.ui.binding.BindingAdapters.setLocationError(this.textViewLocation, this.locationLayout, viewModelSearchLocationTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProvider, viewModelSearchTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * The view model whose onHideKeyboard receives the view and focus state of every focus
         * change on the three text fields.
         */
        private org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel value;
        public OnFocusChangeListenerImpl setValue(org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel value) {
            this.value = value;
            // Returns null when the view model is null, so executeBindings hands the fields no
            // listener in that case.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            this.value.onHideKeyboard(view, hasFocus);
        }
    }
    // Callback Impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the number each ClickCallback was built with: 1 provider field, 2 location
        // field, 3 search button. Without a view model a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProviderClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLocationClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.InsuranceText
        flag 1 (0x2L): viewModel.SearchLocationText
        flag 2 (0x4L): viewModel.Valid
        flag 3 (0x8L): viewModel.SearchText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
