/*
 * Fills in one location row by copying the item's name, address lines, suite, city/state/zip and
 * phone into text views. It also wires a directions click and a call click to the view model. The
 * setters and the first constructor pass record which inputs changed as bits in mDirtyFlags, and
 * requestRebind later runs executeBindings. That method reads and clears the bits, then updates
 * only the views that depend on them. Both clicks go through _internalCallbackOnClick, which reads
 * the current item and view model at the moment of the click.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dalradex.sclmychart.R;

public class LocationItemBindingImpl extends LocationItemBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three ids take slots 10 to 12. Slots 1 to 9 belong to views that carry binding
        // tags instead, and slot 0 is the root, which makes 13 slots in all.
        sViewsWithIds.put(R.id.contact_layout, 10);
        sViewsWithIds.put(R.id.getDirectionsImage, 11);
        sViewsWithIds.put(R.id.callLocationImage, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Uses source id 1, which _internalCallbackOnClick sends to onGetDirectionsClicked.
     */
    private final View.OnClickListener mCallback38;
    /**
     * Uses source id 2, which is sent to onCallClicked.
     */
    private final View.OnClickListener mCallback39;
    /**
     * Bit 0x1 means the item changed, 0x2 means the view model changed and 0x4 means a full
     * rebind. Starting at -1 makes every bit dirty.
     */
    private long mDirtyFlags = -1L;
    public LocationItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LocationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.callLocation.setTag(null);
        this.cityStateZip.setTag(null);
        this.directionsLocation.setTag(null);
        this.locationName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.streetAddress1.setTag(null);
        this.streetAddress2.setTag(null);
        this.suite.setTag(null);
        setRootTag(root);
        // The callbacks are built before invalidateAll, so the first rebind, which has bit 0x4
        // set, can attach them.
        mCallback38 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        mCallback39 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything: executeBindings tests the masks 0x5
                // and 0x6, and both include 0x4.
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
        // Unknown ids return false, so the caller can tell that this layout does not declare the
        // variable.
        if (BR.item == variableId) {
            setItem((com.syladex.scldata.data.model.LocationInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.kyruus.LocationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.syladex.scldata.data.model.LocationInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.dalradex.dfd.ui.kyruus.LocationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them together means a setter that runs during this pass
        // marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCityStateZip = null;
        java.lang.String itemGetAddress2 = null;
        java.lang.String itemName = null;
        java.lang.String viewModelItemPhone = null;
        org.dalradex.dfd.ui.kyruus.LocationItemViewModel viewModel = mViewModel;
        java.lang.String itemName1FormatLocationsItemGetAddress1 = null;
        java.lang.String itemName1 = null;
        java.lang.String itemSuite = null;
        java.lang.String itemGetAddress1 = null;
        java.lang.String viewModelItemPhone1FormatLocationsItemPhone = null;
        com.syladex.scldata.data.model.LocationInfo item = mItem;
        java.lang.String viewModelItemPhone1 = null;

        // Mask 0x5 means the item changed or a full rebind is pending. For example, after setItem
        // alone the flags are 0x1, so the text is refreshed, the listeners under 0x4 are skipped
        // and bindViewModel under 0x6 is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, every text stays null.
                if (item != null) {
                    itemGetAddress2 = item.getAddress2();
                    itemGetAddress1 = item.getAddress1();
                    viewModelItemPhone = item.getPhone();
                    itemName = item.getName();
                    itemSuite = item.getSuite();
                    itemCityStateZip = item.getCityStateZip();
                }

                // The first street line and the phone are copied into second locals that are used
                // by the plain text bindings further down.
                itemName1 = itemGetAddress1;
                viewModelItemPhone1 = viewModelItemPhone;

                // formatted even when the item is missing
                itemName1FormatLocationsItemGetAddress1 = mboundView7.getResources().getString(R.string.get_directions_contentdesc, itemGetAddress1);
                viewModelItemPhone1FormatLocationsItemPhone = mboundView9.getResources().getString(R.string.call_provider, viewModelItemPhone);
        }
        // The click listeners are attached only on a full rebind, because they never depend on the
        // item or the view model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.callLocation.setOnClickListener(mCallback39);
            this.directionsLocation.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.cityStateZip, itemCityStateZip);
            TextViewBindingAdapter.setText(this.locationName, itemName);
            // The phone view gets the raw phone through bindOptionalText and is then given the
            // formatted call_provider string as its text.
            org.dalradex.dfd.ui.binding.BindingAdapters.bindOptionalText(this.mboundView9, viewModelItemPhone1);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelItemPhone1FormatLocationsItemPhone);
            TextViewBindingAdapter.setText(this.streetAddress1, itemName1);
            TextViewBindingAdapter.setText(this.streetAddress2, itemGetAddress2);
            org.dalradex.dfd.ui.binding.BindingAdapters.bindOptionalText(this.streetAddress2, itemGetAddress2);
            TextViewBindingAdapter.setText(this.suite, itemSuite);
            org.dalradex.dfd.ui.binding.BindingAdapters.bindOptionalText(this.suite, itemSuite);
            // The content description of the directions label is the formatted
            // get_directions_contentdesc string.
            if(getBuildSdkInt() >= 4) {
                this.mboundView7.setContentDescription(itemName1FormatLocationsItemGetAddress1);
            }
        }
        // Mask 0x6 means the view model changed or a full rebind is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            org.dalradex.dfd.ui.binding.BindingAdapters.bindViewModel(this.mboundView7, viewModel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Source id 1 comes from the directions row and id 2 from the call row. The item is passed
        // on as it is, even when it is null.
        if (sourceId == 1) {
            com.syladex.scldata.data.model.LocationInfo item = mItem;
            org.dalradex.dfd.ui.kyruus.LocationItemViewModel viewModel = mViewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // When no view model is set, the click is ignored.
            if (viewModelJavaLangObjectNull) {

                viewModel.onGetDirectionsClicked(item);
            }
        }
        else if (sourceId == 2) {
            com.syladex.scldata.data.model.LocationInfo item1 = mItem;
            org.dalradex.dfd.ui.kyruus.LocationItemViewModel viewModel1 = mViewModel;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull1 = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModel1.onCallClicked(item1);
            }
        }
    }
}
