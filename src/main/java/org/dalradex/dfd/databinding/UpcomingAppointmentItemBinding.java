/*
 * Connects the upcoming_appointment_item layout to an UpcomingAppointmentViewModel and exposes its
 * sixteen views. These are the date and time texts, the doctor image, name and location, the visit
 * type icon and text, two buttons, and the layout structure: the card, the guidelines, the
 * divider, the inner text container and the root frame. The static inflate and bind methods build
 * the binding for this layout id. The concrete subclass stores the view model in mDbViewModel, and
 * getDbViewModel reads it back.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel;
import org.dalradex.sclmychart.R;

public abstract class UpcomingAppointmentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView apptDay;

  @NonNull
  public final TextView apptMonth;

  @NonNull
  public final TextView apptTime;

  @NonNull
  public final MaterialButton btnEcheckin;

  @NonNull
  public final MaterialButton btnSeeDetails;

  /**
   * Typed as a plain View, so nothing beyond View methods is available on the divider without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView drImage;

  @NonNull
  public final TextView drLocation;

  @NonNull
  public final TextView drName;

  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final ConstraintLayout textViews;

  @NonNull
  public final MaterialCardView upcomingAppointmentCard;

  /**
   * This is the layout's root frame, the same view the binding was created for, so its width can
   * be set from the binding.
   */
  @NonNull
  public final FrameLayout upcomingAppointmentRoot;

  @NonNull
  public final ImageView visitTypeImg;

  @NonNull
  public final TextView visitTypeTxt;

  /**
   * Null until setDbViewModel is called. The subclass reads it both while binding and when a
   * button is clicked.
   */
  protected UpcomingAppointmentViewModel mDbViewModel;

  protected UpcomingAppointmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView apptDay, TextView apptMonth, TextView apptTime,
      MaterialButton btnEcheckin, MaterialButton btnSeeDetails, View divider, ImageView drImage,
      TextView drLocation, TextView drName, Guideline leftGutter, Guideline rightGutter,
      ConstraintLayout textViews, MaterialCardView upcomingAppointmentCard,
      FrameLayout upcomingAppointmentRoot, ImageView visitTypeImg, TextView visitTypeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptDay = apptDay;
    this.apptMonth = apptMonth;
    this.apptTime = apptTime;
    this.btnEcheckin = btnEcheckin;
    this.btnSeeDetails = btnSeeDetails;
    this.divider = divider;
    this.drImage = drImage;
    this.drLocation = drLocation;
    this.drName = drName;
    this.leftGutter = leftGutter;
    this.rightGutter = rightGutter;
    this.textViews = textViews;
    this.upcomingAppointmentCard = upcomingAppointmentCard;
    this.upcomingAppointmentRoot = upcomingAppointmentRoot;
    this.visitTypeImg = visitTypeImg;
    this.visitTypeTxt = visitTypeTxt;
  }

  /**
   * Null is accepted. The texts are then cleared, and the boolean inputs to the adapters become
   * false.
   */
  public abstract void setDbViewModel(@Nullable UpcomingAppointmentViewModel dbViewModel);

  @Nullable
  public UpcomingAppointmentViewModel getDbViewModel() {
    return mDbViewModel;
  }

  @NonNull
  public static UpcomingAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the component passed in, whereas the undeprecated overloads use DataBindingUtil's
    // default component.
    return ViewDataBinding.<UpcomingAppointmentItemBinding>inflateInternal(inflater, R.layout.upcoming_appointment_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpcomingAppointmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root whose layout params are not resolved against any parent.
    return ViewDataBinding.<UpcomingAppointmentItemBinding>inflateInternal(inflater, R.layout.upcoming_appointment_item, null, false, component);
  }

  public static UpcomingAppointmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingAppointmentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of upcoming_appointment_item, since this layout id decides which
    // binding class is created.
    return (UpcomingAppointmentItemBinding)bind(component, view, R.layout.upcoming_appointment_item);
  }
}
