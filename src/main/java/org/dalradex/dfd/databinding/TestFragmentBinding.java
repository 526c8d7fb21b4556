/*
 * Typed access to the views of the test_fragment layout and to a bindable TestViewModel, with
 * static entry points that inflate that layout or attach to an existing view of it. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.test_fragment,
 * passing DataBindingUtil's default component when the caller gives none. The constructor fills
 * the view fields once, and setViewModel is left abstract for a subclass to implement over
 * mViewModel.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.ui.epictestscreen.TestViewModel;
import org.dalradex.sclmychart.R;

public abstract class TestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAppointments;

  @NonNull
  public final MaterialButton btnCareTean;

  @NonNull
  public final MaterialButton btnCheckin;

  @NonNull
  public final MaterialButton btnEvisit;

  @NonNull
  public final MaterialButton btnOnDemand;

  @NonNull
  public final MaterialButton btnQuestionnaires;

  @NonNull
  public final MaterialButton btnSchedule;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final MaterialButton btnTodo;

  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final LinearLayout scheduleButtons;

  @NonNull
  public final LinearLayout testButtons;

  /**
   * Only subclasses write this field; getViewModel returns it as is, so it is null until a view
   * model is set.
   */
  @Bindable
  protected TestViewModel mViewModel;

  /**
   * The subclass passes in the views it found in the inflated hierarchy, and they are stored once
   * in final fields; _localFieldCount goes straight to the base class.
   */
  protected TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAppointments, MaterialButton btnCareTean, MaterialButton btnCheckin,
      MaterialButton btnEvisit, MaterialButton btnOnDemand, MaterialButton btnQuestionnaires,
      MaterialButton btnSchedule, MaterialButton btnSettings, MaterialButton btnTodo,
      Guideline leftGutter, Guideline rightGutter, LinearLayout scheduleButtons,
      LinearLayout testButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppointments = btnAppointments;
    this.btnCareTean = btnCareTean;
    this.btnCheckin = btnCheckin;
    this.btnEvisit = btnEvisit;
    this.btnOnDemand = btnOnDemand;
    this.btnQuestionnaires = btnQuestionnaires;
    this.btnSchedule = btnSchedule;
    this.btnSettings = btnSettings;
    this.btnTodo = btnTodo;
    this.leftGutter = leftGutter;
    this.rightGutter = rightGutter;
    this.scheduleButtons = scheduleButtons;
    this.testButtons = testButtons;
  }

  public abstract void setViewModel(@Nullable TestViewModel viewModel);

  @Nullable
  public TestViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new hierarchy is added to
   * root or root only supplies its layout parameters.
   */
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, nothing is attached, and the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, null, false, component);
  }

  public static TestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view is the root of a test_fragment hierarchy, since bind is
   * asked for that layout id.
   */
  @Deprecated
  public static TestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestFragmentBinding)bind(component, view, R.layout.test_fragment);
  }
}
