/*
 * Exposes the two text views of the sign_in_or_signup layout, plus static ways to get a binding
 * for it, either by inflating the layout fresh or by binding a view already inflated from it. Each
 * overload without a component argument forwards to one that passes DataBindingUtil's default
 * component. The inflating overloads end in ViewDataBinding.inflateInternal with this layout's
 * resource id, which builds the concrete binding.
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
 * Binding for sign_in_or_signup: the sign-in and sign-up links shown to signed-out users.
 */
public abstract class SignInOrSignupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView unauthTextSignin;

  @NonNull
  public final android.widget.TextView unauthTextSignup;

  /**
   * Called by the concrete binding with views it has already looked up; the local field count
   * tells the base class how many observable fields to track.
   */
  protected SignInOrSignupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView unauthTextSignin, android.widget.TextView unauthTextSignup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unauthTextSignin = unauthTextSignin;
    this.unauthTextSignup = unauthTextSignup;
  }

  @NonNull
  public static SignInOrSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignInOrSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInOrSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // to a parent itself.
    return ViewDataBinding.<SignInOrSignupBinding>inflateInternal(inflater, R.layout.sign_in_or_signup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SignInOrSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root view is inflated without a parent's layout parameters.
    return ViewDataBinding.<SignInOrSignupBinding>inflateInternal(inflater, R.layout.sign_in_or_signup, null, false, component);
  }

  public static SignInOrSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInOrSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sign_in_or_signup, since the binding is looked
    // up by that layout id.
    return (SignInOrSignupBinding)bind(component, view, R.layout.sign_in_or_signup);
  }
}
