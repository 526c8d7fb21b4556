/*
 * Binds the environment picker screen's views to an EnvironmentPickerViewModel. Five text views
 * show LiveData strings, two auto-complete pickers get their entry lists and selected index, and
 * four views send clicks, item picks and dismissals back to the view model. A change arrives
 * through setViewModel, invalidateAll or onFieldChange, and each of these ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks overlap them. Six listener objects, each carrying a source
 * id, funnel events into the three _internalCallback methods, which switch on that id to choose
 * the view-model action.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.dalradex.sclmychart.R;

public class EnvironmentPickerFragmentBindingImpl extends EnvironmentPickerFragmentBinding implements org.dalradex.dfd.generated.callback.ItemClickCallbackListener.ItemClickCallback, org.dalradex.dfd.generated.callback.ClickCallback.Listener, org.dalradex.dfd.generated.callback.DismissCallbackListener.DismissCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expression to slots 10 to 24 of the
     * bindings array, so mapBindings can place them by id. Slots 0 to 9 hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped into this binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.rootConstraintLayout, 11);
        sViewsWithIds.put(R.id.environmentSwitcherInputLayout, 12);
        sViewsWithIds.put(R.id.kyruusSwitcherInputLayout, 13);
        sViewsWithIds.put(R.id.screenFlow, 14);
        sViewsWithIds.put(R.id.selectedEnvironmentInfoTitle, 15);
        sViewsWithIds.put(R.id.currentEnvironmentBaseUrlTitle, 16);
        sViewsWithIds.put(R.id.appInfoSectionDivider, 17);
        sViewsWithIds.put(R.id.appInfoSectionTitle, 18);
        sViewsWithIds.put(R.id.appVersionNameTitle, 19);
        sViewsWithIds.put(R.id.appVersionCodeTitle, 20);
        sViewsWithIds.put(R.id.applicationIdTitle, 21);
        sViewsWithIds.put(R.id.buildIdentifierTitle, 22);
        sViewsWithIds.put(R.id.extraFunctionalitySectionDivider, 23);
        sViewsWithIds.put(R.id.miscellaneousSectionTitle, 24);
    }
    /**
     * Each listener is created once in the constructor and attached only on a full rebind. The
     * numeric suffix is not the source id: this one carries id 4, and mCallback53 carries id 2.
     */
    @Nullable
    private final android.widget.AdapterView.OnItemClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.widget.AutoCompleteTextView.OnDismissListener mCallback52;
    @Nullable
    private final android.widget.AutoCompleteTextView.OnDismissListener mCallback54;
    @Nullable
    private final android.widget.AdapterView.OnItemClickListener mCallback53;

    public EnvironmentPickerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 25 entries so that slots 0 to 24 from sViewsWithIds and the bound views
        // all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private EnvironmentPickerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots (0 to 6) used by updateLiveDataRegistration and
        // onFieldChange. Each array entry is cast in the order the superclass constructor lists
        // its views, so a slot index must match the view it stands for.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.view.View) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The tags on the ten bound views (slots 0 to 9) are cleared once the views sit in the
        // array, and setRootTag then links the root view to this binding.
        this.appVersionCodeValue.setTag(null);
        this.appVersionNameValue.setTag(null);
        this.applicationIdValue.setTag(null);
        this.buildIdentifierValue.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.currentEnvironmentBaseUrlValue.setTag(null);
        this.environmentSwitcher.setTag(null);
        this.forceCrashCta.setTag(null);
        this.kyruusSwitcher.setTag(null);
        this.restartFab.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new org.dalradex.dfd.generated.callback.ItemClickCallbackListener(this, 4);
        mCallback56 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 5);
        mCallback57 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 6);
        // Source ids 1 and 3 reach the dismiss handler, 2 and 4 the item-click handler, and 5 and
        // 6 the click handler. An id that a handler's switch does not list does nothing.
        mCallback52 = new org.dalradex.dfd.generated.callback.DismissCallbackListener(this, 1);
        mCallback54 = new org.dalradex.dfd.generated.callback.DismissCallbackListener(this, 3);
        mCallback53 = new org.dalradex.dfd.generated.callback.ItemClickCallbackListener(this, 2);
        // This has to follow the listener setup, because the first executeBindings pass attaches
        // these listener objects to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only bit 8 (0x100) is enough, since every mask in executeBindings
                // includes 0x100. As a result, all views are refreshed and all listeners are
                // attached.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment any change marks a bit until executeBindings takes and
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // non-null value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel ViewModel) {
        // Sets bit 7 (0x80), which every read mask includes. On the next pass, every LiveData is
        // fetched from the new model and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 app version code,
        // 1 app id, 2 environment names, 3 app version name, 4 base URL, 5 the second picker's
        // names, 6 build identifier. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppVersionCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAppId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnvironmentNames((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeViewModelAppVersionName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBaseUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelKyruusNames((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 6 :
                return onChangeViewModelBuildIdentifier((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppVersionCode(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersionCode, int fieldId) {
        // A LiveData change reports BR._all, so this marks bit 0 and returns true to ask for a
        // rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppId(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 2. Its read block in executeBindings also reads selectedEnvironmentIndex again,
     * because both values sit under mask 0x184.
     */
    private boolean onChangeViewModelEnvironmentNames(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelEnvironmentNames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppVersionName(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersionName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBaseUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelBaseUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 5. The second picker's entries and index are read again together under mask 0x1a0.
     */
    private boolean onChangeViewModelKyruusNames(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelKyruusNames, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBuildIdentifier(androidx.lifecycle.LiveData<java.lang.String> ViewModelBuildIdentifier, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAppVersionCodeGetValue = null;
        java.lang.String viewModelAppIdGetValue = null;
        java.util.List<java.lang.String> viewModelEnvironmentNamesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelEnvironmentNames = null;
        java.lang.String viewModelAppVersionNameGetValue = null;
        java.lang.String viewModelBaseUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersionName = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelKyruusNames = null;
        java.util.List<java.lang.String> viewModelKyruusNamesGetValue = null;
        java.lang.String viewModelBuildIdentifierGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBaseUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppId = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBuildIdentifier = null;
        // The model is read once, so the whole pass uses a single instance even if setViewModel
        // runs in the meantime.
        org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersionCode = null;
        // Both indices stay 0 when the model is null.
        int viewModelSelectedKyruusIndex = 0;
        int viewModelSelectedEnvironmentIndex = 0;

        // 0x1ff covers bits 0 to 8, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask joins one LiveData bit with 0x80 (model replaced) and 0x100 (full rebind).
            // For example, after setViewModel only 0x80 is set, and 0x80 & 0x181 is non-zero, so
            // the version code is fetched. After a base URL change only 0x10 is set, so only the
            // 0x190 block runs.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appVersionCode
                    viewModelAppVersionCode = viewModel.getAppVersionCode();
                }
                // This runs even when the LiveData is null, so slot 0 stops tracking the LiveData
                // of a previous model.
                updateLiveDataRegistration(0, viewModelAppVersionCode);


                // With no model or no LiveData the value stays null, and the text view is given
                // null.
                if (viewModelAppVersionCode != null) {
                    // read viewModel.appVersionCode.getValue()
                    viewModelAppVersionCodeGetValue = viewModelAppVersionCode.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                // The selected index comes from a plain getter that is never registered. A change
                // to it alone does not schedule a rebind; it is picked up only when the names, the
                // model or everything is marked dirty.
                if (viewModel != null) {
                    // read viewModel.selectedEnvironmentIndex
                    viewModelSelectedEnvironmentIndex = viewModel.getSelectedEnvironmentIndex();
                    // read viewModel.environmentNames
                    viewModelEnvironmentNames = viewModel.getEnvironmentNames();
                }
                // Slot 2 here must match case 2 in onFieldChange, or changes to the names list
                // would mark the wrong bit.
                updateLiveDataRegistration(2, viewModelEnvironmentNames);


                if (viewModelEnvironmentNames != null) {
                    // read viewModel.environmentNames.getValue()
                    viewModelEnvironmentNamesGetValue = viewModelEnvironmentNames.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appId
                    viewModelAppId = viewModel.getAppId();
                }
                updateLiveDataRegistration(1, viewModelAppId);


                if (viewModelAppId != null) {
                    // read viewModel.appId.getValue()
                    viewModelAppIdGetValue = viewModelAppId.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.appVersionName
                    viewModelAppVersionName = viewModel.getAppVersionName();
                }
                updateLiveDataRegistration(3, viewModelAppVersionName);


                if (viewModelAppVersionName != null) {
                    // read viewModel.appVersionName.getValue()
                    viewModelAppVersionNameGetValue = viewModelAppVersionName.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.baseUrl
                    viewModelBaseUrl = viewModel.getBaseUrl();
                }
                updateLiveDataRegistration(4, viewModelBaseUrl);


                if (viewModelBaseUrl != null) {
                    // read viewModel.baseUrl.getValue()
                    viewModelBaseUrlGetValue = viewModelBaseUrl.getValue();
                }
            }
            // The second picker follows the same pattern, using slot 5, mask 0x1a0 and its own
            // index getter.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedKyruusIndex
                    viewModelSelectedKyruusIndex = viewModel.getSelectedKyruusIndex();
                    // read viewModel.kyruusNames
                    viewModelKyruusNames = viewModel.getKyruusNames();
                }
                updateLiveDataRegistration(5, viewModelKyruusNames);


                if (viewModelKyruusNames != null) {
                    // read viewModel.kyruusNames.getValue()
                    viewModelKyruusNamesGetValue = viewModelKyruusNames.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buildIdentifier
                    viewModelBuildIdentifier = viewModel.getBuildIdentifier();
                }
                updateLiveDataRegistration(6, viewModelBuildIdentifier);


                if (viewModelBuildIdentifier != null) {
                    // read viewModel.buildIdentifier.getValue()
                    viewModelBuildIdentifierGetValue = viewModelBuildIdentifier.getValue();
                }
            }
        }
        // Every write uses the same mask as its read block. A view is written only when its value
        // was actually read in this pass, so an unread null never overwrites it.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionCodeValue, viewModelAppVersionCodeGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionNameValue, viewModelAppVersionNameGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applicationIdValue, viewModelAppIdGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildIdentifierValue, viewModelBuildIdentifierGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentEnvironmentBaseUrlValue, viewModelBaseUrlGetValue);
        }
        // The listeners are attached only on a full rebind (bit 8). Replacing the model does not
        // need them attached again, because each callback reads mViewModel when the event fires.
        if ((dirtyFlags & 0x100L) != 0) {

            this.environmentSwitcher.setOnDismissListener(this.mCallback52);
            this.environmentSwitcher.setOnItemClickListener(this.mCallback53);
            this.forceCrashCta.setOnClickListener(this.mCallback56);
            this.kyruusSwitcher.setOnDismissListener(this.mCallback54);
            this.kyruusSwitcher.setOnItemClickListener(this.mCallback55);
            this.restartFab.setOnClickListener(this.mCallback57);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The entry list and selected index are passed together. The list is null when the
            // model or its LiveData is null.
            org.dalradex.dfd.ui.binding.EnvironmentPickerBindingAdapters.setEntries(this.environmentSwitcher, viewModelEnvironmentNamesGetValue, viewModelSelectedEnvironmentIndex);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            org.dalradex.dfd.ui.binding.EnvironmentPickerBindingAdapters.setEntries(this.kyruusSwitcher, viewModelKyruusNamesGetValue, viewModelSelectedKyruusIndex);
        }
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // ViewModel
        org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel viewModel = mViewModel;

        // callbackArg_2 is the position of the picked item in the AdapterView. Picking the third
        // environment entry, for example, calls onEnvironmentSelected(2), while id 4 sends the
        // position to the second picker's selection handler.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEnvironmentSelected(callbackArg_2);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onKyruusSelected(callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnDismiss(int sourceId ) {
        // localize variables for thread safety
        // ViewModel
        org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel viewModel = mViewModel;

        // Dismissals from both pickers (ids 1 and 3) call the same onDismiss, so the model cannot
        // tell which list closed.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDismiss();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDismiss();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel viewModel = mViewModel;

        // Id 5 comes from forceCrashCta and id 6 from restartFab. A click that arrives before any
        // model is set is ignored.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onForceCrashClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRestartClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appVersionCode
        flag 1 (0x2L): viewModel.appId
        flag 2 (0x4L): viewModel.environmentNames
        flag 3 (0x8L): viewModel.appVersionName
        flag 4 (0x10L): viewModel.baseUrl
        flag 5 (0x20L): viewModel.kyruusNames
        flag 6 (0x40L): viewModel.buildIdentifier
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
