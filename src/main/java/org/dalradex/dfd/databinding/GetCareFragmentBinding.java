/*
 * Holds typed references to the views of the get_care_fragment layout and the two view models that
 * layout binds against, on top of androidx data binding's ViewDataBinding. A binding is obtained
 * through the static inflate overloads, which create a new view tree, or the bind overloads, which
 * attach to a view tree that already exists. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id R.layout.get_care_fragment. The constructor receives
 * each view reference once and stores it in a final field. The view models are passed in later
 * through the abstract setters, and the getters read them back.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.getcare.GetCareViewModel;
import org.dalradex.sclmychart.R;

/**
 * The class is abstract because the two view model setters have no body here, so any instance
 * comes from a subclass that implements them. Callers obtain one through inflate or bind rather
 * than by calling the protected constructor.
 */
public abstract class GetCareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout careTeamHolder;

  /**
   * This field holds another binding object rather than a View, so the views inside it are reached
   * through that binding's own fields. Its root view is not a field of this class.
   */
  @NonNull
  public final SignInOrSignupBinding careUnauthText;

  @NonNull
  public final RecyclerView careteam;

  @NonNull
  public final ImageView chevronMammogram;

  @NonNull
  public final ConstraintLayout covidVaccination;

  @NonNull
  public final Button covidVaccineSchButton;

  @NonNull
  public final ConstraintLayout eVisit;

  @NonNull
  public final ConstraintLayout eVisitDisabled;

  @NonNull
  public final FrameLayout epicCareTeamFragmentHolder;

  @NonNull
  public final TextView erBulletList;

  @NonNull
  public final ConstraintLayout erContainer;

  @NonNull
  public final TextView erHeader;

  @NonNull
  public final TextView erHeaderContent;

  @NonNull
  public final ImageView evchevron;

  @NonNull
  public final ImageView evisitIcon;

  @NonNull
  public final ImageView evisitIconDisabled;

  @NonNull
  public final TextView evisitMessage;

  @NonNull
  public final TextView evisitMessageDisabled;

  @NonNull
  public final TextView evisitTitle;

  @NonNull
  public final TextView evisitTitleDisabled;

  @NonNull
  public final MaterialButton findProvider;

  @NonNull
  public final TextView findProviderText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView immediatecaretext;

  @NonNull
  public final ConstraintLayout inPersonVisit;

  /**
   * The Guideline fields are constraint anchors for ConstraintLayout. They are exposed like the
   * other views, so their positions can be read or changed from code.
   */
  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline leftGutterEr;

  @NonNull
  public final Guideline leftGutterEv;

  @NonNull
  public final Guideline leftGutterEvDisabled;

  @NonNull
  public final Guideline leftGutterMammogram;

  @NonNull
  public final Guideline leftGutterP;

  @NonNull
  public final Guideline leftGutterVv;

  @NonNull
  public final Guideline leftGutterVvDisabled;

  @NonNull
  public final ImageView magnifier;

  @NonNull
  public final ImageView mammogramIcon;

  @NonNull
  public final TextView mammogramMessage;

  @NonNull
  public final TextView mammogramTitle;

  @NonNull
  public final TextView otherCareSectionHeader;

  @NonNull
  public final ImageView pchevron;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final TextView personMessage;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final ConstraintLayout providerFrame;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final Guideline rightGutterEr;

  @NonNull
  public final Guideline rightGutterEv;

  @NonNull
  public final Guideline rightGutterEvDisabled;

  @NonNull
  public final Guideline rightGutterMammogram;

  @NonNull
  public final Guideline rightGutterP;

  @NonNull
  public final Guideline rightGutterVv;

  @NonNull
  public final Guideline rightGutterVvDisabled;

  @NonNull
  public final Guideline rightTextBoundaryEv;

  @NonNull
  public final Guideline rightTextBoundaryEvDisabled;

  @NonNull
  public final Guideline rightTextBoundaryMammogram;

  @NonNull
  public final Guideline rightTextBoundaryP;

  @NonNull
  public final Guideline rightTextBoundaryVv;

  @NonNull
  public final Guideline rightTextBoundaryVvDisabled;

  @NonNull
  public final ConstraintLayout scheduleMammogramSection;

  @NonNull
  public final TextView scheduleWithCareTeam;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView videoIconDisabled;

  @NonNull
  public final TextView videoMessage;

  @NonNull
  public final TextView videoMessageDisabled;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoTitleDisabled;

  @NonNull
  public final ConstraintLayout videoVisit;

  @NonNull
  public final ConstraintLayout videoVisitDisabled;

  @NonNull
  public final ImageView vvchevron;

  @NonNull
  public final TextView whenToGoToErtext;

  @Bindable
  protected ActivityViewModel mActivityViewModel;

  /**
   * This holds the screen's own view model, while mActivityViewModel holds the activity-level one.
   * The two are set independently, so either may be null while the other is present.
   */
  @Bindable
  protected GetCareViewModel mViewModel;

  /**
   * The parameters come in the same order as the fields, and each is stored unchanged. A caller
   * that swaps two arguments of the same type, such as two Guidelines or two TextViews, still
   * compiles but ends up with the wrong references.
   */
  protected GetCareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout careTeamHolder, SignInOrSignupBinding careUnauthText, RecyclerView careteam,
      ImageView chevronMammogram, ConstraintLayout covidVaccination, Button covidVaccineSchButton,
      ConstraintLayout eVisit, ConstraintLayout eVisitDisabled,
      FrameLayout epicCareTeamFragmentHolder, TextView erBulletList,
      ConstraintLayout erContainer, TextView erHeader, TextView erHeaderContent,
      ImageView evchevron, ImageView evisitIcon, ImageView evisitIconDisabled,
      TextView evisitMessage, TextView evisitMessageDisabled, TextView evisitTitle,
      TextView evisitTitleDisabled, MaterialButton findProvider, TextView findProviderText,
      ImageView imageView2, ImageView imageView3, TextView immediatecaretext,
      ConstraintLayout inPersonVisit, Guideline leftGutter, Guideline leftGutterEr,
      Guideline leftGutterEv, Guideline leftGutterEvDisabled, Guideline leftGutterMammogram,
      Guideline leftGutterP, Guideline leftGutterVv, Guideline leftGutterVvDisabled,
      ImageView magnifier, ImageView mammogramIcon, TextView mammogramMessage,
      TextView mammogramTitle, TextView otherCareSectionHeader, ImageView pchevron,
      ImageView personIcon, TextView personMessage, TextView personTitle,
      ConstraintLayout providerFrame, Guideline rightGutter, Guideline rightGutterEr,
      Guideline rightGutterEv, Guideline rightGutterEvDisabled, Guideline rightGutterMammogram,
      Guideline rightGutterP, Guideline rightGutterVv, Guideline rightGutterVvDisabled,
      Guideline rightTextBoundaryEv, Guideline rightTextBoundaryEvDisabled,
      Guideline rightTextBoundaryMammogram, Guideline rightTextBoundaryP,
      Guideline rightTextBoundaryVv, Guideline rightTextBoundaryVvDisabled,
      ConstraintLayout scheduleMammogramSection, TextView scheduleWithCareTeam,
      NestedScrollView scrollView, ImageView videoIcon, ImageView videoIconDisabled,
      TextView videoMessage, TextView videoMessageDisabled, TextView videoTitle,
      TextView videoTitleDisabled, ConstraintLayout videoVisit,
      ConstraintLayout videoVisitDisabled, ImageView vvchevron, TextView whenToGoToErtext) {
    // Java requires the superclass call to come first. The binding component, the root view and
    // the local field count are passed to ViewDataBinding unchanged before any field is written.
    // Because the fields are final, each must be assigned exactly once below, or the class does
    // not compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.careTeamHolder = careTeamHolder;
    this.careUnauthText = careUnauthText;
    this.careteam = careteam;
    this.chevronMammogram = chevronMammogram;
    this.covidVaccination = covidVaccination;
    this.covidVaccineSchButton = covidVaccineSchButton;
    this.eVisit = eVisit;
    this.eVisitDisabled = eVisitDisabled;
    this.epicCareTeamFragmentHolder = epicCareTeamFragmentHolder;
    this.erBulletList = erBulletList;
    this.erContainer = erContainer;
    this.erHeader = erHeader;
    this.erHeaderContent = erHeaderContent;
    this.evchevron = evchevron;
    this.evisitIcon = evisitIcon;
    this.evisitIconDisabled = evisitIconDisabled;
    this.evisitMessage = evisitMessage;
    this.evisitMessageDisabled = evisitMessageDisabled;
    this.evisitTitle = evisitTitle;
    this.evisitTitleDisabled = evisitTitleDisabled;
    this.findProvider = findProvider;
    this.findProviderText = findProviderText;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.immediatecaretext = immediatecaretext;
    this.inPersonVisit = inPersonVisit;
    this.leftGutter = leftGutter;
    this.leftGutterEr = leftGutterEr;
    this.leftGutterEv = leftGutterEv;
    this.leftGutterEvDisabled = leftGutterEvDisabled;
    this.leftGutterMammogram = leftGutterMammogram;
    this.leftGutterP = leftGutterP;
    this.leftGutterVv = leftGutterVv;
    this.leftGutterVvDisabled = leftGutterVvDisabled;
    this.magnifier = magnifier;
    this.mammogramIcon = mammogramIcon;
    this.mammogramMessage = mammogramMessage;
    this.mammogramTitle = mammogramTitle;
    this.otherCareSectionHeader = otherCareSectionHeader;
    this.pchevron = pchevron;
    this.personIcon = personIcon;
    this.personMessage = personMessage;
    this.personTitle = personTitle;
    this.providerFrame = providerFrame;
    this.rightGutter = rightGutter;
    this.rightGutterEr = rightGutterEr;
    this.rightGutterEv = rightGutterEv;
    this.rightGutterEvDisabled = rightGutterEvDisabled;
    this.rightGutterMammogram = rightGutterMammogram;
    this.rightGutterP = rightGutterP;
    this.rightGutterVv = rightGutterVv;
    this.rightGutterVvDisabled = rightGutterVvDisabled;
    this.rightTextBoundaryEv = rightTextBoundaryEv;
    this.rightTextBoundaryEvDisabled = rightTextBoundaryEvDisabled;
    this.rightTextBoundaryMammogram = rightTextBoundaryMammogram;
    this.rightTextBoundaryP = rightTextBoundaryP;
    this.rightTextBoundaryVv = rightTextBoundaryVv;
    this.rightTextBoundaryVvDisabled = rightTextBoundaryVvDisabled;
    this.scheduleMammogramSection = scheduleMammogramSection;
    this.scheduleWithCareTeam = scheduleWithCareTeam;
    this.scrollView = scrollView;
    this.videoIcon = videoIcon;
    this.videoIconDisabled = videoIconDisabled;
    this.videoMessage = videoMessage;
    this.videoMessageDisabled = videoMessageDisabled;
    this.videoTitle = videoTitle;
    this.videoTitleDisabled = videoTitleDisabled;
    this.videoVisit = videoVisit;
    this.videoVisitDisabled = videoVisitDisabled;
    this.vvchevron = vvchevron;
    this.whenToGoToErtext = whenToGoToErtext;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and whether a rebind is triggered.
   * Null is allowed by the annotation.
   */
  public abstract void setActivityViewModel(@Nullable ActivityViewModel activityViewModel);

  /**
   * Returns the field directly. The result is null until something has stored an activity view
   * model.
   */
  @Nullable
  public ActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Same contract as setActivityViewModel, but for the screen view model. The getter below only
   * reflects what the subclass writes into mViewModel.
   */
  public abstract void setViewModel(@Nullable GetCareViewModel viewModel);

  /**
   * Returns the field directly. The result is null until something has stored a view model.
   */
  @Nullable
  public GetCareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters, and the caller or a fragment adds the view later.
   */
  public static GetCareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. Layout parameters that depend on a parent are therefore not resolved
   * from one.
   */
  @NonNull
  public static GetCareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null root and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static GetCareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and wraps the result in its binding. The type
    // argument fixes the return type to this class.
    return ViewDataBinding.<GetCareFragmentBinding>inflateInternal(inflater, R.layout.get_care_fragment, root, attachToRoot, component);
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  @NonNull
  public static GetCareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root null and attachToRoot false, so the
    // returned root view has no parent.
    return ViewDataBinding.<GetCareFragmentBinding>inflateInternal(inflater, R.layout.get_care_fragment, null, false, component);
  }

  /**
   * Attaches to a view tree that already exists instead of inflating a new one. The view passed in
   * should be the root of a get_care_fragment layout.
   */
  public static GetCareFragmentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the non-deprecated inflate overloads
    // use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object.
   */
  @Deprecated
  public static GetCareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class. The call
    // passes the layout id so that the binding for that layout is produced.
    return (GetCareFragmentBinding)ViewDataBinding.bind(component, view, R.layout.get_care_fragment);
  }
}
