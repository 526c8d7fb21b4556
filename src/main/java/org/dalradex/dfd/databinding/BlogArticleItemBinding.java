/*
 * Declares the abstract binding type for the blog article list item: direct references to the
 * item's article image, categories text, headline text and read marker, plus two bindable
 * variables, the article and its read state. Instances come from the static inflate and bind
 * factories, which point the data-binding runtime at the blog_article_item layout. setItem and
 * setIsRead are abstract, so the subclass decides how each value reaches the views.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syladex.scldata.data.model.Article;

import org.dalradex.sclmychart.R;

public abstract class BlogArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView categories;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView readImage;

  /**
   * Returned by getItem; only the subclass setter assigns it and schedules the views to refresh.
   */
  @Bindable
  protected Article mItem;

  /**
   * Boxed so it can be null; a null value is turned into false before it reaches the read marker.
   */
  @Bindable
  protected Boolean mIsRead;

  protected BlogArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleImage, TextView categories, TextView headline, ImageView readImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImage = articleImage;
    this.categories = categories;
    this.headline = headline;
    this.readImage = readImage;
  }

  public abstract void setItem(@Nullable Article item);

  @Nullable
  public Article getItem() {
    return mItem;
  }

  public abstract void setIsRead(@Nullable Boolean isRead);

  @Nullable
  public Boolean getIsRead() {
    return mIsRead;
  }

  /**
   * Uses the default binding component and passes no parent, so the returned root is not attached
   * anywhere and the caller must add getRoot() to a parent.
   */
  @NonNull
  public static BlogArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlogArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is only used to
    // size the view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlogArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlogArticleItemBinding>inflateInternal(inflater, R.layout.blog_article_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlogArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlogArticleItemBinding>inflateInternal(inflater, R.layout.blog_article_item, null, false, component);
  }

  /**
   * Binds a view that has already been inflated; that view must come from the blog_article_item
   * layout.
   */
  public static BlogArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlogArticleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlogArticleItemBinding)bind(component, view, R.layout.blog_article_item);
  }
}
