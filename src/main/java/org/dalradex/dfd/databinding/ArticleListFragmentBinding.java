/*
 * Declares the view fields of the article list layout and the static entry points that inflate or
 * bind it; a subclass does the view-model wiring by implementing setViewModel. The overloads
 * without a binding component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, and those call into ViewDataBinding with R.layout.article_list_fragment. mViewModel
 * is the shared state: the subclass writes it, and getViewModel returns it.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.sclmychart.R;

public abstract class ArticleListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView blogList;
    @NonNull
    public final ImageView dismissIcon;
    @NonNull
    public final Guideline leftGutter;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView newsIcon;
    @NonNull
    public final ConstraintLayout newsLetterSubscribe;
    @NonNull
    public final Guideline rightGutter;
    @NonNull
    public final RecyclerView topics;
    /**
     * Null until setViewModel runs; it is protected so the subclass's bindings and click handling
     * can read it.
     */
    protected ArticleListViewModel mViewModel;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount is how many
     * observed fields the base class tracks.
     */
    protected ArticleListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView blogList, ImageView dismissIcon, Guideline leftGutter, ConstraintLayout mainLayout,
            ImageView newsIcon, ConstraintLayout newsLetterSubscribe, Guideline rightGutter, RecyclerView topics) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blogList = blogList;
        this.dismissIcon = dismissIcon;
        this.leftGutter = leftGutter;
        this.mainLayout = mainLayout;
        this.newsIcon = newsIcon;
        this.newsLetterSubscribe = newsLetterSubscribe;
        this.rightGutter = rightGutter;
        this.topics = topics;
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ArticleListFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding attached to it; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ArticleListFragmentBinding>inflateInternal(inflater, R.layout.article_list_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ArticleListFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object bindingComponent) {
        // A null parent with attachToRoot false returns a root view that is not attached anywhere.
        return ViewDataBinding.<ArticleListFragmentBinding>inflateInternal(inflater, R.layout.article_list_fragment, null, false, bindingComponent);
    }

    /**
     * @deprecated Use {@link #bind(View)} */
    @NonNull
    @Deprecated
    public static ArticleListFragmentBinding bind(@NonNull final View rootView,
            @Nullable final Object bindingComponent) {
        // The cast holds only if rootView came from article_list_fragment, because the binding is
        // looked up by that layout id.
        return (ArticleListFragmentBinding)bind(bindingComponent, rootView, R.layout.article_list_fragment);
    }

    @NonNull
    public static ArticleListFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as the deprecated overload, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArticleListFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument overload, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArticleListFragmentBinding bind(@NonNull final View rootView) {
    // Binds an already inflated view, using the default component.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model in mViewModel and request a rebind.
     */
    public abstract void setViewModel(@Nullable ArticleListViewModel viewModel);

    @Nullable
    public ArticleListViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }
}
