/*
 * Exposes the two text views of the sign_in_or_signup_verbose layout, plus static factories that
 * either inflate that layout or bind a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component on. Both inflating paths reach
 * ViewDataBinding.inflateInternal with the verbose layout's resource id, which picks the concrete
 * binding class.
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

import org.dalradex.sclmychart.R;

/**
 * Binding for sign_in_or_signup_verbose: the longer sign-in and sign-up links of My Health.
 */
public abstract class SignInOrSignupVerboseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView unauthTextSignin;

  @NonNull
  public final android.widget.TextView unauthTextSignup;

  /**
   * The concrete binding passes in views it has already located; the local field count sets how
   * many observable fields the base class tracks.
   */
  protected SignInOrSignupVerboseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView unauthTextSignin, android.widget.TextView unauthTextSignup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unauthTextSignin = unauthTextSignin;
    this.unauthTextSignup = unauthTextSignup;
  }

  @NonNull
  public static SignInOrSignupVerboseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInOrSignupVerboseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInOrSignupVerboseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root lends only its layout parameters, and attaching the view is
    // left to the caller.
    return ViewDataBinding.<SignInOrSignupVerboseBinding>inflateInternal(inflater, R.layout.sign_in_or_signup_verbose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SignInOrSignupVerboseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply to the root view.
    return ViewDataBinding.<SignInOrSignupVerboseBinding>inflateInternal(inflater, R.layout.sign_in_or_signup_verbose, null, false, component);
  }

  public static SignInOrSignupVerboseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInOrSignupVerboseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from sign_in_or_signup_verbose, since that layout
    // id is what the lookup uses.
    return (SignInOrSignupVerboseBinding)bind(component, view, R.layout.sign_in_or_signup_verbose);
  }
}
