/*
 * Binds the home screen layout to three view models: a home model, an activity-wide model and an
 * article list model. Setters and LiveData change callbacks only set bits in one shared 64-bit
 * dirty mask and ask for a rebind. executeBindings later copies and clears that mask, reads the
 * LiveData values whose bits are set, works out visibility, text and enabled states, and pushes
 * them into the views. Bits 0 to 22 stand for the observed LiveData fields, bits 23 to 25 for the
 * three model variables and bit 26 for a full refresh; higher bits record which branch of a
 * derived condition was taken in one pass. Clicks on nineteen views reach one dispatcher through
 * numbered callbacks, and the dispatcher forwards each click to a method of the current model.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.Article;
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment;
import com.hadilq.liveevent.LiveEvent;

import epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert;

import java.util.List;
import java.util.Set;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.appointment.AppointmentBindingAdapters;
import org.dalradex.dfd.ui.article.ArticleListBindingAdapter;
import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.dfd.ui.article.ArticleSelection;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.home.HomeViewModel;
import org.dalradex.dfd.ui.home.action.ActionHandler;
import org.dalradex.dfd.ui.util.ClosestCity;
import org.dalradex.dfd.ui.util.HeroImageText;
import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so that every bound click arrives at _internalCallbackOnClick
 * with the source id the callback was built with. The parent class holds the typed view fields and
 * the three model fields that this class reads and writes.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding implements ClickCallback.Listener {

    /**
     * Stays null because the layout has no included sub-layouts, so mapBindings gets no include
     * table to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Views found by id fill slots 45 to 82, and
        // each slot number here must match the index cast for that view in the private
        // constructor, or the wrong view type would be cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.scrollView, 45);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutter, 46);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutter, 47);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.twentyfivepercent, 48);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.centerGuideline, 49);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.sevenfivepercent, 50);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.heroFrame, 51);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.sixtyfivepercent, 52);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutterCovid, 53);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutterCovid, 54);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.virus, 55);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.covidMessage, 56);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.chevron, 57);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.myHealthLabel, 58);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.badgeGuidelineResults, 59);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.testResultLabel, 60);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.badgeGuidelineMeds, 61);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.medicationLabel, 62);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.badgeGuidelineMessages, 63);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.messageIcon, 64);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.messageLabel, 65);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutterAlert, 66);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutterAlert, 67);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutterAppt, 68);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutterAppt, 69);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.appointmentsHeader, 70);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.billingLayout, 71);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutterBilling, 72);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutterBilling, 73);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.billingCardButtonGuideline, 74);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.card_cost_estimator, 75);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.estimateCardButtonGuideline, 76);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.costEstimatorText, 77);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.btnCostEstimator, 78);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.leftGutterHealth360, 79);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.rightGutterHealth360, 80);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.blogHeader, 81);
        sViewsWithIds.put(org.dalradex.sclmychart.R.id.progressBar, 82);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Slot 44 is the view whose visibility follows the loading state; slot 0 above is the layout
     * root.
     */
    private final ConstraintLayout mboundView44;
    // listeners
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback81;
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback89;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback87;
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback86;
    private final View.OnClickListener mCallback76;
    private final View.OnClickListener mCallback88;
    private final View.OnClickListener mCallback75;
    private final View.OnClickListener mCallback72;
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback85;
    private final View.OnClickListener mCallback73;

    /**
     * mapBindings walks the view tree under root and fills an array of 83 slots, one for each
     * bound or id-listed view, before the private constructor casts them into typed fields.
     */
    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * The 23 passed to the parent is the number of LiveData observer slots, matching local field
     * ids 0 to 22 used in onFieldChange and updateLiveDataRegistration. The casts below follow the
     * parent constructor's parameter order, so reordering either side breaks the typed fields.
     */
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[61]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[74]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (android.widget.TextView) bindings[81]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (com.google.android.material.button.MaterialButton) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[43]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[75]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[76]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (androidx.constraintlayout.widget.Guideline) bindings[68]
            , (androidx.constraintlayout.widget.Guideline) bindings[72]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ProgressBar) bindings[82]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[67]
            , (androidx.constraintlayout.widget.Guideline) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[73]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[80]
            , (androidx.core.widget.NestedScrollView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[52]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[7]
            );
        // The layout marks bound views with tags only so that mapBindings can find them. Each tag
        // is cleared here, so the views keep no leftover tag once their slot is known.
        this.alertList.setTag(null);
        this.alertListLayout.setTag(null);
        this.appointmentSection.setTag(null);
        this.appointmentsEmptyStateText.setTag(null);
        this.appointmentsErrorIcon.setTag(null);
        this.appointmentsRecyclerView.setTag(null);
        this.appointmentsViewAllCta.setTag(null);
        this.billingHeader.setTag(null);
        this.billingViewAccount.setTag(null);
        this.blogList.setTag(null);
        this.btnCovidStatus.setTag(null);
        this.btnGetCare.setTag(null);
        this.btnGetCareLayout.setTag(null);
        this.btnInformation.setTag(null);
        this.btnPayBill.setTag(null);
        this.btnSettings.setTag(null);
        this.btnSignUp.setTag(null);
        this.btnTestEpic.setTag(null);
        this.cardBilling.setTag(null);
        this.clickToPayText.setTag(null);
        this.health360ViewAllCta.setTag(null);
        this.health360layout.setTag(null);
        this.healthSummaryFrame.setTag(null);
        this.heroBackground.setTag(null);
        this.informationAccesible.setTag(null);
        // The root and the loading view have no typed field in the parent, so this class keeps its
        // own references to them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView44 = (ConstraintLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.medicationsCountBadge.setTag(null);
        this.medicationsFrame.setTag(null);
        this.medsIcon.setTag(null);
        this.messageCountBadge.setTag(null);
        this.messagesFrame.setTag(null);
        this.reloadUpcomingAppointmentsCta.setTag(null);
        this.settingsAccesible.setTag(null);
        this.signInUnauth.setTag(null);
        this.testResultCountBadge.setTag(null);
        this.testResultsFrame.setTag(null);
        this.testResultsIcon.setTag(null);
        this.unauthMessageView.setTag(null);
        this.unauthSignIn.setTag(null);
        this.unauthSignUpNow.setTag(null);
        this.userImage.setTag(null);
        this.userImageBorder.setTag(null);
        this.userImageLayout.setTag(null);
        this.welcomeMessage.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback82 = new ClickCallback(this, 11);
        mCallback83 = new ClickCallback(this, 12);
        mCallback80 = new ClickCallback(this, 9);
        mCallback81 = new ClickCallback(this, 10);
        mCallback90 = new ClickCallback(this, 19);
        mCallback79 = new ClickCallback(this, 8);
        mCallback89 = new ClickCallback(this, 18);
        mCallback77 = new ClickCallback(this, 6);
        mCallback78 = new ClickCallback(this, 7);
        mCallback87 = new ClickCallback(this, 16);
        mCallback74 = new ClickCallback(this, 3);
        mCallback86 = new ClickCallback(this, 15);
        mCallback76 = new ClickCallback(this, 5);
        mCallback88 = new ClickCallback(this, 17);
        mCallback75 = new ClickCallback(this, 4);
        mCallback72 = new ClickCallback(this, 1);
        mCallback84 = new ClickCallback(this, 13);
        mCallback85 = new ClickCallback(this, 14);
        mCallback73 = new ClickCallback(this, 2);
        // Runs last so that every view field and listener exists before the first pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits pending from earlier changes are dropped; they
                // are covered because bit 26 re-reads everything.
                mDirtyFlags = 0x4000000L;
        }
        // Schedules executeBindings instead of running it at once, so several changes in a row
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is still due; this layout has no child bindings to ask as
        // well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for a variable id this layout does not declare, so a caller setting
        // variables by id can tell that nothing was stored.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((org.dalradex.dfd.ui.home.HomeViewModel) variable);
            }
            else if (BR.activityViewModel == variableId) {
                setActivityViewModel((org.dalradex.dfd.ui.ActivityViewModel) variable);
            }
            else if (BR.listViewModel == variableId) {
                setListViewModel((org.dalradex.dfd.ui.article.ArticleListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(org.dalradex.dfd.ui.home.HomeViewModel ViewModel) {
        // The field is written before the dirty bit, so the pass that bit triggers sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 23 is in every mask that reads from the home model, so a new model re-reads and
            // re-registers each of its LiveData fields and drops observers on the old model's
            // fields.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(org.dalradex.dfd.ui.ActivityViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 24 reaches only the hero image text and the views that use it: the information
            // and settings buttons, the hero background and the welcome message.
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(org.dalradex.dfd.ui.article.ArticleListViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // Bit 25 reaches the article list, the read-articles set, the newest articles and the
            // visibility of the health360 section.
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData, and each
        // case sets bit 1 << id. A true result makes the parent schedule a pass; an unknown id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUpcomingAppointments((androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment>>) object, fieldId);
            case 1 :
                return onChangeViewModelAppointmentSectionEmptyStateText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelUpcomingAppointmentsError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMedicationsAlertCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoadingState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBilDispStr((androidx.lifecycle.MutableLiveData<epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert>) object, fieldId);
            case 6 :
                return onChangeListViewModelReadArticles((androidx.lifecycle.LiveData<java.util.Set<java.lang.String>>) object, fieldId);
            case 7 :
                return onChangeViewModelMedicationsAccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAppointmentAccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelClosestCityToShow((androidx.lifecycle.LiveData<org.dalradex.dfd.ui.util.ClosestCity>) object, fieldId);
            case 10 :
                return onChangeActivityViewModelHeroImageText((androidx.lifecycle.LiveData<org.dalradex.dfd.ui.util.HeroImageText>) object, fieldId);
            case 11 :
                return onChangeViewModelBillAccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelAuthenticated((com.hadilq.liveevent.LiveEvent<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelTestResultCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelUserIsPrimary((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeListViewModelNewestArticles((androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.Article>>) object, fieldId);
            case 16 :
                return onChangeViewModelUserImageColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelHasUpcomingAppointments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelUserImage((androidx.lifecycle.LiveData<android.graphics.drawable.BitmapDrawable>) object, fieldId);
            case 19 :
                return onChangeListViewModelArticles((androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.Article>>) object, fieldId);
            case 20 :
                return onChangeViewModelMessageCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelTestResultsAccess((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelUserFirstName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUpcomingAppointments(androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment>> ViewModelUpcomingAppointments, int fieldId) {
        // Only a whole-value change (BR._all) marks the field. For example, a new
        // upcoming-appointments list arrives as onFieldChange(0, data, BR._all), sets bit 0, and
        // the next pass rebinds the appointments recycler.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppointmentSectionEmptyStateText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelAppointmentSectionEmptyStateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 only re-sets the empty-state text. Whether that text is visible
                    // depends on bits 12 and 17.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpcomingAppointmentsError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUpcomingAppointmentsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMedicationsAlertCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMedicationsAlertCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 4 changes only the visibility of the loading view in slot 44.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBilDispStr(androidx.lifecycle.MutableLiveData<epic.mychart.android.library.api.alerts.IWPBillingBalanceDueAlert> ViewModelBilDispStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 5 re-reads the billing alert for the pay-bill button and the
                    // click-to-pay text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModelReadArticles(androidx.lifecycle.LiveData<java.util.Set<java.lang.String>> ListViewModelReadArticles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 6 comes from the list model, yet it lies inside the home-model block
                    // mask, because the article selection passed to the list binding is read from
                    // the home model.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMedicationsAccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMedicationsAccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppointmentAccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAppointmentAccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClosestCityToShow(androidx.lifecycle.LiveData<org.dalradex.dfd.ui.util.ClosestCity> ViewModelClosestCityToShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelHeroImageText(androidx.lifecycle.LiveData<org.dalradex.dfd.ui.util.HeroImageText> ActivityViewModelHeroImageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBillAccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBillAccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticated(com.hadilq.liveevent.LiveEvent<java.lang.Boolean> ViewModelAuthenticated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The authentication event feeds more views than any other field. Bit 12
                    // appears in the masks of billing, appointments, medications, test results,
                    // the hero background and the welcome message.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestResultCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTestResultCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIsPrimary(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUserIsPrimary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModelNewestArticles(androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.Article>> ListViewModelNewestArticles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 15 triggers bindArticles together with the read set and the article
                    // selection.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserImageColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelUserImageColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasUpcomingAppointments(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasUpcomingAppointments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserImage(androidx.lifecycle.LiveData<android.graphics.drawable.BitmapDrawable> ViewModelUserImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModelArticles(androidx.lifecycle.LiveData<java.util.List<com.syladex.scldata.data.model.Article>> ListViewModelArticles, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 19 is the one LiveData bit outside the home-model block, because all
                    // articles are read from the list model only.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMessageCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTestResultsAccess(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTestResultsAccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserFirstName(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: first each input whose bits are dirty is read into a local, with
        // branch bits added to dirtyFlags along the way; then each view is set under the same mask
        // used to compute its value. Inputs whose bits are clean keep defaults that are never
        // written to a view.
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass working against a single set of models even if a setter runs
        // at the same moment.
        HomeViewModel viewModel = mViewModel;
        ActivityViewModel activityViewModel = mActivityViewModel;
        ArticleListViewModel listViewModel = mListViewModel;
        String userFirstName;
        boolean noUpcomingAppointments;
        boolean testResultsAccess;
        boolean medicationsAccess;
        int unauthVisibility;
        int testResultCountVisibility;
        boolean hasUpcomingAppointments;
        boolean notAuthenticated;
        boolean showUnauthMessage;
        String medicationsAlertCountText;
        Boolean authenticatedValue;
        LiveData<Boolean> authenticatedData;
        List alerts;
        float getCareMargin;
        int userImageColor;
        BitmapDrawable userImage;
        int medicationsCountVisibility;
        List<UpcomingAppointment> upcomingAppointments;
        boolean userIsPrimary;
        float billingHeaderPadding;
        int messageCountVisibility;
        String messageCountText;
        int loadingVisibility;
        int authVisibility;
        ArticleSelection articleSelection;
        String testResultCountText;
        CharSequence emptyStateText;
        int userImageBorderVisibility;
        boolean authenticated;
        boolean upcomingAppointmentsError;
        ClosestCity closestCity;
        IWPBillingBalanceDueAlert billingAlert;

        // Covers every bit a home-model value depends on: bits 0 to 18 and 20 to 26. Bit 19 is
        // read later from the list model. When none is set, the else branch gives every local its
        // default.
        if ((dirtyFlags & 0x7f7ffffL) != 0) {
            // Each read follows one pattern: field bit, or home-model bit 23, or refresh bit 26.
            // updateLiveDataRegistration moves observer slot 0 to the LiveData now returned; a
            // null source leaves the slot unobserved.
            if ((dirtyFlags & 0x4800001L) != 0) {
                LiveData<List<UpcomingAppointment>> upcomingAppointmentsData = viewModel != null ? viewModel.getUpcomingAppointments() : null;
                updateLiveDataRegistration(0, upcomingAppointmentsData);
                upcomingAppointments = upcomingAppointmentsData != null ? upcomingAppointmentsData.getValue() : null;
            } else {
                upcomingAppointments = null;
            }
            if ((dirtyFlags & 0x4800002L) != 0) {
                LiveData<CharSequence> emptyStateTextData = viewModel != null ? viewModel.getAppointmentSectionEmptyStateText() : null;
                updateLiveDataRegistration(1, emptyStateTextData);
                emptyStateText = emptyStateTextData != null ? emptyStateTextData.getValue() : null;
            } else {
                emptyStateText = null;
            }
            // Alerts are a plain value, not observed LiveData, so only a new home model or a full
            // refresh reads them again.
            alerts = (dirtyFlags & 0x4800000L) != 0 && viewModel != null ? viewModel.getAlerts() : null;
            if ((dirtyFlags & 0x4800004L) != 0) {
                LiveData<Boolean> upcomingAppointmentsErrorData = viewModel != null ? viewModel.getUpcomingAppointmentsError() : null;
                updateLiveDataRegistration(2, upcomingAppointmentsErrorData);
                // safeUnbox turns a LiveData with no value yet into false, so the error icon and
                // the reload button stay hidden until an error is reported.
                upcomingAppointmentsError = ViewDataBinding.safeUnbox(upcomingAppointmentsErrorData != null ? upcomingAppointmentsErrorData.getValue() : null);
            } else {
                upcomingAppointmentsError = false;
            }
            // Example: a count of 2 gives the text "2", hasMedicationsAlerts true, bit 52 set and
            // a VISIBLE badge. A null count gives null text, 0 after unboxing, bit 51 and a GONE
            // badge.
            long medicationsCountDirty = dirtyFlags & 0x4800008L;
            if (medicationsCountDirty != 0) {
                LiveData<Integer> medicationsAlertCountData = viewModel != null ? viewModel.getMedicationsAlertCount() : null;
                updateLiveDataRegistration(3, medicationsAlertCountData);
                Integer medicationsAlertCount = medicationsAlertCountData != null ? medicationsAlertCountData.getValue() : null;
                medicationsAlertCountText = medicationsAlertCount != null ? medicationsAlertCount.toString() : null;
                boolean hasMedicationsAlerts = ViewDataBinding.safeUnbox(medicationsAlertCount) > 0;
                if (medicationsCountDirty != 0) {
                    dirtyFlags |= hasMedicationsAlerts ? 4503599627370496L : 2251799813685248L;
                }
                medicationsCountVisibility = hasMedicationsAlerts ? View.VISIBLE : View.GONE;
            } else {
                medicationsAlertCountText = null;
                // 0 equals View.VISIBLE, but it is never applied, because the badge block checks
                // the same mask that skipped this branch.
                medicationsCountVisibility = 0;
            }
            long loadingDirty = dirtyFlags & 0x4800010L;
            if (loadingDirty != 0) {
                LiveData<Boolean> isLoadingData = viewModel != null ? viewModel.getIsLoadingState() : null;
                updateLiveDataRegistration(4, isLoadingData);
                // A null loading value unboxes to false, so the loading view is GONE until the
                // model reports loading.
                boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? isLoadingData.getValue() : null);
                if (loadingDirty != 0) {
                    dirtyFlags |= isLoading ? 281474976710656L : 140737488355328L;
                }
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }
            // Bit 12 is in this mask because the pay-bill bindings use both the billing alert and
            // the authentication state, so signing in or out reads the alert again.
            if ((dirtyFlags & 0x4801020L) != 0) {
                LiveData<IWPBillingBalanceDueAlert> billingAlertData = viewModel != null ? viewModel.getBilDispStr() : null;
                updateLiveDataRegistration(5, billingAlertData);
                billingAlert = billingAlertData != null ? billingAlertData.getValue() : null;
            } else {
                billingAlert = null;
            }
            // Read again on authentication changes too, because medicationsEnabled mixes this flag
            // with notAuthenticated. Bit 46 records access granted and bit 45 access missing.
            long medicationsAccessDirty = dirtyFlags & 0x4801080L;
            if (medicationsAccessDirty != 0) {
                LiveData<Boolean> medicationsAccessData = viewModel != null ? viewModel.getMedicationsAccess() : null;
                updateLiveDataRegistration(7, medicationsAccessData);
                medicationsAccess = ViewDataBinding.safeUnbox(medicationsAccessData != null ? medicationsAccessData.getValue() : null);
                if (medicationsAccessDirty != 0) {
                    dirtyFlags |= medicationsAccess ? 70368744177664L : 35184372088832L;
                }
            } else {
                medicationsAccess = false;
            }
            // The selection comes from the home model but goes to the article list binding, so its
            // mask also holds read-articles bit 6, newest-articles bit 15 and list-model bit 25.
            if ((dirtyFlags & 0x6808040L) != 0 && viewModel != null) {
                articleSelection = viewModel.getArticleSelection();
            } else {
                articleSelection = null;
            }
            // Bits 9, 10, 12, 14, 22, 23, 24 and 26, which are the inputs of the welcome message.
            // The city, primary-user flag and first name are registered together, so each dirty
            // bit refreshes all three.
            if ((dirtyFlags & 0x5c05600L) != 0) {
                LiveData<ClosestCity> closestCityData;
                LiveData<Boolean> userIsPrimaryData;
                LiveData<String> userFirstNameData;
                if (viewModel != null) {
                    closestCityData = viewModel.getClosestCityToShow();
                    userIsPrimaryData = viewModel.getUserIsPrimary();
                    userFirstNameData = viewModel.getUserFirstName();
                } else {
                    userIsPrimaryData = null;
                    userFirstNameData = null;
                    closestCityData = null;
                }
                updateLiveDataRegistration(9, closestCityData);
                updateLiveDataRegistration(14, userIsPrimaryData);
                updateLiveDataRegistration(22, userFirstNameData);
                closestCity = closestCityData != null ? closestCityData.getValue() : null;
                Boolean userIsPrimaryValue = userIsPrimaryData != null ? userIsPrimaryData.getValue() : null;
                userFirstName = userFirstNameData != null ? userFirstNameData.getValue() : null;
                userIsPrimary = ViewDataBinding.safeUnbox(userIsPrimaryValue);
            } else {
                userFirstName = null;
                closestCity = null;
                userIsPrimary = false;
            }
            // Authentication is read when any of its dependants is dirty: billing alert bit 5,
            // appointment access 8, city 9, hero text 10, bill access 11, authentication 12,
            // primary user 14, first name 22, or bits 23, 24 and 26.
            if ((dirtyFlags & 0x5c05f20L) != 0) {
                authenticatedData = viewModel != null ? viewModel.getAuthenticated() : null;
                updateLiveDataRegistration(12, authenticatedData);
                authenticatedValue = authenticatedData != null ? authenticatedData.getValue() : null;
                authenticated = ViewDataBinding.safeUnbox(authenticatedValue);
                // Bit 30 for signed in, bit 29 for signed out, recorded when bill access or
                // authentication is dirty. Bit 30 later lets the bill-access LiveData be read.
                if ((dirtyFlags & 0x4801800L) != 0) {
                    dirtyFlags |= authenticated ? 1073741824L : 536870912L;
                }
                // Records five branch bits for the signed-in case or five for the signed-out case,
                // one for each view choice made directly from authentication in this pass.
                if ((dirtyFlags & 0x4801000L) != 0) {
                    if (authenticated) {
                        dirtyFlags = dirtyFlags | 0x400000000L | 0x4000000000L | 0x10000000000L | 0x4000000000000L | 72057594037927936L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000000L | 0x2000000000L | 0x8000000000L | 0x2000000000000L | 36028797018963968L;
                    }
                }
                // notAuthenticated is only needed by the appointment-section rule (bit 8), the
                // billing rules (bit 11) and the signed-out message (bit 12).
                if ((dirtyFlags & 0x4801900L) != 0) {
                    notAuthenticated = !authenticated;
                    if ((dirtyFlags & 0x4801800L) != 0) {
                        // Bit 35 marks signed in here and, like bit 30, opens the bill-access read
                        // at the mask 0x840000000.
                        dirtyFlags |= notAuthenticated ? 68719476736L : 34359738368L;
                    }
                    // Bit 41 (signed in) is the only gate for reading appointment access further
                    // on, so that LiveData is observed only while the user is signed in; bit 42
                    // marks signed out.
                    if ((dirtyFlags & 0x4801100L) != 0) {
                        if (notAuthenticated) {
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x4801000L) != 0) {
                        // Boxing and then unboxing leaves the same value, so showUnauthMessage
                        // simply equals notAuthenticated.
                        showUnauthMessage = ViewDataBinding.safeUnbox(Boolean.valueOf(notAuthenticated));
                    } else {
                        showUnauthMessage = false;
                    }
                } else {
                    notAuthenticated = false;
                    showUnauthMessage = false;
                }
                if ((dirtyFlags & 0x4801000L) != 0) {
                    // getDimension returns pixels as a float, scaled for the device, read through
                    // the header's own resources. Signed-in and signed-out users get different
                    // padding above the billing header.
                    billingHeaderPadding = billingHeader.getResources().getDimension(authenticated ? R.dimen.home_billing_auth_padding : R.dimen.home_billing_unauth_padding);
                    if (authenticated) {
                        getCareMargin = btnGetCareLayout.getResources().getDimension(R.dimen.get_care_auth_margin);
                    } else {
                        getCareMargin = btnGetCareLayout.getResources().getDimension(R.dimen.get_care_unauth_margin);
                    }
                    authVisibility = authenticated ? View.VISIBLE : View.GONE;
                    // Signed out, the border is INVISIBLE rather than GONE, so it keeps its space
                    // in the layout while the user image itself is GONE.
                    userImageBorderVisibility = authenticated ? View.VISIBLE : View.INVISIBLE;
                    // The opposite of authVisibility: sign-in and sign-up controls show only while
                    // signed out.
                    unauthVisibility = authenticated ? View.GONE : View.VISIBLE;
                } else {
                    authVisibility = 0;
                    userImageBorderVisibility = 0;
                    getCareMargin = 0.0F;
                    billingHeaderPadding = 0.0F;
                    unauthVisibility = 0;
                }
            } else {
                billingHeaderPadding = 0.0F;
                getCareMargin = 0.0F;
                authenticatedValue = null;
                authenticatedData = null;
                unauthVisibility = 0;
                authenticated = false;
                notAuthenticated = false;
                showUnauthMessage = false;
                authVisibility = 0;
                userImageBorderVisibility = 0;
            }
            // Example: a count of 3 gives the text "3", bit 28 and a VISIBLE badge. A count of 0
            // gives the text "0", bit 27 and a GONE badge, so the text is set even though nobody
            // sees it.
            long testResultCountDirty = dirtyFlags & 0x4802000L;
            if (testResultCountDirty != 0) {
                LiveData<Integer> testResultCountData = viewModel != null ? viewModel.getTestResultCount() : null;
                updateLiveDataRegistration(13, testResultCountData);
                Integer testResultCount = testResultCountData != null ? testResultCountData.getValue() : null;
                int testResultCountNumber = ViewDataBinding.safeUnbox(testResultCount);
                testResultCountText = testResultCount != null ? testResultCount.toString() : null;
                boolean hasTestResults = testResultCountNumber > 0;
                if (testResultCountDirty != 0) {
                    dirtyFlags |= hasTestResults ? 268435456L : 134217728L;
                }
                testResultCountVisibility = hasTestResults ? View.VISIBLE : View.GONE;
            } else {
                testResultCountText = null;
                testResultCountVisibility = 0;
            }
            if ((dirtyFlags & 0x4810000L) != 0) {
                LiveData<Integer> userImageColorData = viewModel != null ? viewModel.getUserImageColor() : null;
                updateLiveDataRegistration(16, userImageColorData);
                // A missing color unboxes to 0, which as a color int is fully transparent, so the
                // border card shows no fill until the model supplies one.
                userImageColor = ViewDataBinding.safeUnbox(userImageColorData != null ? userImageColorData.getValue() : null);
            } else {
                userImageColor = 0;
            }
            // Bit 12 is in this mask because the empty-state rule combines authentication with the
            // appointment flag. Bit 32 records that there are no upcoming appointments.
            long upcomingDirty = dirtyFlags & 0x4821000L;
            if (upcomingDirty != 0) {
                LiveData<Boolean> hasUpcomingAppointmentsData = viewModel != null ? viewModel.getHasUpcomingAppointments() : null;
                updateLiveDataRegistration(17, hasUpcomingAppointmentsData);
                hasUpcomingAppointments = ViewDataBinding.safeUnbox(hasUpcomingAppointmentsData != null ? hasUpcomingAppointmentsData.getValue() : null);
                noUpcomingAppointments = !hasUpcomingAppointments;
                if (upcomingDirty != 0) {
                    dirtyFlags |= noUpcomingAppointments ? 4294967296L : 2147483648L;
                }
            } else {
                hasUpcomingAppointments = false;
                noUpcomingAppointments = false;
            }
            if ((dirtyFlags & 0x4840000L) != 0) {
                LiveData<BitmapDrawable> userImageData = viewModel != null ? viewModel.getUserImage() : null;
                updateLiveDataRegistration(18, userImageData);
                userImage = userImageData != null ? userImageData.getValue() : null;
            } else {
                userImage = null;
            }
            long messageCountDirty = dirtyFlags & 0x4900000L;
            if (messageCountDirty != 0) {
                LiveData<Integer> messageCountData = viewModel != null ? viewModel.getMessageCount() : null;
                updateLiveDataRegistration(20, messageCountData);
                Integer messageCount = messageCountData != null ? messageCountData.getValue() : null;
                // Null count gives null text and 0 after unboxing, so the message badge is GONE; a
                // count of 5 gives "5" and VISIBLE.
                messageCountText = messageCount != null ? messageCount.toString() : null;
                boolean hasMessages = ViewDataBinding.safeUnbox(messageCount) > 0;
                if (messageCountDirty != 0) {
                    dirtyFlags |= hasMessages ? 18014398509481984L : 9007199254740992L;
                }
                messageCountVisibility = hasMessages ? View.VISIBLE : View.GONE;
            } else {
                messageCountText = null;
                messageCountVisibility = 0;
            }
            // Read again on authentication changes, because test results are enabled either by
            // access or by being signed out. Bit 44 records access, bit 43 its absence.
            long testResultsAccessDirty = dirtyFlags & 0x4a01000L;
            if (testResultsAccessDirty != 0) {
                LiveData<Boolean> testResultsAccessData = viewModel != null ? viewModel.getTestResultsAccess() : null;
                updateLiveDataRegistration(21, testResultsAccessData);
                testResultsAccess = ViewDataBinding.safeUnbox(testResultsAccessData != null ? testResultsAccessData.getValue() : null);
                if (testResultsAccessDirty != 0) {
                    dirtyFlags |= testResultsAccess ? 17592186044416L : 8796093022208L;
                }
            } else {
                testResultsAccess = false;
            }
        } else {
            // Nothing the home model drives is dirty; these defaults are never written, because
            // every view block below tests a mask that overlaps the skipped one.
            billingHeaderPadding = 0.0F;
            getCareMargin = 0.0F;
            emptyStateText = null;
            alerts = null;
            userImage = null;
            testResultCountText = null;
            messageCountText = null;
            medicationsAlertCountText = null;
            authenticatedValue = null;
            authenticatedData = null;
            billingAlert = null;
            articleSelection = null;
            userFirstName = null;
            upcomingAppointments = null;
            closestCity = null;
            medicationsAccess = false;
            unauthVisibility = 0;
            testResultsAccess = false;
            authVisibility = 0;
            userImageBorderVisibility = 0;
            showUnauthMessage = false;
            userImageColor = 0;
            testResultCountVisibility = 0;
            userIsPrimary = false;
            messageCountVisibility = 0;
            medicationsCountVisibility = 0;
            loadingVisibility = 0;
            authenticated = false;
            notAuthenticated = false;
            hasUpcomingAppointments = false;
            upcomingAppointmentsError = false;
            noUpcomingAppointments = false;
        }
        HeroImageText heroImageText;
        // The hero text comes from the activity model, but it uses the welcome mask, so a change
        // in the name, city, primary flag or authentication reads it again as well.
        if ((dirtyFlags & 0x5c05600L) != 0) {
            LiveData<HeroImageText> heroImageTextData = activityViewModel != null ? activityViewModel.getHeroImageText() : null;
            updateLiveDataRegistration(10, heroImageTextData);
            heroImageText = heroImageTextData != null ? heroImageTextData.getValue() : null;
        } else {
            heroImageText = null;
        }
        boolean hasArticles;
        List<Article> newestArticles;
        Set<String> readArticles;
        // Bits 6, 15, 19, 23, 25 and 26, every input of the article list and the health360
        // section.
        if ((dirtyFlags & 0x6888040L) != 0) {
            if ((dirtyFlags & 0x6808040L) != 0) {
                LiveData<Set<String>> readArticlesData;
                LiveData<List<Article>> newestArticlesData;
                if (listViewModel != null) {
                    readArticlesData = listViewModel.getReadArticles();
                    newestArticlesData = listViewModel.getNewestArticles();
                } else {
                    newestArticlesData = null;
                    readArticlesData = null;
                }
                updateLiveDataRegistration(6, readArticlesData);
                updateLiveDataRegistration(15, newestArticlesData);
                readArticles = readArticlesData != null ? readArticlesData.getValue() : null;
                newestArticles = newestArticlesData != null ? newestArticlesData.getValue() : null;
            } else {
                newestArticles = null;
                readArticles = null;
            }
            // Example: a list with one article gives hasArticles true; an empty list gives false;
            // a null list makes isEmpty be replaced by false, so hasArticles is true and the
            // section stays visible.
            if ((dirtyFlags & 0x6080000L) != 0) {
                LiveData<List<Article>> articlesData = listViewModel != null ? listViewModel.getArticles() : null;
                updateLiveDataRegistration(19, articlesData);
                List<Article> articles = articlesData != null ? articlesData.getValue() : null;
                hasArticles = !(articles != null ? articles.isEmpty() : false);
            } else {
                hasArticles = false;
            }
        } else {
            newestArticles = null;
            readArticles = null;
            hasArticles = false;
        }
        // authentication is read again when only flags derived from it are dirty
        if ((dirtyFlags & 0x280100000000L) != 0) {
            // Re-registers observer slot 12 and repeats the branch bookkeeping of the main block,
            // so the flags derived below match the authentication state seen in this pass.
            LiveData<Boolean> authenticatedSource = viewModel != null ? viewModel.getAuthenticated() : authenticatedData;
            updateLiveDataRegistration(12, authenticatedSource);
            authenticated = ViewDataBinding.safeUnbox(authenticatedSource != null ? authenticatedSource.getValue() : authenticatedValue);
            if ((dirtyFlags & 0x4801800L) != 0) {
                dirtyFlags |= authenticated ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x4801000L) != 0) {
                if (authenticated) {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x4000000000L | 0x10000000000L | 0x4000000000000L | 72057594037927936L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x2000000000L | 0x8000000000L | 0x2000000000000L | 36028797018963968L;
                }
            }
            // These branch bits come from earlier steps whose final value still needs
            // notAuthenticated, such as bit 45 for missing medications access.
            if ((dirtyFlags & 0x280000000000L) != 0) {
                notAuthenticated = !authenticated;
                if ((dirtyFlags & 0x4801800L) != 0) {
                    dirtyFlags |= notAuthenticated ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 0x4801100L) != 0) {
                    if (notAuthenticated) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }
        }
        // Example: signed in with no appointments shows the empty state; signed out with no
        // appointments hides it; any upcoming appointment hides it.
        long emptyStateDirty = dirtyFlags & 0x4821000L;
        boolean showEmptyState;
        if (emptyStateDirty != 0) {
            showEmptyState = noUpcomingAppointments ? authenticated : false;
        } else {
            showEmptyState = false;
        }
        long testResultsDirty = dirtyFlags & 0x4a01000L;
        boolean testResultsEnabled;
        if (testResultsDirty != 0) {
            // Example: access granted enables the frame; no access while signed in disables it; no
            // access while signed out enables it, so signed-out users can still tap it.
            testResultsEnabled = testResultsAccess ? true : notAuthenticated;
        } else {
            testResultsEnabled = false;
        }
        long medicationsDirty = dirtyFlags & 0x4801080L;
        boolean medicationsEnabled;
        if (medicationsDirty != 0) {
            // Same rule as test results: medications access, or signed out, enables the frame and
            // the icon.
            medicationsEnabled = medicationsAccess ? true : notAuthenticated;
        } else {
            medicationsEnabled = false;
        }
        boolean appointmentAccess;
        // Bit 41 is set only on the signed-in branch, so appointment access is read and observed
        // only for signed-in users; otherwise it stays false.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            LiveData<Boolean> appointmentAccessData = viewModel != null ? viewModel.getAppointmentAccess() : null;
            updateLiveDataRegistration(8, appointmentAccessData);
            appointmentAccess = ViewDataBinding.safeUnbox(appointmentAccessData != null ? appointmentAccessData.getValue() : null);
        } else {
            appointmentAccess = false;
        }
        boolean billAccess;
        // Bits 30 and 35 both mean signed in, so bill access is read only then and is otherwise
        // false.
        if ((dirtyFlags & 0x840000000L) != 0) {
            LiveData<Boolean> billAccessData = viewModel != null ? viewModel.getBillAccess() : null;
            updateLiveDataRegistration(11, billAccessData);
            billAccess = ViewDataBinding.safeUnbox(billAccessData != null ? billAccessData.getValue() : null);
        } else {
            billAccess = false;
        }
        long billingDirty = dirtyFlags & 0x4801800L;
        boolean showBillingViewAccount;
        if (billingDirty != 0) {
            // The view-account link needs both sign-in and bill access.
            showBillingViewAccount = authenticated ? billAccess : false;
            // billAccess is reused from here on as the billing card's visibility. Example: signed
            // out shows the card with no link; signed in with access shows both; signed in without
            // access hides both.
            if (notAuthenticated) {
                billAccess = true;
            }
        } else {
            billAccess = false;
            showBillingViewAccount = false;
        }
        long appointmentSectionDirty = dirtyFlags & 0x4801100L;
        boolean showAppointmentSection;
        if (appointmentSectionDirty != 0) {
            // Signed-out users always see the appointment section; signed-in users see it only
            // with appointment access.
            showAppointmentSection = notAuthenticated ? true : appointmentAccess;
        } else {
            showAppointmentSection = false;
        }
        // The view phase starts here; each block tests the same mask that produced its values in
        // the read phase.
        if ((dirtyFlags & 0x4800000L) != 0) {
            BindingAdapters.setAlerts(this.alertList, alerts);
        }
        // Everything in this block depends only on authentication, and authVisibility,
        // unauthVisibility and showUnauthMessage choose the signed-in or signed-out controls.
        if ((dirtyFlags & 0x4801000L) != 0) {
            this.alertListLayout.setVisibility(authVisibility);
            BindingAdapters.setVisible(this.appointmentsViewAllCta, authenticated);
            ViewBindingAdapter.setPaddingTop(this.billingHeader, billingHeaderPadding);
            org.dalradex.dfd.ui.binding.BindingAdapters.setLayoutMarginTop(this.btnGetCareLayout, getCareMargin);
            this.btnSignUp.setVisibility(unauthVisibility);
            this.settingsAccesible.setVisibility(authVisibility);
            this.signInUnauth.setVisibility(unauthVisibility);
            BindingAdapters.setVisible(this.unauthMessageView, showUnauthMessage);
            this.userImage.setVisibility(authVisibility);
            this.userImageBorder.setVisibility(userImageBorderVisibility);
        }
        if (appointmentSectionDirty != 0) {
            BindingAdapters.setVisible(this.appointmentSection, showAppointmentSection);
        }
        if ((dirtyFlags & 0x4800002L) != 0) {
            // The text is set even while it is hidden, so it is already correct when the empty
            // state becomes visible.
            TextViewBindingAdapter.setText(this.appointmentsEmptyStateText, emptyStateText);
        }
        if (emptyStateDirty != 0) {
            BindingAdapters.setVisible(this.appointmentsEmptyStateText, showEmptyState);
        }
        if ((dirtyFlags & 0x4800004L) != 0) {
            BindingAdapters.setVisible(this.appointmentsErrorIcon, upcomingAppointmentsError);
            BindingAdapters.setVisible(this.reloadUpcomingAppointmentsCta, upcomingAppointmentsError);
        }
        if ((dirtyFlags & 0x4820000L) != 0) {
            // Follows only the appointments flag, not the list itself, so an empty list with the
            // flag true still shows an empty recycler.
            BindingAdapters.setVisible(this.appointmentsRecyclerView, hasUpcomingAppointments);
        }
        if ((dirtyFlags & 0x4800001L) != 0) {
            // The home model is passed with the list, so the adapter can send item events back to
            // it.
            AppointmentBindingAdapters.bindAppointments(this.appointmentsRecyclerView, upcomingAppointments, viewModel);
        }
        // Listeners are final and read the current model at click time, so only the full refresh
        // after construction needs to attach them, not a model change.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.appointmentsViewAllCta.setOnClickListener(mCallback83);
            this.billingViewAccount.setOnClickListener(mCallback87);
            this.btnCovidStatus.setOnClickListener(mCallback77);
            this.btnGetCare.setOnClickListener(mCallback82);
            this.btnPayBill.setOnClickListener(mCallback88);
            this.btnSignUp.setOnClickListener(mCallback72);
            this.btnTestEpic.setOnClickListener(mCallback90);
            this.health360ViewAllCta.setOnClickListener(mCallback89);
            this.healthSummaryFrame.setOnClickListener(mCallback78);
            this.informationAccesible.setOnClickListener(mCallback76);
            this.medicationsFrame.setOnClickListener(mCallback80);
            this.messagesFrame.setOnClickListener(mCallback81);
            this.reloadUpcomingAppointmentsCta.setOnClickListener(mCallback86);
            this.settingsAccesible.setOnClickListener(mCallback75);
            this.signInUnauth.setOnClickListener(mCallback73);
            this.testResultsFrame.setOnClickListener(mCallback79);
            this.unauthSignIn.setOnClickListener(mCallback84);
            // Styles the sign-in and sign-up links once, at the same time as their listeners.
            BindingAdapters.setSignInLinkStyle(this.unauthSignIn, true);
            this.unauthSignUpNow.setOnClickListener(mCallback85);
            BindingAdapters.setSignUpLinkStyle(this.unauthSignUpNow, true);
            this.userImageBorder.setOnClickListener(mCallback74);
        }
        if (billingDirty != 0) {
            // Uses the two billing values settled above: the link needs sign-in plus access, and
            // the card needs access or a signed-out user.
            BindingAdapters.setVisible(this.billingViewAccount, showBillingViewAccount);
            BindingAdapters.setVisible(this.cardBilling, billAccess);
        }
        if ((dirtyFlags & 0x6808040L) != 0) {
            // The list adapter gets the newest articles, the selection handler from the home model
            // and the set of read article keys together, so any of them changing rebinds the list.
            ArticleListBindingAdapter.bindArticles(this.blogList, newestArticles, articleSelection, readArticles);
        }
        if ((dirtyFlags & 0x5800600L) != 0) {
            // Both buttons take the closest city and the hero text, so the mask holds only bits 9,
            // 10, 23, 24 and 26.
            BindingAdapters.bindInformationButton(this.btnInformation, closestCity, heroImageText);
            BindingAdapters.bindSettingsButton(this.btnSettings, closestCity, heroImageText);
        }
        if ((dirtyFlags & 0x4801020L) != 0) {
            // The pay button and the click-to-pay text both receive the billing alert together
            // with the sign-in state, which is why bit 12 is in the mask.
            BindingAdapters.bindPayBillButton(this.btnPayBill, billingAlert, authenticated);
            BindingAdapters.bindClickToPayText(this.clickToPayText, authenticated, billingAlert);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            BindingAdapters.setVisible(this.health360layout, hasArticles);
        }
        if ((dirtyFlags & 0x5801600L) != 0) {
            // Same inputs as the buttons plus authentication, so the background also changes when
            // the user signs in or out.
            BindingAdapters.bindHeroBackground(this.heroBackground, closestCity, heroImageText, authenticated);
        }
        if ((dirtyFlags & 0x4800010L) != 0) {
            // Slot 44 shows while the model reports loading and is GONE otherwise.
            this.mboundView44.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x4800008L) != 0) {
            TextViewBindingAdapter.setText(this.medicationsCountBadge, medicationsAlertCountText);
            this.medicationsCountBadge.setVisibility(medicationsCountVisibility);
        }
        if (medicationsDirty != 0) {
            // The frame and its icon share one enabled value, so they never disagree.
            BindingAdapters.setFrameEnabled(this.medicationsFrame, medicationsEnabled);
            BindingAdapters.setMedicationsIconEnabled(this.medsIcon, medicationsEnabled);
        }
        if ((dirtyFlags & 0x4900000L) != 0) {
            TextViewBindingAdapter.setText(this.messageCountBadge, messageCountText);
            this.messageCountBadge.setVisibility(messageCountVisibility);
        }
        if ((dirtyFlags & 0x4802000L) != 0) {
            TextViewBindingAdapter.setText(this.testResultCountBadge, testResultCountText);
            this.testResultCountBadge.setVisibility(testResultCountVisibility);
        }
        if (testResultsDirty != 0) {
            BindingAdapters.setFrameEnabled(this.testResultsFrame, testResultsEnabled);
            BindingAdapters.setTestResultsIconEnabled(this.testResultsIcon, testResultsEnabled);
        }
        if ((dirtyFlags & 0x4810000L) != 0) {
            // The color is applied as the card background of the user-image border.
            this.userImageBorder.setCardBackgroundColor(userImageColor);
        }
        if ((dirtyFlags & 0x4840000L) != 0) {
            // The user's bitmap becomes the background of the image layout; with no value yet the
            // background is set from null.
            ViewBindingAdapter.setBackground(this.userImageLayout, userImage);
        }
        if ((dirtyFlags & 0x5c05600L) != 0) {
            // The welcome text depends on six inputs, so its mask is the union of their bits.
            BindingAdapters.bindWelcomeMessage(this.welcomeMessage, userFirstName, userIsPrimary, authenticated, heroImageText, closestCity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickCallback that fired. Each case reads the current
        // model once and does nothing if that model is null, so clicks before the models are set
        // are ignored.
        switch(sourceId) {
            // Sign-up from the top button goes to the activity model, not the home model.
            case 1: {
                // localize variables for thread safety
                ActivityViewModel activityViewModel = mActivityViewModel;
                if (activityViewModel != null) {
                    activityViewModel.onSignUpClicked();
                }
                break;
            }
            case 2: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSignInClicked();
                }
                break;
            }
            case 3: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onUserImageClicked();
                }
                break;
            }
            case 4: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 5: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onInformationClicked();
                }
                break;
            }
            case 6: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCovidStatusClicked();
                }
                break;
            }
            case 7: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onHealthSummaryClicked();
                }
                break;
            }
            case 8: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTestResultsClicked();
                }
                break;
            }
            case 9: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMedicationsClicked();
                }
                break;
            }
            case 10: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMessagesClicked();
                }
                break;
            }
            case 11: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGetCareClicked();
                }
                break;
            }
            case 12: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onViewAllAppointmentsClicked();
                }
                break;
            }
            // The inline sign-in link runs the home model's sign-in action handler, and a null
            // handler makes the click do nothing.
            case 13: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ActionHandler signInAction = viewModel.getSignInAction();
                    if (signInAction != null) {
                        signInAction.perform();
                    }
                }
                break;
            }
            // The inline sign-up link uses the activity model's handler, matching the top sign-up
            // button's owner.
            case 14: {
                ActivityViewModel activityViewModel = mActivityViewModel;
                if (activityViewModel != null) {
                    ActionHandler signUpAction = activityViewModel.getSignUpAction();
                    if (signUpAction != null) {
                        signUpAction.perform();
                    }
                }
                break;
            }
            case 15: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onReloadAppointmentsClicked();
                }
                break;
            }
            // Ids 16 and 17 both call onBillingClicked, so the view-account link and the pay-bill
            // button lead to the same handler.
            case 16: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBillingClicked();
                }
                break;
            }
            case 17: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBillingClicked();
                }
                break;
            }
            case 18: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onViewAllHealth360Clicked();
                }
                break;
            }
            // Id 19 belongs to the test button attached in the full refresh block.
            case 19: {
                HomeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTestEpicClicked();
                }
                break;
            }
        }
    }
}
