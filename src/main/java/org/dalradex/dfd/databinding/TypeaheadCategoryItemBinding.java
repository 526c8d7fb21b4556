/*
 * Typed access to the typeahead_category_item layout, exposing its headerText view and a bindable
 * String item. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind for
 * R.layout.typeahead_category_item, using DataBindingUtil's default component when none is passed.
 * setItem is left abstract for a subclass.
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

import org.dalradex.sclmychart.R;

public abstract class TypeaheadCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * Written only by subclasses; it is null until an item is set, and getItem returns it unchanged.
   */
  @Bindable
  protected String mItem;

  /**
   * headerText is the view a subclass found in the inflated layout, and it is stored once in a
   * final field.
   */
  protected TypeaheadCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static TypeaheadCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypeaheadCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is not attached anywhere, so the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypeaheadCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TypeaheadCategoryItemBinding>inflateInternal(inflater, R.layout.typeahead_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TypeaheadCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TypeaheadCategoryItemBinding>inflateInternal(inflater, R.layout.typeahead_category_item, null, false, component);
  }

  public static TypeaheadCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypeaheadCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a typeahead_category_item hierarchy.
    return (TypeaheadCategoryItemBinding)bind(component, view, R.layout.typeahead_category_item);
  }
}
