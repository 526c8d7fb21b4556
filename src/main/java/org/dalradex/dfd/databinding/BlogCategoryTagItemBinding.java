/*
 * Declares the abstract binding type for a category tag item: one headline text view and one
 * bindable ArticleTag. The static inflate and bind factories target the blog_category_tag_item
 * layout and leave construction to the data-binding runtime. The subclass supplies setItem, which
 * refreshes the headline text.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syladex.scldata.data.model.ArticleTag;

import org.dalradex.sclmychart.R;

public abstract class BlogCategoryTagItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headline;

  /**
   * Returned by getItem; only the subclass setter assigns it.
   */
  @Bindable
  protected ArticleTag mItem;

  protected BlogCategoryTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
  }

  public abstract void setItem(@Nullable ArticleTag item);

  @Nullable
  public ArticleTag getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is not attached to
   * anything.
   */
  @NonNull
  public static BlogCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlogCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variants take an explicit component; the non-deprecated overloads pass the default
   * one.
   */
  @NonNull
  @Deprecated
  public static BlogCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlogCategoryTagItemBinding>inflateInternal(inflater, R.layout.blog_category_tag_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlogCategoryTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlogCategoryTagItemBinding>inflateInternal(inflater, R.layout.blog_category_tag_item, null, false, component);
  }

  /**
   * The view must come from the blog_category_tag_item layout.
   */
  public static BlogCategoryTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlogCategoryTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlogCategoryTagItemBinding)bind(component, view, R.layout.blog_category_tag_item);
  }
}
