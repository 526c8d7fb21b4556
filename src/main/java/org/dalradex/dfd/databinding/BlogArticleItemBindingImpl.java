/*
 * Connects the blog article item layout to its two variables through dirty bits. Each setter
 * stores its value, sets its bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later copies and clears the bits, then updates only the views tied to the bits
 * that were set. The article drives the image, headline and categories text, and the read flag
 * drives the read marker. The constructor calls invalidateAll, which sets a separate bit that both
 * update masks include, so the first pass fills every view.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syladex.scldata.data.model.Article;

import org.dalradex.dfd.ui.binding.ArticleImageBinder;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.sclmychart.R;

public class BlogArticleItemBindingImpl extends BlogArticleItemBinding {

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
    private final CardView mboundView0;

    /**
     * mapBindings collects the five views of the layout into an array: index 0 is the card root, 1
     * the article image, 2 the read image, 3 the headline and 4 the categories text.
     */
    public BlogArticleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlogArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because neither variable is observed on its own; new values
        // arrive only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears each mapped view's tag; setRootTag then tags the root so the binding can later be
        // found from that view.
        this.articleImage.setTag(null);
        this.categories.setTag(null);
        this.headline.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.readImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the full-refresh bit, and both masks in
                // executeBindings (0x5 and 0x6) contain it.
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
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        if (BR.item == variableId) {
            setItem((Article) variable);
        }
        else if (BR.isRead == variableId) {
            setIsRead((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Article Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the article; it is set under the lock because executeBindings reads
            // and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setIsRead(@Nullable Boolean IsRead) {
        this.mIsRead = IsRead;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isRead);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a setter that runs during this pass sets a bit
            // that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article item = mItem;
        java.lang.String itemJoinBlogCategories = null;
        java.lang.String itemHeadline = null;
        Boolean isRead = mIsRead;
        boolean isReadBoolean0 = false;

        // Mask 0x5 is the article bit plus the full-refresh bit. Example: after only setItem the
        // flags are 0x1, so 0x1 & 0x5 is nonzero and the texts and image update, while 0x1 & 0x6
        // is zero and the read marker is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null article leaves both strings null, so both texts are set to null and the
                // image binder receives a null article.
                if (item != null) {
                    // read item.getHeadline()
                    itemHeadline = item.getHeadline();
                    // read item.joinBlogCategories()
                    itemJoinBlogCategories = item.joinBlogCategories();
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset read state is shown the same way
        // as unread.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(isRead)
                isReadBoolean0 = ViewDataBinding.safeUnbox(isRead);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder drawable is looked up again on each pass through this branch and
            // handed to the image binder along with the article.
            ArticleImageBinder.setArticleImage(this.articleImage, item, AppCompatResources.getDrawable(articleImage.getContext(), R.drawable.ic_article_placeholder));
            TextViewBindingAdapter.setText(this.categories, itemJoinBlogCategories);
            TextViewBindingAdapter.setText(this.headline, itemHeadline);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setReadVisibility(this.readImage, isReadBoolean0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isRead
        flag 2 (0x4L): null
    flag mapping end*/
}
