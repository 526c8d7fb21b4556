/*
 * Shows one SubRating on three views: the metric name as text, the average rating as stars, and
 * the same average formatted through the rating_average string resource. setItem sets bit 0x1 and
 * requests a pass, and invalidateAll sets 0x2. executeBindings rewrites all three views whenever
 * either bit is set.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

/**
 * One rated metric of a provider: its name, the stars and the average in words.
 */
public class SubratingItemBindingImpl extends SubratingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SubratingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 holds the root, 1 the metric, 2 the rating bar and 3 the average. That is
        // why bindings[3] comes first below, since the base constructor takes the average first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubratingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.average.setTag(null);
        this.metric.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 rather than ORing is enough, because the 0x3 mask in executeBindings
            // matches it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((com.syladex.scldata.data.model.SubRating) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.syladex.scldata.data.model.SubRating item) {
        this.mItem = item;
        synchronized(this) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the item bit and the invalidate-all bit, so a new item or a full
        // invalidation refreshes all three views together.
        if ((dirtyFlags & 0x3L) != 0) {
            Double rating = mItem == null ? null : mItem.getAverageRating();
            // A null item and a null average both become 0 stars. For example, an average of 3.5
            // gives stars 3.5f, and the bar is set to 3.5.
            float stars = rating == null ? 0f : rating.floatValue();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metric, mItem == null ? null : mItem.getMetric());
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, stars);
            // The format receives the float, not the Double, so a missing average appears as 0 in
            // the text just as it does on the bar.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.average,
                    this.average.getResources().getString(R.string.rating_average, stars));
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x2; the methods read
     * and write it only inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
