/*
 * Abstract binding for in_person_care_fragment that exposes the provider RecyclerView, two
 * guidelines and one InPersonCareViewModel variable. A concrete subclass such as
 * InPersonCareFragmentBindingImpl implements setViewModel and decides which views update when the
 * model changes. This class stores the references and offers inflate and bind entry points tied to
 * the fixed layout id.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.kyruus.locationSearch.InPersonCareViewModel;
import org.dalradex.sclmychart.R;

public abstract class InPersonCareFragmentBinding extends ViewDataBinding {
  public final Guideline endGutter;

  public final RecyclerView providerList;

  public final Guideline startGutter;

  /**
   * Null until setViewModel stores a model; the subclass also reads it when binding.
   */
  protected InPersonCareViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views must be passed as endGutter,
   * providerList, startGutter to land in the matching fields.
   */
  protected InPersonCareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGutter, RecyclerView providerList, Guideline startGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGutter = endGutter;
    this.providerList = providerList;
    this.startGutter = startGutter;
  }

  public InPersonCareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the subclass can mark the dependent expressions dirty as well as store the model.
   */
  public abstract void setViewModel(InPersonCareViewModel viewModel);

  /**
   * Inflates with no parent and no attachment by way of the two-argument overload below.
   */
  public static InPersonCareFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static InPersonCareFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InPersonCareFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InPersonCareFragmentBinding>inflateInternal(inflater, R.layout.in_person_care_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static InPersonCareFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<InPersonCareFragmentBinding>inflateInternal(inflater, R.layout.in_person_care_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from in_person_care_fragment, using the default binding
   * component.
   */
  public static InPersonCareFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InPersonCareFragmentBinding bind(View view, Object component) {
    return (InPersonCareFragmentBinding)bind(component, view, R.layout.in_person_care_fragment);
  }
}
