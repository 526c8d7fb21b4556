/*
 * Holds typed references to the views of the home_fragment layout and to three view models for
 * that layout. Because the class is abstract, every instance comes from a subclass whose
 * constructor hands each located view to the protected constructor here, which stores it in a
 * public final field. The static inflate overloads create the view tree from
 * R.layout.home_fragment, and the bind overloads wrap a tree that was already inflated; both reach
 * the subclass through ViewDataBinding. The view-model setters are abstract, so the subclass
 * decides what a new model marks for rebinding, while the getters only return what was last
 * stored.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.dfd.ui.home.HomeViewModel;
import org.dalradex.sclmychart.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned once in the constructor and is final, so callers
   * reach the view directly instead of looking it up by id each time.
   */
  public final RecyclerView alertList;

  public final ConstraintLayout alertListLayout;

  public final ConstraintLayout appointmentSection;

  public final TextView appointmentsEmptyStateText;

  public final ImageView appointmentsErrorIcon;

  public final TextView appointmentsHeader;

  public final RecyclerView appointmentsRecyclerView;

  public final MaterialButton appointmentsViewAllCta;

  /**
   * The Guideline fields are ConstraintLayout anchor lines that other views can be constrained to,
   * so moving one at runtime shifts every view attached to it.
   */
  public final Guideline badgeGuidelineMeds;

  public final Guideline badgeGuidelineMessages;

  public final Guideline badgeGuidelineResults;

  public final Guideline billingCardButtonGuideline;

  public final TextView billingHeader;

  public final ConstraintLayout billingLayout;

  public final MaterialButton billingViewAccount;

  public final TextView blogHeader;

  public final RecyclerView blogList;

  public final MaterialButton btnCostEstimator;

  public final ConstraintLayout btnCovidStatus;

  public final MaterialButton btnGetCare;

  public final LinearLayout btnGetCareLayout;

  public final ImageView btnInformation;

  public final MaterialButton btnPayBill;

  public final ImageView btnSettings;

  public final MaterialButton btnSignUp;

  public final MaterialButton btnTestEpic;

  public final MaterialCardView cardBilling;

  public final MaterialCardView cardCostEstimator;

  public final Guideline centerGuideline;

  public final ImageView chevron;

  public final TextView clickToPayText;

  public final TextView costEstimatorText;

  public final TextView covidMessage;

  public final Guideline estimateCardButtonGuideline;

  public final MaterialButton health360ViewAllCta;

  public final ConstraintLayout health360layout;

  public final FrameLayout healthSummaryFrame;

  public final ImageView heroBackground;

  public final ConstraintLayout heroFrame;

  public final ConstraintLayout informationAccesible;

  public final Guideline leftGutter;

  public final Guideline leftGutterAlert;

  public final Guideline leftGutterAppt;

  public final Guideline leftGutterBilling;

  public final Guideline leftGutterCovid;

  public final Guideline leftGutterHealth360;

  public final TextView medicationLabel;

  public final TextView medicationsCountBadge;

  public final ConstraintLayout medicationsFrame;

  public final ImageView medsIcon;

  public final TextView messageCountBadge;

  public final ImageView messageIcon;

  public final TextView messageLabel;

  public final ConstraintLayout messagesFrame;

  public final TextView myHealthLabel;

  public final ProgressBar progressBar;

  public final MaterialButton reloadUpcomingAppointmentsCta;

  public final Guideline rightGutter;

  public final Guideline rightGutterAlert;

  public final Guideline rightGutterAppt;

  public final Guideline rightGutterBilling;

  public final Guideline rightGutterCovid;

  public final Guideline rightGutterHealth360;

  public final NestedScrollView scrollView;

  public final ConstraintLayout settingsAccesible;

  public final Guideline sevenfivepercent;

  public final TextView signInUnauth;

  public final Guideline sixtyfivepercent;

  public final TextView testResultCountBadge;

  public final TextView testResultLabel;

  public final ConstraintLayout testResultsFrame;

  public final ImageView testResultsIcon;

  public final Guideline twentyfivepercent;

  public final LinearLayout unauthMessageView;

  public final TextView unauthSignIn;

  public final TextView unauthSignUpNow;

  public final CardView userImage;

  public final CardView userImageBorder;

  public final ImageView userImageLayout;

  public final ImageView virus;

  public final TextView welcomeMessage;

  /**
   * Null until a subclass setter stores a model; it is protected so the subclass can write it
   * directly while outside code reads it through the getter.
   */
  protected ActivityViewModel mActivityViewModel;

  /**
   * Same contract as mActivityViewModel, filled by the subclass's setListViewModel.
   */
  protected ArticleListViewModel mListViewModel;

  /**
   * Same contract, filled by the subclass's setViewModel.
   */
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is passed to
   * ViewDataBinding unchanged. The view arguments are assigned positionally to the field of the
   * same name, so the subclass must pass them in exactly this order; swapping two of the same
   * type, such as two Guidelines or two TextViews, would still compile but store the wrong view.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alertList, ConstraintLayout alertListLayout,
      ConstraintLayout appointmentSection, TextView appointmentsEmptyStateText,
      ImageView appointmentsErrorIcon, TextView appointmentsHeader,
      RecyclerView appointmentsRecyclerView, MaterialButton appointmentsViewAllCta,
      Guideline badgeGuidelineMeds, Guideline badgeGuidelineMessages,
      Guideline badgeGuidelineResults, Guideline billingCardButtonGuideline,
      TextView billingHeader, ConstraintLayout billingLayout, MaterialButton billingViewAccount,
      TextView blogHeader, RecyclerView blogList, MaterialButton btnCostEstimator,
      ConstraintLayout btnCovidStatus, MaterialButton btnGetCare, LinearLayout btnGetCareLayout,
      ImageView btnInformation, MaterialButton btnPayBill, ImageView btnSettings,
      MaterialButton btnSignUp, MaterialButton btnTestEpic, MaterialCardView cardBilling,
      MaterialCardView cardCostEstimator, Guideline centerGuideline, ImageView chevron,
      TextView clickToPayText, TextView costEstimatorText, TextView covidMessage,
      Guideline estimateCardButtonGuideline, MaterialButton health360ViewAllCta,
      ConstraintLayout health360layout, FrameLayout healthSummaryFrame, ImageView heroBackground,
      ConstraintLayout heroFrame, ConstraintLayout informationAccesible, Guideline leftGutter,
      Guideline leftGutterAlert, Guideline leftGutterAppt, Guideline leftGutterBilling,
      Guideline leftGutterCovid, Guideline leftGutterHealth360, TextView medicationLabel,
      TextView medicationsCountBadge, ConstraintLayout medicationsFrame, ImageView medsIcon,
      TextView messageCountBadge, ImageView messageIcon, TextView messageLabel,
      ConstraintLayout messagesFrame, TextView myHealthLabel, ProgressBar progressBar,
      MaterialButton reloadUpcomingAppointmentsCta, Guideline rightGutter,
      Guideline rightGutterAlert, Guideline rightGutterAppt, Guideline rightGutterBilling,
      Guideline rightGutterCovid, Guideline rightGutterHealth360, NestedScrollView scrollView,
      ConstraintLayout settingsAccesible, Guideline sevenfivepercent, TextView signInUnauth,
      Guideline sixtyfivepercent, TextView testResultCountBadge, TextView testResultLabel,
      ConstraintLayout testResultsFrame, ImageView testResultsIcon,
      Guideline twentyfivepercent, LinearLayout unauthMessageView, TextView unauthSignIn,
      TextView unauthSignUpNow, CardView userImage, CardView userImageBorder,
      ImageView userImageLayout, ImageView virus, TextView welcomeMessage) {
    // Java requires the superclass constructor to run before any field assignment; it records the
    // root view and sizes its observed-field storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertList = alertList;
    this.alertListLayout = alertListLayout;
    this.appointmentSection = appointmentSection;
    this.appointmentsEmptyStateText = appointmentsEmptyStateText;
    this.appointmentsErrorIcon = appointmentsErrorIcon;
    this.appointmentsHeader = appointmentsHeader;
    this.appointmentsRecyclerView = appointmentsRecyclerView;
    this.appointmentsViewAllCta = appointmentsViewAllCta;
    this.badgeGuidelineMeds = badgeGuidelineMeds;
    this.badgeGuidelineMessages = badgeGuidelineMessages;
    this.badgeGuidelineResults = badgeGuidelineResults;
    this.billingCardButtonGuideline = billingCardButtonGuideline;
    this.billingHeader = billingHeader;
    this.billingLayout = billingLayout;
    this.billingViewAccount = billingViewAccount;
    this.blogHeader = blogHeader;
    this.blogList = blogList;
    this.btnCostEstimator = btnCostEstimator;
    this.btnCovidStatus = btnCovidStatus;
    this.btnGetCare = btnGetCare;
    this.btnGetCareLayout = btnGetCareLayout;
    this.btnInformation = btnInformation;
    this.btnPayBill = btnPayBill;
    this.btnSettings = btnSettings;
    this.btnSignUp = btnSignUp;
    this.btnTestEpic = btnTestEpic;
    this.cardBilling = cardBilling;
    this.cardCostEstimator = cardCostEstimator;
    this.centerGuideline = centerGuideline;
    this.chevron = chevron;
    this.clickToPayText = clickToPayText;
    this.costEstimatorText = costEstimatorText;
    this.covidMessage = covidMessage;
    this.estimateCardButtonGuideline = estimateCardButtonGuideline;
    this.health360ViewAllCta = health360ViewAllCta;
    this.health360layout = health360layout;
    this.healthSummaryFrame = healthSummaryFrame;
    this.heroBackground = heroBackground;
    this.heroFrame = heroFrame;
    this.informationAccesible = informationAccesible;
    this.leftGutter = leftGutter;
    this.leftGutterAlert = leftGutterAlert;
    this.leftGutterAppt = leftGutterAppt;
    this.leftGutterBilling = leftGutterBilling;
    this.leftGutterCovid = leftGutterCovid;
    this.leftGutterHealth360 = leftGutterHealth360;
    this.medicationLabel = medicationLabel;
    this.medicationsCountBadge = medicationsCountBadge;
    this.medicationsFrame = medicationsFrame;
    this.medsIcon = medsIcon;
    this.messageCountBadge = messageCountBadge;
    this.messageIcon = messageIcon;
    this.messageLabel = messageLabel;
    this.messagesFrame = messagesFrame;
    this.myHealthLabel = myHealthLabel;
    this.progressBar = progressBar;
    this.reloadUpcomingAppointmentsCta = reloadUpcomingAppointmentsCta;
    this.rightGutter = rightGutter;
    this.rightGutterAlert = rightGutterAlert;
    this.rightGutterAppt = rightGutterAppt;
    this.rightGutterBilling = rightGutterBilling;
    this.rightGutterCovid = rightGutterCovid;
    this.rightGutterHealth360 = rightGutterHealth360;
    this.scrollView = scrollView;
    this.settingsAccesible = settingsAccesible;
    this.sevenfivepercent = sevenfivepercent;
    this.signInUnauth = signInUnauth;
    this.sixtyfivepercent = sixtyfivepercent;
    this.testResultCountBadge = testResultCountBadge;
    this.testResultLabel = testResultLabel;
    this.testResultsFrame = testResultsFrame;
    this.testResultsIcon = testResultsIcon;
    this.twentyfivepercent = twentyfivepercent;
    this.unauthMessageView = unauthMessageView;
    this.unauthSignIn = unauthSignIn;
    this.unauthSignUpNow = unauthSignUpNow;
    this.userImage = userImage;
    this.userImageBorder = userImageBorder;
    this.userImageLayout = userImageLayout;
    this.virus = virus;
    this.welcomeMessage = welcomeMessage;
  }

  /**
   * Returns the stored reference only; reading it does not schedule a rebind.
   */
  public ActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Left abstract so the concrete binding can both store the model and flag the expressions that
   * read it for the next binding pass.
   */
  public abstract void setActivityViewModel(ActivityViewModel activityViewModel);

  /**
   * Returns whatever setListViewModel last stored, or null before any call.
   */
  public ArticleListViewModel getListViewModel() {
    return mListViewModel;
  }

  /**
   * Implemented by the subclass alongside the other two setters; each variable has its own setter
   * and field.
   */
  public abstract void setListViewModel(ArticleListViewModel listViewModel);

  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(HomeViewModel viewModel);

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload, so the
   * root's XML layout params are not resolved against any container; prefer the three-argument
   * form when the view will be added to a known parent.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default binding component from DataBindingUtil and forwards to the four-argument
   * overload, so both public inflate forms end up in inflateInternal.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to R.layout.home_fragment, so the generic inflateInternal call always
   * yields this binding type; root and attachToRoot keep their usual LayoutInflater meaning.
   */
  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null parent and no attachment.
   */
  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; the view should be the root inflated from
   * home_fragment, because the layout id passed below, not the view, selects which binding class
   * is built.
   */
  public static HomeFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(View view, Object component) {
    // The cast holds because R.layout.home_fragment selects the binding class that belongs to this
    // layout.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
