/*
 * Binds a filter screen's views to a FilterViewModel in both directions. When one of the view
 * model's LiveData fields changes, a bit is set in mDirtyFlags and a rebind is scheduled;
 * executeBindings then pushes only the flagged values into the checkboxes, the sort radio group
 * and the distance view. In the other direction, inverse listeners copy a checkbox's checked state
 * or the radio group's checked id back into the matching MutableLiveData. Two click callbacks
 * forward apply and close taps to the view model. Setters and field-change handlers set bits in
 * mDirtyFlags, and executeBindings reads and clears them in one step, all under a lock on this.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.dalradex.sclmychart.R;

/**
 * Implements the click-callback listener so the two ClickCallback objects created in the
 * constructor route taps back into _internalCallbackOnClick, told apart by their source id.
 */
public class FilterFragmentBindingImpl extends FilterFragmentBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by layout id rather than by tag, each going to its slot in
        // the bindings array; slots 8 to 15 come after the tagged views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startGutter, 8);
        sViewsWithIds.put(R.id.endGutter, 9);
        sViewsWithIds.put(R.id.endGutterCheckBox, 10);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.title, 11);
        sViewsWithIds.put(R.id.sort_header, 12);
        sViewsWithIds.put(R.id.alpha, 13);
        sViewsWithIds.put(R.id.reverse_alpha, 14);
        sViewsWithIds.put(R.id.filter_header, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bookOnlineCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the book-online checkbox changes; it writes isChecked into
        // viewModel.bookOnlineChecked and does nothing if the view model or that LiveData is null.
        // Setting the value fires onChangeViewModelBookOnlineChecked, so the next rebind writes
        // the same state back onto the checkbox.
        @Override
        public void onChange() {
            // Inverse of viewModel.bookOnlineChecked.get()
            boolean viewModelBookOnlineCheckedGet = bookOnlineCheckbox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
            // viewModel.bookOnlineChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBookOnlineChecked = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.bookOnlineChecked != null
                boolean viewModelBookOnlineCheckedJavaLangObjectNull = false;


                viewModelBookOnlineChecked = viewModel.getBookOnlineChecked();

                viewModelBookOnlineCheckedJavaLangObjectNull = (viewModelBookOnlineChecked) != (null);
                if (viewModelBookOnlineCheckedJavaLangObjectNull) {




                    viewModelBookOnlineChecked.setValue(((boolean) (viewModelBookOnlineCheckedGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPatientsCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the book-online listener, for the new-patients checkbox and
        // viewModel.newPatientsChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.newPatientsChecked.get()
            boolean viewModelNewPatientsCheckedGet = newPatientsCheckbox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
            // viewModel.newPatientsChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNewPatientsChecked = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.newPatientsChecked != null
                boolean viewModelNewPatientsCheckedJavaLangObjectNull = false;


                viewModelNewPatientsChecked = viewModel.getNewPatientsChecked();

                viewModelNewPatientsCheckedJavaLangObjectNull = (viewModelNewPatientsChecked) != (null);
                if (viewModelNewPatientsCheckedJavaLangObjectNull) {




                    viewModelNewPatientsChecked.setValue(((boolean) (viewModelNewPatientsCheckedGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener sortGroupandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the radio group's checked button id, which is -1 when no button is checked, and
        // stores it unchanged; executeBindings later hands this same id to setCheckedButton.
        @Override
        public void onChange() {
            // Inverse of viewModel.sortChecked.get()
            int viewModelSortCheckedGet = sortGroup.getCheckedRadioButtonId();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
            // viewModel.sortChecked
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortChecked = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.sortChecked != null
                boolean viewModelSortCheckedJavaLangObjectNull = false;


                viewModelSortChecked = viewModel.getSortChecked();

                viewModelSortCheckedJavaLangObjectNull = (viewModelSortChecked) != (null);
                if (viewModelSortCheckedJavaLangObjectNull) {




                    viewModelSortChecked.setValue(((int) (viewModelSortCheckedGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener videoVisitCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the book-online listener, for the video-visit checkbox and
        // viewModel.videoVisitChecked.
        @Override
        public void onChange() {
            // Inverse of viewModel.videoVisitChecked.get()
            boolean viewModelVideoVisitCheckedGet = videoVisitCheckbox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
            // viewModel.videoVisitChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVideoVisitChecked = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.videoVisitChecked != null
                boolean viewModelVideoVisitCheckedJavaLangObjectNull = false;


                viewModelVideoVisitChecked = viewModel.getVideoVisitChecked();

                viewModelVideoVisitCheckedJavaLangObjectNull = (viewModelVideoVisitChecked) != (null);
                if (viewModelVideoVisitCheckedJavaLangObjectNull) {




                    viewModelVideoVisitChecked.setValue(((boolean) (viewModelVideoVisitCheckedGet)));
                }
            }
        }
    };
    // callback impls
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback8 (source id 2) becomes the apply button's listener and mCallback7 (source id 1)
     * the close image's. Both are attached only when flag 0x40 is set.
     */
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root and fills a 16-slot array: tagged views in slots 0 to 7 and the
     * id-mapped views from sViewsWithIds in slots 8 to 15.
     */
    public FilterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FilterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, ids 0 to 4 in onFieldChange. The slots are cast
        // in the order the base constructor takes its views; for example, slot 2 is the sort
        // RadioGroup and slot 13 the first radio button.
        super(bindingComponent, root, 5
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[13]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views, so those markers are not left on
        // the views.
        this.bookOnlineCheckbox.setTag(null);
        this.btnApply.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.newPatientsCheckbox.setTag(null);
        this.sortGroup.setTag(null);
        this.videoVisitCheckbox.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        // The numbers passed here are the source ids that _internalCallbackOnClick switches on.
        mCallback7 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        // Sets flag 0x40, so the first executeBindings attaches every listener and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Nothing is lost, because each value mask
                // used in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change still awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than BR.viewModel so the caller knows this layout
     * has no such variable. An object of another type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.kyruus.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x20 is in every value mask, so a new view model, or null, makes executeBindings reread
     * and re-register all five LiveData fields. Listeners are not reattached, because they read
     * mViewModel when they fire. With null, the values fall back to false and 0.
     */
    public void setViewModel(@Nullable org.dalradex.dfd.ui.kyruus.FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // notifyPropertyChanged then lets any observer of this binding's viewModel property
            // react.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Source 2 calls onApplyClicked and source 1 calls onCloseClicked; a tap does nothing while no
     * view model is set. Copying mViewModel into a local means the null check and the call use the
     * same reference, even if setViewModel runs in between.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onApplyClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration.
     * Returning true makes the base class schedule a rebind. The unchecked casts depend on each
     * slot having been registered with the matching LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortChecked((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDistanceAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBookOnlineChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNewPatientsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVideoVisitChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the field id that LiveData changes arrive with, sets the bit; any other id is
     * ignored. Example: a new sortChecked value sets 0x1, and executeBindings then runs only the
     * blocks masked with 0x61, so only the sort group is updated.
     */
    private boolean onChangeViewModelSortChecked(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the distance view's visibility through the 0x62 blocks.
     */
    private boolean onChangeViewModelDistanceAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDistanceAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the book-online checkbox through the 0x64 blocks.
     */
    private boolean onChangeViewModelBookOnlineChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBookOnlineChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the new-patients checkbox through the 0x68 blocks.
     */
    private boolean onChangeViewModelNewPatientsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewPatientsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the video-visit checkbox through the 0x70 blocks.
     */
    private boolean onChangeViewModelVideoVisitChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoVisitChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock. A change that arrives while the rest of this
     * method runs sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSortCheckedInt = 0;
        boolean viewModelDistanceAvailableBoolean = false;
        boolean viewModelBookOnlineCheckedBoolean = false;
        boolean viewModelNewPatientsCheckedBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBookOnlineChecked = null;
        org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel = mViewModel;
        boolean viewModelVideoVisitCheckedBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDistanceAvailable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNewPatientsChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVideoVisitChecked = null;

        // 0x7f is bits 0 to 6 together, so with no bit set nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x61 is sortChecked (0x1), viewModel (0x20) and the full refresh (0x40).
                // Example: after setViewModel the flags are 0x20, and 0x20 & 0x61 is nonzero, so
                // this block runs, as do the other four.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sortChecked
                            viewModelSortChecked = viewModel.getSortChecked();
                        }
                        // Called even with null, so slot 0 stops observing the earlier LiveData
                        // once the view model or its field goes away.
                        updateLiveDataRegistration(0, viewModelSortChecked);


                        if (viewModelSortChecked != null) {
                            // read viewModel.sortChecked.get()
                            viewModelSortCheckedInt = safeUnbox(viewModelSortChecked.getValue());
                        }
                }
                // Mask 0x62 is distanceAvailable plus the viewModel and full-refresh bits.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.distanceAvailable
                            viewModelDistanceAvailable = viewModel.getDistanceAvailable();
                        }
                        updateLiveDataRegistration(1, viewModelDistanceAvailable);


                        if (viewModelDistanceAvailable != null) {
                            // read viewModel.distanceAvailable.get()
                            viewModelDistanceAvailableBoolean = safeUnbox(viewModelDistanceAvailable.getValue());
                        }
                }
                // Mask 0x64 covers bookOnlineChecked the same way.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bookOnlineChecked
                            viewModelBookOnlineChecked = viewModel.getBookOnlineChecked();
                        }
                        updateLiveDataRegistration(2, viewModelBookOnlineChecked);


                        if (viewModelBookOnlineChecked != null) {
                            // read viewModel.bookOnlineChecked.get()
                            viewModelBookOnlineCheckedBoolean = safeUnbox(viewModelBookOnlineChecked.getValue());
                        }
                }
                // Mask 0x68 covers newPatientsChecked.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.newPatientsChecked
                            viewModelNewPatientsChecked = viewModel.getNewPatientsChecked();
                        }
                        updateLiveDataRegistration(3, viewModelNewPatientsChecked);


                        if (viewModelNewPatientsChecked != null) {
                            // read viewModel.newPatientsChecked.get()
                            viewModelNewPatientsCheckedBoolean = safeUnbox(viewModelNewPatientsChecked.getValue());
                        }
                }
                // Mask 0x70 covers videoVisitChecked.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoVisitChecked
                            viewModelVideoVisitChecked = viewModel.getVideoVisitChecked();
                        }
                        updateLiveDataRegistration(4, viewModelVideoVisitChecked);


                        if (viewModelVideoVisitChecked != null) {
                            // read viewModel.videoVisitChecked.get()
                            viewModelVideoVisitCheckedBoolean = safeUnbox(viewModelVideoVisitChecked.getValue());
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Each view write uses the same mask as its read block, so a view gets a value only
            // when it was just read. Otherwise the default false or 0 would overwrite the view.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bookOnlineCheckbox, viewModelBookOnlineCheckedBoolean);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only under 0x40. The plain change listener is null and the
            // inverse listener carries user changes back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.bookOnlineCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, bookOnlineCheckboxandroidCheckedAttrChanged);
            this.btnApply.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback7);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newPatientsCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, newPatientsCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.sortGroup,
                        (android.widget.RadioGroup.OnCheckedChangeListener)null,
                        sortGroupandroidCheckedButtonAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.videoVisitCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, videoVisitCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Passes the distanceAvailable value, false when absent, to the project's setVisible
            // adapter for the distance view.
            org.dalradex.dfd.ui.binding.BindingAdapters.setVisible(this.distance, viewModelDistanceAvailableBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newPatientsCheckbox, viewModelNewPatientsCheckedBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Receives the id stored in sortChecked. Because the inverse listener stores
            // getCheckedRadioButtonId, an id the user picked comes back unchanged.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.sortGroup, viewModelSortCheckedInt);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.videoVisitCheckbox, viewModelVideoVisitCheckedBoolean);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sortChecked
        flag 1 (0x2L): viewModel.distanceAvailable
        flag 2 (0x4L): viewModel.bookOnlineChecked
        flag 3 (0x8L): viewModel.newPatientsChecked
        flag 4 (0x10L): viewModel.videoVisitChecked
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
