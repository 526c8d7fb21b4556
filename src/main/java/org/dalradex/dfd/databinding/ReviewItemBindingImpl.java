/*
 * Binds review_item, a ConstraintLayout with date and body text views between two guidelines, to a
 * Review. setItem stores the review, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets the full-rebind bit 0x2. executeBindings copies and clears the bits under the lock and, if
 * either bit is set, writes the review's date and body into the two text views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syladex.scldata.data.model.Review;

import org.dalradex.sclmychart.R;

public class ReviewItemBindingImpl extends ReviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startGutter, 3);
        // The guidelines are found by id into slots 3 and 4; the root in slot 0 and the text views
        // in slots 1 and 2 are located through binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.endGutter, 4);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ReviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: endGutter from 4, reviewDate from 1,
        // reviewText from 2, startGutter from 3.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewDate.setTag(null);
        this.reviewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            setItem((Review) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(Review Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item and falls inside mask 0x3, so the next pass rewrites both
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review item = mItem;
        String itemReviewDate = null;
        String itemBody = null;

        // Either a new item (0x1) or a full rebind (0x2) passes this mask, so both paths read the
        // review the same way.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and the views are still updated, so the
                // previous review's text is cleared rather than kept.
                if (item != null) {
                    // read item.body
                    itemBody = item.getBody();
                    // read item.reviewDate
                    itemReviewDate = item.getReviewDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.reviewDate, itemReviewDate);
            TextViewBindingAdapter.setText(this.reviewText, itemBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
