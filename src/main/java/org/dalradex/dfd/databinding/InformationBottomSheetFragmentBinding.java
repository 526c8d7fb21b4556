/*
 * Gives typed access to the views with ids in information_bottom_sheet_fragment: three TextViews
 * and two guidelines. It declares no view-model variable, so nothing here supplies data or
 * listeners to these views; callers work with them through the public fields. Instances come from
 * the inflate overloads for the fixed layout id, or from bind on a view already inflated from that
 * layout.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public abstract class InformationBottomSheetFragmentBinding extends ViewDataBinding {
  public final TextView btnCancel;

  public final TextView contactUs;

  public final TextView faqs;

  public final Guideline leftGutter;

  public final Guideline rightGutter;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views must arrive in the listed order,
   * because each is assigned to the field of the same name.
   */
  protected InformationBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView contactUs, TextView faqs,
      Guideline leftGutter, Guideline rightGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.contactUs = contactUs;
    this.faqs = faqs;
    this.leftGutter = leftGutter;
    this.rightGutter = rightGutter;
  }

  /**
   * Inflates detached, with no parent, by way of the two-argument overload.
   */
  public static InformationBottomSheetFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static InformationBottomSheetFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationBottomSheetFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InformationBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.information_bottom_sheet_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static InformationBottomSheetFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<InformationBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.information_bottom_sheet_fragment, null, false, component);
  }

  /**
   * The view should be the root inflated from information_bottom_sheet_fragment, because the
   * layout id below selects the binding class.
   */
  public static InformationBottomSheetFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InformationBottomSheetFragmentBinding bind(View view,
      Object component) {
    return (InformationBottomSheetFragmentBinding)bind(component, view, R.layout.information_bottom_sheet_fragment);
  }
}
