/*
 * Declares the public header views of the provider_detail_header layout and its inflate and bind
 * entry points, leaving setViewModel to a subclass. Each factory method passes that layout id to
 * inflateInternal or bind. DataBindingUtil's default component is used when none is given.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderDetailHeaderBinding extends ViewDataBinding {
  public final TextView availableSoon;

  public final TextView erCount;

  public final TextView onlineBooking;

  public final ImageView providerImage;

  public final AppCompatRatingBar ratingBar;

  public final TextView seeReviews;

  public final TextView specialty;

  public final View videoPadding;

  public final TextView videoText;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel; null until set.
   */
  protected ProviderDetailViewModel mViewModel;

  /**
   * _localFieldCount, the number of observed fields, goes straight to ViewDataBinding; the nine
   * views are kept in public final fields.
   */
  protected ProviderDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableSoon, TextView erCount, TextView onlineBooking, ImageView providerImage,
      AppCompatRatingBar ratingBar, TextView seeReviews, TextView specialty, View videoPadding,
      TextView videoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableSoon = availableSoon;
    this.erCount = erCount;
    this.onlineBooking = onlineBooking;
    this.providerImage = providerImage;
    this.ratingBar = ratingBar;
    this.seeReviews = seeReviews;
    this.specialty = specialty;
    this.videoPadding = videoPadding;
    this.videoText = videoText;
  }

  public abstract void setViewModel(ProviderDetailViewModel viewModel);

  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static ProviderDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  public static ProviderDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on this layout id yielding a binding of this type.
    return (ProviderDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_detail_header, parent, attachToParent, component);
  }

  @Deprecated
  public static ProviderDetailHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ProviderDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_detail_header, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static ProviderDetailHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderDetailHeaderBinding bind(View view, Object component) {
    return (ProviderDetailHeaderBinding)bind(component, view, R.layout.provider_detail_header);
  }
}
