/*
 * Binds a blog category row to its tag and to the selected-tag LiveData. setItem and setSelected
 * store their values, set a dirty bit and request a rebind. setSelected also registers the
 * LiveData as observed local field 0, so a later change to its value reaches onFieldChange, which
 * sets the same selected bit. executeBindings then writes the tag's text to the headline. It marks
 * the indicator view selected when the row's tag is the same object as the LiveData's current
 * value.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.ArticleTag;

public class BlogCategoryItemBindingImpl extends BlogCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;

    public BlogCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root ConstraintLayout, 1 the headline and 2 the
        // plain View used as the selection indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BlogCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setSelected uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.headline.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside both masks, 0x6 and 0x7.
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
        if (BR.item == variableId) {
            setItem((ArticleTag) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((MutableLiveData<ArticleTag>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ArticleTag Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setSelected(@Nullable MutableLiveData<ArticleTag> Selected) {
        // Registers first, which moves the observer from any earlier LiveData to this one, or
        // drops it when Selected is null, before the field is replaced.
        updateLiveDataRegistration(0, Selected); 
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the selected LiveData.
                return onChangeSelected((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the selected bit and returns true, asking for a rebind; any other id is
     * ignored.
     */
    private boolean onChangeSelected(MutableLiveData<ArticleTag> Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        ArticleTag item = mItem;
        boolean booleanValueOfSelected = false;
        MutableLiveData<ArticleTag> selected = mSelected;
        java.lang.String tagItemToString = null;
        ArticleTag selectedGetValue = null;

        // 0x7 covers every bit because the selection check depends on both the item and the
        // LiveData. The check uses ==, so an equal but distinct tag object does not count as
        // selected, and a null item with a null or absent value counts as selected.
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a selection change alone leaves flags at 0x1; 0x1 & 0x7 redoes the
                // comparison, but 0x1 & 0x6 is zero, so the headline text is neither recomputed
                // nor rewritten.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.toString()
                        tagItemToString = item.toString();
                    }
                }
                // read selected.getValue()
                selectedGetValue = (selected != null) ? selected.getValue() : null;


                // read item == selected.getValue()
                booleanValueOfSelected = (item) == (selectedGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The headline shows the tag's toString(); a null item sets null text.
            TextViewBindingAdapter.setText(this.headline, tagItemToString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This toggles the indicator view's selected state, which any state-dependent drawable
            // on that view can react to.
            this.mboundView2.setSelected(booleanValueOfSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
