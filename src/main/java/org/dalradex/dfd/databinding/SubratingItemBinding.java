/*
 * Declares the binding for subrating_item: three views showing one SubRating, a bindable item slot
 * with a getter, and an abstract setter implemented by the concrete class. Static inflate and bind
 * methods produce the binding. The overloads without a component argument supply DataBindingUtil's
 * default component, and the inflating ones end in inflateInternal with the subrating_item layout
 * id.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syladex.scldata.data.model.SubRating;

import org.dalradex.sclmychart.R;

/**
 * Binding for subrating_item: one rated metric of a provider's reviews.
 */
public abstract class SubratingItemBinding extends ViewDataBinding {
  /**
   * The SubRating being shown; marked bindable so setItem can announce changes under BR.item.
   */
  @Bindable
  protected SubRating mItem;

  /**
   * Shows the average as text produced from a string resource.
   */
  @NonNull
  public final android.widget.TextView average;

  @NonNull
  public final android.widget.TextView metric;

  /**
   * Shows the same average as stars.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;

  /**
   * Parameters arrive in the order average, metric, ratingBar, and the concrete class must pass
   * its looked-up views in exactly that order.
   */
  protected SubratingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView average, android.widget.TextView metric, androidx.appcompat.widget.AppCompatRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.average = average;
    this.metric = metric;
    this.ratingBar = ratingBar;
  }

  /**
   * Implementations store the item, set its dirty bit and schedule a pass; null is allowed and
   * shows as an empty rating.
   */
  public abstract void setItem(@Nullable SubRating item);

  @Nullable
  public SubRating getItem() {
    // Returns the item most recently set, or null before the first call.
    return mItem;
  }

  @NonNull
  public static SubratingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubratingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubratingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, as a list adapter usually
    // needs when building item views.
    return ViewDataBinding.<SubratingItemBinding>inflateInternal(inflater, R.layout.subrating_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubratingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubratingItemBinding>inflateInternal(inflater, R.layout.subrating_item, null, false, component);
  }

  public static SubratingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubratingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from subrating_item, because that layout id drives
    // the lookup.
    return (SubratingItemBinding)bind(component, view, R.layout.subrating_item);
  }
}
