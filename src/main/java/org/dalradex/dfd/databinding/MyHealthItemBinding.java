/*
 * Gives typed access to one my_health_item row: a headline TextView, a startLine Guideline, and
 * two bound values, a MyHealthViewModel.MyHealthItem and a CategoryClickListener. The setters are
 * abstract, and MyHealthItemBindingImpl stores their arguments in mItem and mCategoryClick, which
 * the getters return.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.home.CategoryClickListener;
import org.dalradex.dfd.ui.myhealth.MyHealthViewModel;
import org.dalradex.sclmychart.R;

public abstract class MyHealthItemBinding extends ViewDataBinding {
  public final TextView headline;

  public final Guideline startLine;

  /**
   * Null until setItem runs; the row's views take their content from it when bindings execute.
   */
  protected MyHealthViewModel.MyHealthItem mItem;

  /**
   * Read when a click happens rather than copied into a view, so a replaced listener takes effect
   * on the next click.
   */
  protected CategoryClickListener mCategoryClick;

  protected MyHealthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline, Guideline startLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.startLine = startLine;
  }

  public abstract void setItem(MyHealthViewModel.MyHealthItem item);

  public MyHealthViewModel.MyHealthItem getItem() {
    return mItem;
  }

  public abstract void setCategoryClick(CategoryClickListener categoryClick);

  public CategoryClickListener getCategoryClick() {
    return mCategoryClick;
  }

  /**
   * Inside a RecyclerView adapter, attachToRoot must be false, since RecyclerView adds child views
   * itself.
   */
  public static MyHealthItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHealthItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MyHealthItemBinding>inflateInternal(inflater, R.layout.my_health_item, root, attachToRoot, component);
  }

  public static MyHealthItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHealthItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MyHealthItemBinding>inflateInternal(inflater, R.layout.my_health_item, null, false, component);
  }

  public static MyHealthItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHealthItemBinding bind(View view, Object component) {
    return (MyHealthItemBinding)bind(component, view, R.layout.my_health_item);
  }
}
