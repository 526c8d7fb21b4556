/*
 * Gives typed access to the views of the my_health_fragment layout and holds a MyHealthViewModel
 * for it. The static inflate and bind methods create or attach a binding through ViewDataBinding.
 * A subclass constructor passes each located view to the protected constructor, which stores it in
 * a final public field, so callers reach views through these fields instead of looking them up by
 * id. The view model goes in through setViewModel, whose body belongs to the subclass, and
 * getViewModel returns whatever that subclass left in mViewModel.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.myhealth.MyHealthViewModel;
import org.dalradex.sclmychart.R;

/**
 * Being abstract with a bodiless setViewModel, this class only exists as a concrete subclass, and
 * the static factories hand that subclass back typed as this class.
 */
public abstract class MyHealthFragmentBinding extends ViewDataBinding {
  /**
   * This constructor never assigns it, so it reads null until a subclass's setViewModel stores a
   * model.
   */
  protected MyHealthViewModel mViewModel;

  /**
   * Most sections are a set of views with a shared prefix, such as acpIcon, acpMessage and
   * acpTitle, with a ConstraintLayout container whose name may differ (advancedCareContainer).
   * Each field is final, so it points at the same view object for the life of the binding.
   */
  public final ImageView acChevron;

  public final ImageView acpIcon;

  public final TextView acpMessage;

  public final TextView acpTitle;

  public final ConstraintLayout advancedCareContainer;

  /**
   * No adapter or data is set on categoryList in this class, so the code that shows this list must
   * attach one to this field itself.
   */
  public final RecyclerView categoryList;

  public final ImageView chevron;

  public final ImageView chevronClasses;

  public final ImageView chevronDocs;

  public final ImageView chevronLett;

  public final ImageView chevronLibrary;

  public final ImageView chevronRm;

  public final ImageView chevronShareRec;

  public final ImageView chevronShareRes;

  public final ConstraintLayout classesAndEventsContainer;

  public final ImageView classesIcon;

  public final TextView classesMessage;

  public final TextView classesTitle;

  public final ConstraintLayout documentsContainer;

  public final ImageView documentsIcon;

  public final TextView documentsMessage;

  public final TextView documentsTitle;

  public final ConstraintLayout healthProfileContainer;

  public final ConstraintLayout healthSummaryContainer;

  public final ImageView healthSummaryIcon;

  public final TextView healthSummaryMessage;

  public final TextView healthSummaryTitle;

  public final ImageView hschevron;

  /**
   * A Guideline is an invisible ConstraintLayout helper, so moving one from code moves every view
   * that is positioned against it.
   */
  public final Guideline leftGutter;

  public final Guideline leftGutterHp;

  public final Guideline leftGutterRecords;

  public final ConstraintLayout lettersContainer;

  public final ImageView lettersIcon;

  public final TextView lettersMessage;

  public final TextView lettersTitle;

  public final ImageView libraryIcon;

  public final TextView libraryMessage;

  public final TextView libraryTitle;

  public final ImageView myHealthImage;

  public final ConstraintLayout preventiveCareContainer;

  public final TextView preventiveCareDescription;

  public final ImageView preventiveCareIcon;

  public final TextView preventiveCareTitle;

  public final ConstraintLayout recordManagmentContainer;

  public final ConstraintLayout recordsContainer;

  public final ImageView recordsImage;

  public final ConstraintLayout resourcesContainer;

  public final ImageView resourcesImage;

  /**
   * Right guidelines come one per section suffix (Acp, Classes, Documents and so on) plus a plain
   * rightGutter, so changing one section's margin in code means finding that section's own field.
   */
  public final Guideline rightGutter;

  public final Guideline rightGutterAcp;

  public final Guideline rightGutterClasses;

  public final Guideline rightGutterDocuments;

  public final Guideline rightGutterHp;

  public final Guideline rightGutterHs;

  public final Guideline rightGutterLettters;

  public final Guideline rightGutterLibrary;

  public final Guideline rightGutterPC;

  public final Guideline rightGutterRecords;

  public final Guideline rightGutterRm;

  public final Guideline rightGutterShareMyRec;

  public final Guideline rightGutterShareRes;

  public final Guideline rightGutterTh;

  public final ImageView rmIcon;

  public final TextView rmMessage;

  public final TextView rmTitle;

  /**
   * A NestedScrollView holds one direct child, and scrolling the screen from code goes through
   * this field.
   */
  public final NestedScrollView scrollView;

  public final ConstraintLayout searchLibraryContainer;

  public final ConstraintLayout shareMyRecordContainer;

  public final ImageView shareMyRecordIcon;

  public final TextView shareMyRecordMessage;

