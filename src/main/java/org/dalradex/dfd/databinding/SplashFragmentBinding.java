/*
 * Declares the binding for splash_fragment: a view-model slot with a getter and an abstract setter
 * that the concrete class implements. It also provides static inflate and bind entry points.
 * Overloads without a component use DataBindingUtil's default one, and both inflating paths finish
 * in inflateInternal with the splash_fragment layout id.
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

import org.dalradex.dfd.ui.splash.SplashViewModel;

import org.dalradex.sclmychart.R;

/**
 * Binding for splash_fragment: the splash screen, bound to its view model.
 */
public abstract class SplashFragmentBinding extends ViewDataBinding {
  /**
   * Marked bindable so a change can be announced under BR.viewModel; only the concrete
   * setViewModel writes it.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  protected SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a pass; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    // Returns the last model set, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters, and the caller attaches the
    // view.
    return ViewDataBinding.<SplashFragmentBinding>inflateInternal(inflater, R.layout.splash_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SplashFragmentBinding>inflateInternal(inflater, R.layout.splash_fragment, null, false, component);
  }

  public static SplashFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from splash_fragment, because the lookup uses
    // that layout id.
    return (SplashFragmentBinding)bind(component, view, R.layout.splash_fragment);
  }
}
