/*
 * Binds the bottom sheet layout to a BottomSheetViewModel. It shows the user's name, image and
 * image border colour, fills the user list, and passes taps on three views to the view model.
 * Setters, LiveData change notices and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. The three observed LiveData slots (0 name, 1 colour, 2 image) report
 * through onFieldChange, and the three ClickCallback objects report through
 * _internalCallbackOnClick with ids 1 to 3.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.home.BottomSheetViewModel;
import org.dalradex.sclmychart.R;

public class BottomSheetFragmentBindingImpl extends BottomSheetFragmentBinding implements ClickCallback.Listener
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, which is
     * slots 8 to 17. Slots 0 to 7 hold the root and the bound views, which mapBindings finds
     * through their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGutter, 8);
        sViewsWithIds.put(R.id.rightGutter, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.leftGutterImg, 11);
        sViewsWithIds.put(R.id.userImage, 12);
        sViewsWithIds.put(R.id.personalizeIcon, 13);
        sViewsWithIds.put(R.id.personalizeMessage, 14);
        sViewsWithIds.put(R.id.signOutIcon, 15);
        sViewsWithIds.put(R.id.signOutMessage, 16);
        sViewsWithIds.put(R.id.personalizeHeader, 17);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback69;
    /**
     * Each callback carries the id it reports to _internalCallbackOnClick: mCallback67 is 1
     * (personalize), mCallback68 is 2 (sign out) and mCallback69 is 3 (cancel).
     */
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback68;
    /**
     * The bits are 0x1 userName changed, 0x2 userImageColor changed, 0x4 userImage changed, 0x8
     * view model replaced and 0x10 full invalidation. The field starts as all ones, but the
     * constructor's invalidateAll overwrites it with 0x10 before any binding runs.
     */
    private long mDirtyFlags = -1L;


    public BottomSheetFragmentBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Allocates 18 slots, one per view index 0 to 17, and fills them from the view tags and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, BottomSheetFragmentBindingImpl.sIncludes, BottomSheetFragmentBindingImpl.sViewsWithIds));
    }
    private BottomSheetFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 3 is the number of observed LiveData slots and matches the three cases in
        // onFieldChange. Each cast must match the view type at its slot index, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 3
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (Guideline) bindings[8]
                , (Guideline) bindings[11]
                , (TextView) bindings[17]
                , (ImageView) bindings[13]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[14]
                , (Guideline) bindings[9]
                , (TextView) bindings[3]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[16]
                , (CardView) bindings[12]
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[6]
        );
        // The tags used to find the bound views are cleared once the views are mapped.
        btnCancel.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        personalizeLayout.setTag(null);
        screenTitle.setTag(null);
        signOutLayout.setTag(null);
        userImageBorder.setTag(null);
        userImageLayout.setTag(null);
        userList.setTag(null);
        // The ids 3, 1 and 2 decide which view-model method a click reaches, so they must agree
        // with the cases in _internalCallbackOnClick.
        mCallback69 = new ClickCallback(this, 3);
        mCallback67 = new ClickCallback(this, 1);
        mCallback68 = new ClickCallback(this, 2);

        setRootTag(root);
        // Sets only bit 0x10 and schedules the first executeBindings. Because 0x10 falls inside
        // every mask there, all views and the click listeners are set once.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0)
    {
        // A click while no view model is set does nothing, and any other sourceId matches no case
        // and is ignored.
        switch (sourceId)
        {
            case 1:
            {
                // localize variables for thread safety
                // viewModel
                BottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPersonalizeClick();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel
                BottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSignOutClick();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // viewModel
                BottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            // Any set bit, including the initial 0x10, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
                // Assigns rather than ORs, because 0x10 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // viewModel is the only variable of this layout, so any other id returns false to tell the
        // caller the value was not taken. A value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((BottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BottomSheetViewModel ViewModel)
    {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes executeBindings read all four view-model properties again. Unlike
            // 0x10, it does not set the click listeners again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // name, 1 colour, 2 image. Returning true marks the binding as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserImageColor((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUserImage((LiveData<BitmapDrawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(LiveData<String> ViewModelUserName, int fieldId)
    {
        switch (fieldId) {
            // Only a change of the LiveData value itself (fieldId 0) sets the bit; other ids
            // return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserImageColor(LiveData<Integer> ViewModelUserImageColor, int fieldId)
    {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUserImage(LiveData<BitmapDrawable> ViewModelUserImage, int fieldId)
    {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one step means a change that arrives during this
            // pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameGetValue = null;
        BottomSheetViewModel viewModel = mViewModel;
        BitmapDrawable viewModelUserImageGetValue = null;
        int viewModelUserImageColorGetValue = 0;
        List viewModelGetUsers = null;
        LiveData<java.lang.String> viewModelUserName = null;
        LiveData<BitmapDrawable> viewModelUserImage = null;
        LiveData<java.lang.Integer> viewModelUserImageColor = null;

        // 0x1f is the union of all five bits, so this block runs on any change.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 covers a name change (0x1), a new view model (0x8) or a full invalidation
                // (0x10). For example, if only the name LiveData emits, dirtyFlags is 0x1: this
                // block and the title update run, while 0x18, 0x1a and 0x1c all miss and the other
                // views keep their values.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.getUserName();
                        }
                        // Observes the current name LiveData in slot 0. Without a view model the
                        // slot is given null, so name changes reach onFieldChange only while a
                        // view model supplies a LiveData.
                        updateLiveDataRegistration(0, viewModelUserName);

                        if (viewModelUserName != null) {
                            viewModelUserNameGetValue = viewModelUserName.getValue();
                        }
                }
                // users is a plain read and is not observed, so the list refreshes only when the
                // view model is set or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.users
                            viewModelGetUsers = viewModel.getUsers();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userImageColor
                            viewModelUserImageColor = viewModel.getUserImageColor();
                        }
                        updateLiveDataRegistration(1, viewModelUserImageColor);

                        // safeUnbox gives 0 when there is no LiveData or its value is null, so in
                        // that case the border colour is 0.
                        viewModelUserImageColorGetValue = ViewDataBinding.safeUnbox(viewModelUserImageColor != null ? viewModelUserImageColor.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userImage
                            viewModelUserImage = viewModel.getUserImage();
                        }
                        updateLiveDataRegistration(2, viewModelUserImage);

                        if (viewModelUserImage != null) {
                            viewModelUserImageGetValue = viewModelUserImage.getValue();
                        }
                }
        }
        // The listeners are set only on full invalidation. They read mViewModel at click time, so
        // a new view model does not need them set again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCancel.setOnClickListener(mCallback69);
            this.personalizeLayout.setOnClickListener(mCallback67);
            this.signOutLayout.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.screenTitle, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.userImageBorder.setCardBackgroundColor(viewModelUserImageColorGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.userImageLayout, viewModelUserImageGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Receives null for the list when no view model is set.
            BindingAdapters.setItems(this.userList, viewModelGetUsers);
        }
    }
}
