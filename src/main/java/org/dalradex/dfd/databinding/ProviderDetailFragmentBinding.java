/*
 * Declares the public view fields and the inflate and bind entry points for the
 * provider_detail_fragment layout, leaving setViewModel to a subclass. Every factory method routes
 * to inflateInternal or bind with that layout id, supplying DataBindingUtil's default component
 * when none is given.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderDetailFragmentBinding extends ViewDataBinding {
  public final TextView acceptingNewPatients;

  public final ImageView backIconImage;

  public final TextView bookAppointment;

  public final ConstraintLayout providerHeaderConstraintLayout;

  public final TextView providerName;

  public final RecyclerView providerRecycler;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until a model is set.
   */
  protected ProviderDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is handed straight
   * to ViewDataBinding.
   */
  protected ProviderDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptingNewPatients, ImageView backIconImage, TextView bookAppointment,
      ConstraintLayout providerHeaderConstraintLayout, TextView providerName,
      RecyclerView providerRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptingNewPatients = acceptingNewPatients;
    this.backIconImage = backIconImage;
    this.bookAppointment = bookAppointment;
    this.providerHeaderConstraintLayout = providerHeaderConstraintLayout;
    this.providerName = providerName;
    this.providerRecycler = providerRecycler;
  }

  public abstract void setViewModel(ProviderDetailViewModel viewModel);

  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static ProviderDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  public static ProviderDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on this layout id producing a binding of this type.
    return (ProviderDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_detail_fragment, parent, attachToParent, component);
  }

  @Deprecated
  public static ProviderDetailFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ProviderDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_detail_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ProviderDetailFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderDetailFragmentBinding bind(View view,
      Object component) {
    return (ProviderDetailFragmentBinding)bind(component, view, R.layout.provider_detail_fragment);
  }
}
