/*
 * Binds one my_health_item row: the item's category goes to headline, the category's ordinal to
 * the startLine indent, and isUnderRecommendation to the selected state of a plain View, while
 * clicks on the inner container go to the category listener. Setters set a bit in mDirtyFlags and
 * ask for a rebind. executeBindings later snapshots and clears the bits and updates only the views
 * whose inputs changed. One ClickCallback is attached once and reads mItem and mCategoryClick only
 * when a click happens.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.home.CategoryClickListener;
import org.dalradex.dfd.ui.myhealth.MyHealthViewModel;

public class MyHealthItemBindingImpl extends MyHealthItemBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Receives mCallback59 in executeBindings, so taps on this container reach the click handler.
     */
    private final ConstraintLayout mboundView2;
    private final View mboundView4;
    // listeners
    private final View.OnClickListener mCallback59;

    public MyHealthItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of bound slots, indices 0 to 4: 0 the root, 1 startLine, 2 and 4 the
        // unnamed views, 3 headline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyHealthItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (Guideline) bindings[1]
            );
        this.headline.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.startLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x4 covers both branches of
                // executeBindings: 0x4 & 0x5 = 0x4 and 0x4 & 0x4 = 0x4.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a generic caller can tell the variable is not
        // declared by this layout.
        if (BR.item == variableId) {
            setItem((MyHealthViewModel.MyHealthItem) variable);
        }
        else if (BR.categoryClick == variableId) {
            setCategoryClick((CategoryClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(MyHealthViewModel.MyHealthItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Worked example: 0x1 & 0x5 = 0x1, so the three item views refresh, while 0x1 & 0x4 =
            // 0 leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setCategoryClick(CategoryClickListener CategoryClick) {
        this.mCategoryClick = CategoryClick;
        synchronized(this) {
            // 0x2 drives no view update, since the listener is read at click time; it still makes
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.categoryClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running after this sets a fresh bit for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MyHealthViewModel.MyHealthItem item = mItem;
        // item.getCategory()
        MyHealthViewModel.Category itemCategory = null;
        int itemCategoryOrdinal = 0;
        // item.isUnderRecommendation()
        boolean itemIsUnderRecommendation = false;

        // A null item, or a null category, leaves category null, ordinal 0 and not selected, and
        // the views get these rather than keeping old values.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.getCategory()
                    itemCategory = item.getCategory();
                    // read item.isUnderRecommendation()
                    itemIsUnderRecommendation = item.isUnderRecommendation();
                }

                // The indent is the enum ordinal: a category declared third gives 2, so reordering
                // the Category constants changes every row's indent.
                if (itemCategory != null) {
                    // read item.getCategory().ordinal()
                    itemCategoryOrdinal = itemCategory.ordinal();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setCategoryName(this.headline, itemCategory);
            this.mboundView4.setSelected(itemIsUnderRecommendation);
            BindingAdapters.setCategoryIndent(this.startLine, itemCategoryOrdinal);
        }
        // Only a full rebind attaches the listener; being one fixed object, it needs no
        // re-attaching when the item or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // categoryClick
        CategoryClickListener categoryClick = mCategoryClick;
        // categoryClick != null
        boolean categoryClickJavaLangObjectNull = false;
        // item
        MyHealthViewModel.MyHealthItem item = mItem;


        categoryClickJavaLangObjectNull = (categoryClick) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // A click does nothing unless both the item and the listener are set; the category comes
        // from the item at click time and may be null.
        if (itemJavaLangObjectNull) {


            if (categoryClickJavaLangObjectNull) {




                categoryClick.onCategoryClick(item.getCategory());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
