/*
 * Keeps the user_info_item views in step with the user data, the add-proxy flag and the click
 * listener by using a bit mask of pending changes. Each setter stores its value, sets its bit and
 * requests a rebind; executeBindings later takes and clears the mask and updates only the views
 * whose inputs changed. Clicks on the border card go through one ClickCallback to
 * _internalCallbackOnClick, which reads the current listener and data at click time, so changing
 * the listener needs no view update.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.sclmychart.R;

public class UserInfoItemBindingImpl extends UserInfoItemBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 4 is the only view located by its id rather than by a binding tag, and bindings[4]
        // becomes userImage.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits: 0x1 user data, 0x2 click listener, 0x4 add-proxy flag, 0x8 full rebind; 0x10 and 0x20
     * appear only in the local copy inside executeBindings. All bits start set, so the binding
     * counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public UserInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four child views, found through binding tags plus the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userImageBorder.setTag(null);
        this.userImageLayout.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // Forces the first pass to set every view, including the click listener, which is attached
        // only on a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x8 on its own makes every section
                // of executeBindings run.
                mDirtyFlags = 8L;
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
        if (BR.userViewData == variableId) {
            setUserViewData((org.dalradex.dfd.ui.home.BottomSheetViewModel.UserViewData) variable);
        }
        else if (BR.changeUserClick == variableId) {
            setChangeUserClick((org.dalradex.dfd.ui.home.listener.UserItemClickListener) variable);
        }
        else if (BR.isAddProxy == variableId) {
            setIsAddProxy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewData(@Nullable org.dalradex.dfd.ui.home.BottomSheetViewModel.UserViewData UserViewData) {
        this.mUserViewData = UserViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userViewData);
        super.requestRebind();
    }
    @Override
    public void setChangeUserClick(@Nullable org.dalradex.dfd.ui.home.listener.UserItemClickListener ChangeUserClick) {
        this.mChangeUserClick = ChangeUserClick;
        // No view reads the listener, so bit 0x2 alone changes nothing on screen.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.changeUserClick);
        super.requestRebind();
    }
    @Override
    public void setIsAddProxy(@Nullable java.lang.Boolean IsAddProxy) {
        this.mIsAddProxy = IsAddProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAddProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userViewDataNameTalkBackText = null;
        int userViewDataCardBackgroundColor = 0;
        org.dalradex.dfd.ui.home.BottomSheetViewModel.UserViewData userViewData = mUserViewData;
        boolean isAddProxyGetValue = false;
        java.lang.String userViewDataName = null;
        java.lang.Boolean isAddProxy = mIsAddProxy;
        android.graphics.drawable.Drawable userViewDataUserImageImage = null;
        android.graphics.drawable.Drawable isAddProxyImageDrawable = null;

        // 0x9 means the user data changed or a full rebind is pending; with null data the name,
        // description and card colour become null, null and 0.
        if ((dirtyFlags & 0x9L) != 0) {
                if (userViewData != null) {
                    // read userViewData.nameTalkBackText
                    userViewDataNameTalkBackText = userViewData.getNameTalkBackText();
                    // read userViewData.cardBackgroundColor
                    userViewDataCardBackgroundColor = userViewData.getCardBackgroundColor();
                    // read userViewData.name
                    userViewDataName = userViewData.getName();
                }
        }
        // 0xd covers the image, which depends on both the flag and the user data; safeUnbox turns
        // a null flag into false.
        if ((dirtyFlags & 0xdL) != 0) {
                // read safeUnbox(isAddProxy)
                isAddProxyGetValue = ViewDataBinding.safeUnbox(isAddProxy);
            // remember which image source isAddProxy selects
            if((dirtyFlags & 0xdL) != 0) {
                if(isAddProxyGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The user's own image is read only when the flag is false.
        if ((dirtyFlags & 0x10L) != 0) {
                if (userViewData != null) {
                    // read userViewData.userImage
                    userViewDataUserImageImage = userViewData.getUserImage();
                }
        }
        // For example, after setIsAddProxy(true) alone the mask is 0x4, so the 0x9 sections are
        // skipped and the image becomes ic_profile_add; with false or null it becomes the user's
        // image, or null if there is no user data.
        if ((dirtyFlags & 0xdL) != 0) {
                if(isAddProxyGetValue) {
                    isAddProxyImageDrawable = AppCompatResources.getDrawable(userImageLayout.getContext(), R.drawable.ic_profile_add);
                }
                else {
                    isAddProxyImageDrawable = userViewDataUserImageImage;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // setContentDescription is called only when the platform level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.userImageBorder.setContentDescription(userViewDataNameTalkBackText);
            }
            this.userImageBorder.setCardBackgroundColor(userViewDataCardBackgroundColor);
            TextViewBindingAdapter.setText(this.userName, userViewDataName);
        }
        // The click listener is attached once per full rebind; later clicks read the current
        // fields.
        if ((dirtyFlags & 0x8L) != 0) {
            this.userImageBorder.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.userImageLayout, isAddProxyImageDrawable);
        }
    }

        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                    org.dalradex.dfd.ui.home.BottomSheetViewModel.UserViewData mUserViewData = this.mUserViewData;
                    org.dalradex.dfd.ui.home.listener.UserItemClickListener mChangeUserClick = this.mChangeUserClick;
                    java.lang.Boolean mIsAddProxy = this.mIsAddProxy;

            boolean callbackBinding1 = false;
                        boolean callbackBinding2 = false;

            // mChangeUserClick != null
            callbackBinding1 = mChangeUserClick != null;
                callbackBinding2 = mUserViewData != null;
            // The listener is called only when both it and the user data are non-null; the flag is
            // passed as it stands, so it may be null.
            if (callbackBinding1 && callbackBinding2) {
                mChangeUserClick.onChangeUserClick(mUserViewData.getUser(), mIsAddProxy);
            }
        }
}
