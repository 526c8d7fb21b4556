/*
 * Declares the abstract binding type for a blog category row: one headline text view plus two
 * bindable variables, the tag shown in the row and a MutableLiveData holding the selected tag. The
 * static inflate and bind factories target the blog_category_item layout. The abstract setters let
 * the subclass compare the row's tag with the selected value whenever either one changes.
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
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.ArticleTag;

import org.dalradex.sclmychart.R;

public abstract class BlogCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headline;

  @Bindable
  protected ArticleTag mItem;

  /**
   * Held as the LiveData itself rather than its value, so the subclass can observe it and redraw
   * the row whenever the selection changes.
   */
  @Bindable
  protected MutableLiveData<ArticleTag> mSelected;

  protected BlogCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
  }

  public abstract void setItem(@Nullable ArticleTag item);

  @Nullable
  public ArticleTag getItem() {
    return mItem;
  }

  public abstract void setSelected(@Nullable MutableLiveData<ArticleTag> selected);

  @Nullable
  public MutableLiveData<ArticleTag> getSelected() {
    return mSelected;
  }

  /**
   * Uses the default binding component and no parent, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static BlogCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take an explicit component; the other overloads pass DataBindingUtil's
    // default one.
    return ViewDataBinding.<BlogCategoryItemBinding>inflateInternal(inflater, R.layout.blog_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlogCategoryItemBinding>inflateInternal(inflater, R.layout.blog_category_item, null, false, component);
  }

  /**
   * The view must come from the blog_category_item layout.
   */
  public static BlogCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlogCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlogCategoryItemBinding)bind(component, view, R.layout.blog_category_item);
  }
}
