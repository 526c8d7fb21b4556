/*
 * Keeps an article detail screen in step with its view model. The view model's article LiveData is
 * observed, and each change, or a new view model, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and reads the current Article
 * once. It pushes the article's body HTML, banner image, tag list and headline into the views. One
 * click callback sends taps on the view-all header to whichever view model is set at the moment of
 * the tap, and invalidateAll at the end of the constructor makes the first pass bind every view
 * and attach that listener.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.Article;
import com.syladex.scldata.data.model.ArticleTag;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.article.ArticleDetailViewModel;
import org.dalradex.dfd.ui.binding.ArticleImageBinder;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.sclmychart.R;

public class ArticleDetailFragmentBindingImpl extends ArticleDetailFragmentBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding tag get slots after the tagged ones: the two gutters
     * and the divider land at 6, 7 and 8 of the nine-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leftGutter, 6);
        sViewsWithIds.put(R.id.rightGutter, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    /**
     * The root scroll view from slot 0 is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Built once in the constructor with source id 1; it is attached to the header only on a pass
     * that carries the full-invalidation bit.
     */
    @NonNull
    private final View.OnClickListener mCallback21;

    // OnClickListener Callback
    @Override
    public final void _internalCallbackOnClick(final int sourceId, @NonNull final View callbackArg) {
        // The view model is read at tap time, so a model set after the first bind still gets the
        // tap; with no model set, the tap is dropped.
        @Nullable final ArticleDetailViewModel viewModel = mViewModel;
        final boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.onViewAllClick();
        }
    }

    public ArticleDetailFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: tagged views 0 to 5 plus the three id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ArticleDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here the article LiveData at slot 0. The
        // casts follow slot order, e.g. slot 5 is the WebView body and slot 1 the headline text.
        super(bindingComponent, root, 1
            , (WebView) bindings[5]
            , (ImageView) bindings[2]
            , (View) bindings[8]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Binding tags set by the layout are cleared once mapping has found the views, before the
        // root is tagged.
        this.articleBody.setTag(null);
        this.bannerImage.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tagLayout.setTag(null);
        this.topics.setTag(null);
        this.viewAllHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ClickCallback(this, 1);
        // Leaves only the invalidateAll bit set, so the first executeBindings does everything,
        // including attaching mCallback21.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x4 alone still passes the 0x7 mask, so every view
                // is rebound and the listener reattached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do; the lock matches the one used by
        // every writer of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the view model's returns false, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        // 21 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((ArticleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleDetailViewModel ViewModel) {
        // The field is written before the bit is set, so the next pass reads the new model; bit
        // 0x2 makes executeBindings fetch its article LiveData again and move the observer onto
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the article LiveData registered in executeBindings, is watched;
        // other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticle((MutableLiveData<Article>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticle(MutableLiveData<Article> ViewModelArticle, int fieldId) {
        // Field id 0 means the LiveData value itself changed; the method sets bit 0x1, and
        // returning true makes the base class request a rebind.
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
        // Copying and zeroing the flags in one locked step means bits set while this pass runs
        // stay for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringArticleContentCopy = null;
        java.lang.String javaLangStringArticleHeadline = null;
        List<ArticleTag> comSyladexScldataDataModelArticleBlogCategories = null;
        java.lang.String javaLangStringArticleInteriorBanner = null;
        Article comSyladexScldataDataModelArticle = null;
        ArticleDetailViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change rereads the whole chain; a null view model,
        // LiveData or article leaves all four values null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.article
                LiveData<Article> viewModelArticle = null;
                if (viewModel != null) {
                    // read viewModel.article()
                    viewModelArticle = viewModel.getArticle();
                }


                // Registering on every pass moves the observer to whatever LiveData the current
                // view model returns, or drops it when that is null.
                updateLiveDataRegistration(0, viewModelArticle);


                if (viewModelArticle != null) {
                    // read viewModel.article.getValue()
                    comSyladexScldataDataModelArticle = viewModelArticle.getValue();
                }


                if (comSyladexScldataDataModelArticle != null) {
                    // read viewModel.article.getValue().getHeadline()
                    javaLangStringArticleHeadline = comSyladexScldataDataModelArticle.getHeadline();
                    // read viewModel.article.getValue().getBlogCategories()
                    comSyladexScldataDataModelArticleBlogCategories = comSyladexScldataDataModelArticle.getBlogCategories();
                    // read viewModel.article.getValue().getInteriorBanner()
                    javaLangStringArticleInteriorBanner = comSyladexScldataDataModelArticle.getInteriorBanner();
                    // read viewModel.article.getValue().getContentCopy()
                    javaLangStringArticleContentCopy = comSyladexScldataDataModelArticle.getContentCopy();
                }
        }
        // All four views share one mask, so an article change rebinds body, banner, tags and
        // headline together; e.g. a new view model with no article yet sends null to each adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setHtmlContent(this.articleBody, javaLangStringArticleContentCopy);
            ArticleImageBinder.bindImage(this.bannerImage, javaLangStringArticleInteriorBanner, null);
            BindingAdapters.setTags(this.tagLayout, comSyladexScldataDataModelArticleBlogCategories);
            TextViewBindingAdapter.setText(this.topics, javaLangStringArticleHeadline);
            // The headline also serves as the banner image's content description.
            if(getBuildSdkInt() >= 4) {
                this.bannerImage.setContentDescription(javaLangStringArticleHeadline);
            }
        }
        // Only a full invalidation attaches the click listener; a new view model (0x2) does not
        // need it, because the callback reads mViewModel itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.viewAllHeader.setOnClickListener(mCallback21);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.article
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