  public final TextView shareMyRecordTitle;

  public final ConstraintLayout shareResourcesContainer;

  public final ImageView shareResourcesIcon;

  public final TextView sharingResourcesMessage;

  public final TextView sharingResourcesTitle;

  public final ImageView tbchevron;

  public final ConstraintLayout trackMyHealthContainer;

  public final ImageView trackMyHealthIcon;

  public final TextView trackMyHealthMessage;

  public final TextView trackMyHealthTitle;

  /**
   * Not a view but the binding of an included layout; its views are reached through its own fields
   * and its root view through getRoot().
   */
  public final SignInOrSignupVerboseBinding unauthProfileSignIn;

  /**
   * Same binding type as unauthProfileSignIn but a separate field, so code must address each one
   * by its own field.
   */
  public final SignInOrSignupVerboseBinding unauthRecordsSignIn;

  /**
   * Views are passed by position and stored into the field of the same name. Many arguments share
   * a type, for example acChevron and acpIcon are both ImageView, so swapping two compiles and
   * binds the wrong view. Adding a view means adding a parameter, a field and an assignment here,
   * and matching the subclass call in the same order.
   */
  protected MyHealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acChevron, ImageView acpIcon, TextView acpMessage, TextView acpTitle,
      ConstraintLayout advancedCareContainer, RecyclerView categoryList, ImageView chevron,
      ImageView chevronClasses, ImageView chevronDocs, ImageView chevronLett, ImageView chevronLibrary,
      ImageView chevronRm, ImageView chevronShareRec, ImageView chevronShareRes,
      ConstraintLayout classesAndEventsContainer, ImageView classesIcon, TextView classesMessage,
      TextView classesTitle, ConstraintLayout documentsContainer, ImageView documentsIcon,
      TextView documentsMessage, TextView documentsTitle, ConstraintLayout healthProfileContainer,
      ConstraintLayout healthSummaryContainer, ImageView healthSummaryIcon,
      TextView healthSummaryMessage, TextView healthSummaryTitle, ImageView hschevron,
      Guideline leftGutter, Guideline leftGutterHp, Guideline leftGutterRecords,
      ConstraintLayout lettersContainer, ImageView lettersIcon, TextView lettersMessage,
      TextView lettersTitle, ImageView libraryIcon, TextView libraryMessage, TextView libraryTitle,
      ImageView myHealthImage, ConstraintLayout preventiveCareContainer,
      TextView preventiveCareDescription, ImageView preventiveCareIcon, TextView preventiveCareTitle,
      ConstraintLayout recordManagmentContainer, ConstraintLayout recordsContainer,
      ImageView recordsImage, ConstraintLayout resourcesContainer, ImageView resourcesImage,
      Guideline rightGutter, Guideline rightGutterAcp, Guideline rightGutterClasses,
      Guideline rightGutterDocuments, Guideline rightGutterHp, Guideline rightGutterHs,
      Guideline rightGutterLettters, Guideline rightGutterLibrary, Guideline rightGutterPC,
      Guideline rightGutterRecords, Guideline rightGutterRm, Guideline rightGutterShareMyRec,
      Guideline rightGutterShareRes, Guideline rightGutterTh, ImageView rmIcon, TextView rmMessage,
      TextView rmTitle, NestedScrollView scrollView, ConstraintLayout searchLibraryContainer,
      ConstraintLayout shareMyRecordContainer, ImageView shareMyRecordIcon,
      TextView shareMyRecordMessage, TextView shareMyRecordTitle,
      ConstraintLayout shareResourcesContainer, ImageView shareResourcesIcon,
      TextView sharingResourcesMessage, TextView sharingResourcesTitle, ImageView tbchevron,
      ConstraintLayout trackMyHealthContainer, ImageView trackMyHealthIcon,
      TextView trackMyHealthMessage, TextView trackMyHealthTitle,
      SignInOrSignupVerboseBinding unauthProfileSignIn,
      SignInOrSignupVerboseBinding unauthRecordsSignIn) {
    // ViewDataBinding receives the component, the root view and the number of observable fields
    // the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.acChevron = acChevron;
    this.acpIcon = acpIcon;
    this.acpMessage = acpMessage;
    this.acpTitle = acpTitle;
    this.advancedCareContainer = advancedCareContainer;
    this.categoryList = categoryList;
    this.chevron = chevron;
    this.chevronClasses = chevronClasses;
    this.chevronDocs = chevronDocs;
    this.chevronLett = chevronLett;
    this.chevronLibrary = chevronLibrary;
    this.chevronRm = chevronRm;
    this.chevronShareRec = chevronShareRec;
    this.chevronShareRes = chevronShareRes;
    this.classesAndEventsContainer = classesAndEventsContainer;
    this.classesIcon = classesIcon;
    this.classesMessage = classesMessage;
    this.classesTitle = classesTitle;
    this.documentsContainer = documentsContainer;
    this.documentsIcon = documentsIcon;
    this.documentsMessage = documentsMessage;
    this.documentsTitle = documentsTitle;
    this.healthProfileContainer = healthProfileContainer;
    this.healthSummaryContainer = healthSummaryContainer;
    this.healthSummaryIcon = healthSummaryIcon;
    this.healthSummaryMessage = healthSummaryMessage;
    this.healthSummaryTitle = healthSummaryTitle;
    this.hschevron = hschevron;
    this.leftGutter = leftGutter;
    this.leftGutterHp = leftGutterHp;
    this.leftGutterRecords = leftGutterRecords;
    this.lettersContainer = lettersContainer;
    this.lettersIcon = lettersIcon;
    this.lettersMessage = lettersMessage;
    this.lettersTitle = lettersTitle;
    this.libraryIcon = libraryIcon;
    this.libraryMessage = libraryMessage;
    this.libraryTitle = libraryTitle;
    this.myHealthImage = myHealthImage;
    this.preventiveCareContainer = preventiveCareContainer;
    this.preventiveCareDescription = preventiveCareDescription;
    this.preventiveCareIcon = preventiveCareIcon;
    this.preventiveCareTitle = preventiveCareTitle;
    this.recordManagmentContainer = recordManagmentContainer;
    this.recordsContainer = recordsContainer;
    this.recordsImage = recordsImage;
    this.resourcesContainer = resourcesContainer;
    this.resourcesImage = resourcesImage;
    this.rightGutter = rightGutter;
    this.rightGutterAcp = rightGutterAcp;
    this.rightGutterClasses = rightGutterClasses;
    this.rightGutterDocuments = rightGutterDocuments;
    this.rightGutterHp = rightGutterHp;
    this.rightGutterHs = rightGutterHs;
    this.rightGutterLettters = rightGutterLettters;
    this.rightGutterLibrary = rightGutterLibrary;
    this.rightGutterPC = rightGutterPC;
    this.rightGutterRecords = rightGutterRecords;
    this.rightGutterRm = rightGutterRm;
    this.rightGutterShareMyRec = rightGutterShareMyRec;
    this.rightGutterShareRes = rightGutterShareRes;
    this.rightGutterTh = rightGutterTh;
    this.rmIcon = rmIcon;
    this.rmMessage = rmMessage;
    this.rmTitle = rmTitle;
    this.scrollView = scrollView;
    this.searchLibraryContainer = searchLibraryContainer;
    this.shareMyRecordContainer = shareMyRecordContainer;
    this.shareMyRecordIcon = shareMyRecordIcon;
    this.shareMyRecordMessage = shareMyRecordMessage;
    this.shareMyRecordTitle = shareMyRecordTitle;
    this.shareResourcesContainer = shareResourcesContainer;
    this.shareResourcesIcon = shareResourcesIcon;
    this.sharingResourcesMessage = sharingResourcesMessage;
    this.sharingResourcesTitle = sharingResourcesTitle;
    this.tbchevron = tbchevron;
    this.trackMyHealthContainer = trackMyHealthContainer;
    this.trackMyHealthIcon = trackMyHealthIcon;
    this.trackMyHealthMessage = trackMyHealthMessage;
    this.trackMyHealthTitle = trackMyHealthTitle;
    this.unauthProfileSignIn = unauthProfileSignIn;
    this.unauthRecordsSignIn = unauthRecordsSignIn;
  }

  /**
   * getViewModel returns mViewModel, so it reflects a call here only if the subclass
   * implementation stores the argument in that field.
   */
  public abstract void setViewModel(MyHealthViewModel viewModel);

  public MyHealthViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root, and
   * with false root only supplies layout parameters.
   */
  public static MyHealthFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass an explicit component; the other overloads reach it with
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static MyHealthFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout by id and returns the binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<MyHealthFragmentBinding>inflateInternal(inflater, R.layout.my_health_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the layout's root layout parameters are
   * not applied until it is added to a parent.
   */
  public static MyHealthFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHealthFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<MyHealthFragmentBinding>inflateInternal(inflater, R.layout.my_health_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_health_fragment, instead of inflating a new one.
   */
  public static MyHealthFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyHealthFragmentBinding bind(View view, Object component) {
    // The library's bind returns a plain ViewDataBinding, hence the cast; a binding of another
    // type here would throw ClassCastException.
    return (MyHealthFragmentBinding)bind(component, view, R.layout.my_health_fragment);
  }
}
