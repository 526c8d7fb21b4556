/*
 * Declares the typed holder for the covid_info_fragment layout. Each public final field is a view,
 * or a nested binding for an included layout, captured when the layout is inflated or bound. Two
 * protected fields hold the view models that a concrete subclass binds into those views. Callers
 * get an instance through the static inflate or bind methods, which go through ViewDataBinding
 * with either the default binding component or one passed in, and then set both view models
 * through the abstract setters.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.ui.util.SclButton;

/**
 * Abstract because a subclass must supply the two view-model setters. Every view field is final,
 * so the view references are fixed at construction and never reassigned.
 */
public abstract class CovidInfoFragmentBinding extends ViewDataBinding {
  /**
   * The care team section is held as a card, a frame and the RecyclerView that lists its entries.
   */
  @NonNull
  public final androidx.cardview.widget.CardView careTeamCard;

  @NonNull
  public final android.widget.FrameLayout careTeamHolder;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView careteam;

  /**
   * This is a nested binding for an included layout rather than a plain view, so the included
   * views are reached through its own fields.
   */
  @NonNull
  public final org.dalradex.dfd.databinding.CovidInfoCallDoctorBinding covidCallDoctorLayout;

  @NonNull
  public final android.widget.TextView covidDescription;

  @NonNull
  public final android.widget.ImageView covidImage;

  /**
   * Another nested binding, for the sign-in-or-sign-up included layout.
   */
  @NonNull
  public final org.dalradex.dfd.databinding.SignInOrSignupBinding covidUnauthText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout covidVaccineLayout;

  @NonNull
  public final android.widget.TextView covidVaccineText;

  @NonNull
  public final android.widget.TextView covidVaccineTitle;

  /**
   * The e-visit row is stored as its container plus its icon, chevron, title and message views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout eVisit;

  @NonNull
  public final android.widget.FrameLayout epicCareTeamFragmentHolder;

  @NonNull
  public final android.widget.ImageView evchevron;

  @NonNull
  public final android.widget.ImageView evisitIcon;

  @NonNull
  public final android.widget.TextView evisitMessage;

  @NonNull
  public final android.widget.TextView evisitTitle;

  /**
   * The find-provider views come in a plain copy and an Auth-suffixed copy, held in separate
   * fields so either variant can be reached on its own.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton findProvider;

  @NonNull
  public final com.google.android.material.button.MaterialButton findProviderAuth;

  @NonNull
  public final android.widget.TextView findProviderText;

  @NonNull
  public final android.widget.TextView findProviderTextAuth;

  @NonNull
  public final android.view.View generalInfoDivider;

  /**
   * Guidelines only position other views. Each suffix pairs a left gutter with the right gutter of
   * the same section.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline leftGutter;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline leftGutterEv;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline leftGutterFp;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline leftGutterVaccine;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline leftGutterVv;

  @NonNull
  public final android.widget.ImageView magnifier;

  @NonNull
  public final android.widget.ImageView magnifierAuth;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout providerFrame;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout providerFrameAuth;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout providerFrameLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightGutter;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightGutterEv;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightGutterFp;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightGutterVaccine;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightGutterVv;

  /**
   * Right-hand limits for the text in the e-visit and video-visit rows.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightTextBoundaryEv;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline rightTextBoundaryVv;

  /**
   * Typed as the app's own SclButton rather than a MaterialButton.
   */
  @NonNull
  public final org.dalradex.dfd.ui.util.SclButton scheduleVaccineButton;

  @NonNull
  public final android.widget.TextView scheduleWithCareTeam;

  @NonNull
  public final android.widget.TextView screenHeader;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final com.google.android.material.button.MaterialButton seeGeneralInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout unauth;

  @NonNull
  public final android.view.View videoDivider;

  @NonNull
  public final android.widget.ImageView videoIcon;

  @NonNull
  public final android.widget.TextView videoMessage;

  @NonNull
  public final android.widget.TextView videoTitle;

  /**
   * The video visit row is held the same way as the e-visit row: a container, icon, chevron,
   * title, message and a divider.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoVisit;

  @NonNull
  public final android.widget.ImageView vvchevron;

  /**
   * Stored by the subclass's setActivityViewModel and read by getActivityViewModel; it is null
   * until set.
   */
  protected org.dalradex.dfd.ui.ActivityViewModel mActivityViewModel;

  /**
   * Stored by the subclass's setViewModel and typed as the call-doctor view model; it is null
   * until set.
   */
  protected org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel mViewModel;

