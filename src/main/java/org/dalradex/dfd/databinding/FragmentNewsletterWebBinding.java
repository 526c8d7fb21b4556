/*
 * Base binding type for the newsletter web layout. It holds the WebView and an
 * ArticleListViewModel reference and offers static inflate and bind factories, all tied to
 * fragment_newsletter_web. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so those carry
 * every call.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.sclmychart.R;

@SuppressWarnings("unchecked")
public abstract class FragmentNewsletterWebBinding extends ViewDataBinding {
    @NonNull
    public final WebView subscribeWebView;

    /**
     * Protected so the concrete subclass's setViewModel can store it; getViewModel only returns it
     * and may give null.
     */
    protected ArticleListViewModel mViewModel;

    protected FragmentNewsletterWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView subscribeWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscribeWebView = subscribeWebView;
    }

    public abstract void setViewModel(@Nullable ArticleListViewModel ViewModel);

    @Nullable
    public ArticleListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, the inflated view is added to root; otherwise root only provides
     * layout parameters.
     */
    public static FragmentNewsletterWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsletterWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_newsletter_web, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewsletterWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsletterWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout parameters that need a parent are not resolved.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_newsletter_web, null, false, bindingComponent);
    }
    public static FragmentNewsletterWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewsletterWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (FragmentNewsletterWebBinding)bind(bindingComponent, view, R.layout.fragment_newsletter_web);
    }
}
