/*
 * Holds typed references to the views of the provider review layout (two guidelines, three text
 * views, a rating bar and two recycler views) and the ProviderDetailViewModel they show, and
 * offers static factories that inflate or attach to that layout. Every inflate and bind overload
 * ends in a ViewDataBinding call keyed on R.layout.provider_review_layout, and the overloads
 * without a component argument pass DataBindingUtil's default component. The concrete subclass's
 * setViewModel writes mViewModel, and getViewModel reads it back.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

/**
 * Abstract so that ProviderReviewLayoutBindingImpl can supply setViewModel and the rebinding
 * logic; the view fields are final and set once in the constructor.
 */
public abstract class ProviderReviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final TextView ratingAndReviewCounts;

  @NonNull
  public final TextView ratingAverage;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RecyclerView reviewFacetList;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final Guideline startGutter;

  /**
   * Written only through the subclass's setViewModel and read by its executeBindings; null until a
   * view model is set.
   */
  @Bindable
  protected ProviderDetailViewModel mViewModel;

  /**
   * The subclass passes views taken from fixed slots of its mapped bindings array, so adding or
   * reordering a view here means changing that mapping too; _localFieldCount is how many
   * observable slots the subclass tracks.
   */
  protected ProviderReviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGutter, TextView ratingAndReviewCounts, TextView ratingAverage,
      AppCompatRatingBar ratingBar, RecyclerView reviewFacetList, TextView reviewLabel,
      RecyclerView reviewList, Guideline startGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGutter = endGutter;
    this.ratingAndReviewCounts = ratingAndReviewCounts;
    this.ratingAverage = ratingAverage;
    this.ratingBar = ratingBar;
    this.reviewFacetList = reviewFacetList;
    this.reviewLabel = reviewLabel;
    this.reviewList = reviewList;
    this.startGutter = startGutter;
  }

  public abstract void setViewModel(@Nullable ProviderDetailViewModel viewModel);

  @Nullable
  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProviderReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it; the cast
    // assumes that binding is this class or a subclass.
    return ((ProviderReviewLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_review_layout, root, attachToRoot, component));
  }

  @NonNull
  public static ProviderReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view has no parent until the caller
    // adds it.
    return ((ProviderReviewLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_review_layout, null, false, component));
  }

  public static ProviderReviewLayoutBinding bind(@NonNull View view) {
    // Attaches to an already inflated root of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderReviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with this layout's id; the cast holds only
    // for a view inflated from provider_review_layout.
    return (ProviderReviewLayoutBinding)bind(component, view, R.layout.provider_review_layout);
  }
}