  /**
   * Takes the views in the order the subclass pulls them from the inflated layout and only stores
   * them. _localFieldCount is passed on as the number of observable fields the subclass will
   * track.
   */
  protected CovidInfoFragmentBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CardView careTeamCard, @NonNull FrameLayout careTeamHolder,
      @NonNull RecyclerView careteam, @NonNull CovidInfoCallDoctorBinding covidCallDoctorLayout,
      @NonNull TextView covidDescription, @NonNull ImageView covidImage,
      @NonNull SignInOrSignupBinding covidUnauthText,
      @NonNull ConstraintLayout covidVaccineLayout, @NonNull TextView covidVaccineText,
      @NonNull TextView covidVaccineTitle, @NonNull ConstraintLayout eVisit,
      @NonNull FrameLayout epicCareTeamFragmentHolder, @NonNull ImageView evchevron,
      @NonNull ImageView evisitIcon, @NonNull TextView evisitMessage,
      @NonNull TextView evisitTitle, @NonNull MaterialButton findProvider,
      @NonNull MaterialButton findProviderAuth, @NonNull TextView findProviderText,
      @NonNull TextView findProviderTextAuth, @NonNull View generalInfoDivider,
      @NonNull Guideline leftGutter, @NonNull Guideline leftGutterEv,
      @NonNull Guideline leftGutterFp, @NonNull Guideline leftGutterVaccine,
      @NonNull Guideline leftGutterVv, @NonNull ImageView magnifier,
      @NonNull ImageView magnifierAuth, @NonNull ConstraintLayout providerFrame,
      @NonNull ConstraintLayout providerFrameAuth,
      @NonNull ConstraintLayout providerFrameLayout, @NonNull Guideline rightGutter,
      @NonNull Guideline rightGutterEv, @NonNull Guideline rightGutterFp,
      @NonNull Guideline rightGutterVaccine, @NonNull Guideline rightGutterVv,
      @NonNull Guideline rightTextBoundaryEv, @NonNull Guideline rightTextBoundaryVv,
      @NonNull SclButton scheduleVaccineButton, @NonNull TextView scheduleWithCareTeam,
      @NonNull TextView screenHeader, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton seeGeneralInfo, @NonNull ConstraintLayout unauth,
      @NonNull View videoDivider, @NonNull ImageView videoIcon, @NonNull TextView videoMessage,
      @NonNull TextView videoTitle, @NonNull ConstraintLayout videoVisit,
      @NonNull ImageView vvchevron) {
    // The superclass must be built first, with the binding component and root, before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.careTeamCard = careTeamCard;
    this.careTeamHolder = careTeamHolder;
    this.careteam = careteam;
    this.covidCallDoctorLayout = covidCallDoctorLayout;
    this.covidDescription = covidDescription;
    this.covidImage = covidImage;
    this.covidUnauthText = covidUnauthText;
    this.covidVaccineLayout = covidVaccineLayout;
    this.covidVaccineText = covidVaccineText;
    this.covidVaccineTitle = covidVaccineTitle;
    this.eVisit = eVisit;
    this.epicCareTeamFragmentHolder = epicCareTeamFragmentHolder;
    this.evchevron = evchevron;
    this.evisitIcon = evisitIcon;
    this.evisitMessage = evisitMessage;
    this.evisitTitle = evisitTitle;
    this.findProvider = findProvider;
    this.findProviderAuth = findProviderAuth;
    this.findProviderText = findProviderText;
    this.findProviderTextAuth = findProviderTextAuth;
    this.generalInfoDivider = generalInfoDivider;
    this.leftGutter = leftGutter;
    this.leftGutterEv = leftGutterEv;
    this.leftGutterFp = leftGutterFp;
    this.leftGutterVaccine = leftGutterVaccine;
    this.leftGutterVv = leftGutterVv;
    this.magnifier = magnifier;
    this.magnifierAuth = magnifierAuth;
    this.providerFrame = providerFrame;
    this.providerFrameAuth = providerFrameAuth;
    this.providerFrameLayout = providerFrameLayout;
    this.rightGutter = rightGutter;
    this.rightGutterEv = rightGutterEv;
    this.rightGutterFp = rightGutterFp;
    this.rightGutterVaccine = rightGutterVaccine;
    this.rightGutterVv = rightGutterVv;
    this.rightTextBoundaryEv = rightTextBoundaryEv;
    this.rightTextBoundaryVv = rightTextBoundaryVv;
    this.scheduleVaccineButton = scheduleVaccineButton;
    this.scheduleWithCareTeam = scheduleWithCareTeam;
    this.screenHeader = screenHeader;
    this.scrollView = scrollView;
    this.seeGeneralInfo = seeGeneralInfo;
    this.unauth = unauth;
    this.videoDivider = videoDivider;
    this.videoIcon = videoIcon;
    this.videoMessage = videoMessage;
    this.videoTitle = videoTitle;
    this.videoVisit = videoVisit;
    this.vvchevron = vvchevron;
  }

  /**
   * Returns whatever the setter last stored, which may be null.
   */
  @Nullable
  public org.dalradex.dfd.ui.ActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  @Nullable
  public org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value in mActivityViewModel and schedule a rebind.
   */
  public abstract void setActivityViewModel(
      @Nullable org.dalradex.dfd.ui.ActivityViewModel ActivityViewModel);

  public abstract void setViewModel(
      @Nullable org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel ViewModel);

  /**
   * Inflates into the given parent using the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static CovidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CovidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from covid_info_fragment, using the default binding component.
   */
  @NonNull
  public static CovidInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object rather than as a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CovidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id lets the library build the binding class registered for that layout,
    // which is what makes this cast hold.
    return (CovidInfoFragmentBinding) ViewDataBinding.inflateInternal(inflater, org.dalradex.sclmychart.R.layout.covid_info_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CovidInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached.
    return (CovidInfoFragmentBinding) ViewDataBinding.inflateInternal(inflater, org.dalradex.sclmychart.R.layout.covid_info_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CovidInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id so the view is matched to the
    // binding class for covid_info_fragment.
    return (CovidInfoFragmentBinding)bind(component, view, org.dalradex.sclmychart.R.layout.covid_info_fragment);
  }
}
