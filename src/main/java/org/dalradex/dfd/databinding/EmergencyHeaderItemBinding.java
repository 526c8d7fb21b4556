/*
 * Gives typed access to the two text views of the emergency_header_item layout and carries one
 * bindable int, mItem, that the layout displays. A binding is created through the inflate
 * overloads, which all end in ViewDataBinding.inflateInternal with that layout id, or through bind
 * for a view that is already inflated. A subclass implements setItem. getItem only reads the
 * field, so it returns 0 until a value is stored.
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

public abstract class EmergencyHeaderItemBinding extends ViewDataBinding {
  @Bindable
  protected int mItem;

  @NonNull
  public final TextView erCount;

  @NonNull
  public final TextView erHeader;

  protected EmergencyHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView erCount, TextView erHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.erCount = erCount;
    this.erHeader = erHeader;
  }

  @NonNull
  public static EmergencyHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmergencyHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmergencyHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmergencyHeaderItemBinding>inflateInternal(inflater, R.layout.emergency_header_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EmergencyHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the new view detached with no parent, so the caller must add it to a view group
    // itself.
    return ViewDataBinding.<EmergencyHeaderItemBinding>inflateInternal(inflater, R.layout.emergency_header_item, null, false, component);
  }

  public static EmergencyHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmergencyHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmergencyHeaderItemBinding)bind(component, view, R.layout.emergency_header_item);
  }

  /**
   * In EmergencyHeaderItemBindingImpl this stores the value, sets the item dirty bit and schedules
   * a rebind.
   */
  public abstract void setItem(int item);

  public int getItem() {
    return mItem;
  }
}
