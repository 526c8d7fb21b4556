/*
 * Exposes the count label of the walk_in_header_item layout and the int that is bound to it. The
 * static inflate and bind methods create or attach a binding for that layout, and use the default
 * binding component when none is given. setItem is abstract, so a subclass stores the count and
 * refreshes the label.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public abstract class WalkInHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView walkinCount;

  /**
   * Holds 0 until setItem is called.
   */
  protected int mItem;

  protected WalkInHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView walkinCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walkinCount = walkinCount;
  }

  public abstract void setItem(int item);

  public int getItem() {
    return mItem;
  }

  @NonNull
  public static WalkInHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkInHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.walk_in_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view.
   */
  @NonNull
  public static WalkInHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalkInHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalkInHeaderItemBinding>inflateInternal(inflater, R.layout.walk_in_header_item, null, false, component);
  }

  public static WalkInHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalkInHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalkInHeaderItemBinding)bind(component, view, R.layout.walk_in_header_item);
  }
}
