/*
 * Binds one upcoming appointment card. On a new view model (bit 0x1) or a full refresh (bit 0x2),
 * executeBindings reads the texts, the visibility flags and the appointment from the view model.
 * It then walks appointment, visit info and visit type, checking each link for null, and pushes
 * the values into the views through stock and project binding adapters. The two buttons get
 * ClickCallback listeners only on a full refresh. Their clicks come back to
 * _internalCallbackOnClick, which calls the view model's handler for that source id. Nothing
 * inside the view model is observed, so changed data is shown only after setDbViewModel or
 * invalidateAll.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class UpcomingAppointmentItemBindingImpl extends UpcomingAppointmentItemBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have ids but no binding tags, so they take slots 11 to 15, after the
        // ten tagged child views and the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upcomingAppointmentCard, 11);
        sViewsWithIds.put(R.id.leftGutter, 12);
        sViewsWithIds.put(R.id.rightGutter, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.textViews, 15);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;

    public UpcomingAppointmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indices 0 to 15. Slot 0 is the root FrameLayout, 1 to 10 are the tagged
        // views, and 11 to 15 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UpcomingAppointmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order. For example,
        // apptDay is slot 8 and visitTypeTxt is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The card, guidelines, divider and textViews were found by id, so they have no binding
        // tag to clear.
        this.apptDay.setTag(null);
        this.apptMonth.setTag(null);
        this.apptTime.setTag(null);
        this.btnEcheckin.setTag(null);
        this.btnSeeDetails.setTag(null);
        this.drImage.setTag(null);
        this.drLocation.setTag(null);
        this.drName.setTag(null);
        this.upcomingAppointmentRoot.setTag(null);
        this.visitTypeImg.setTag(null);
        this.visitTypeTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        mCallback61 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        // This must come after the listeners are created, because the first bind attaches them on
        // the 0x2 bit this sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value, leaving only the full-refresh bit
                // until the first bind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id makes setVariable return false and change nothing.
        if (BR.dbViewModel == variableId) {
            setDbViewModel((org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDbViewModel(@Nullable org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel DbViewModel) {
        this.mDbViewModel = DbViewModel;
        synchronized(this) {
            // The bit is raised under the lock that executeBindings uses to take and clear the
            // flags, so a set made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dbViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model, appointment or visit info is
        // null: null text and false flags.
        java.lang.String dbViewModelDay = null;
        org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel dbViewModel = mDbViewModel;
        java.lang.String dbViewModelMonth = null;
        boolean dbViewModelShowEcheckin = false;
        java.lang.String dbViewModelDoctorName = null;
        boolean dbViewModelFixedWidth = false;
        java.lang.String dbViewModelTime = null;
        com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment dbViewModelAppointment = null;
        boolean dbViewModelShowSeeDetails = false;
        java.lang.String dbViewModelDoctorLocation = null;
        java.lang.String dbViewModelAppointmentDoctorImage = null;
        com.syladex.scldata.data.model.upcomingappointment.VisitInfo dbViewModelAppointmentVisitInfo = null;
        com.syladex.scldata.data.model.upcomingappointment.VisitType dbViewModelAppointmentVisitInfoType = null;
        java.lang.String dbViewModelAppointmentVisitInfoText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All view-model getters are read in one block. A null view model skips every read
                // and keeps the defaults above.
                if (dbViewModel != null) {
                    dbViewModelDay = dbViewModel.getDay();
                    dbViewModelMonth = dbViewModel.getMonth();
                    dbViewModelShowEcheckin = dbViewModel.showEcheckin();
                    dbViewModelDoctorName = dbViewModel.getDoctorName();
                    dbViewModelFixedWidth = dbViewModel.isFixedWidth();
                    dbViewModelTime = dbViewModel.getTime();
                    dbViewModelAppointment = dbViewModel.getAppointment();
                    dbViewModelShowSeeDetails = dbViewModel.showSeeDetails();
                    dbViewModelDoctorLocation = dbViewModel.getDoctorLocation();
                }


                // Example: if the view model has an appointment but getVisitInfo returns null, the
                // image URL is still read, but the visit type and its text stay null.
                if((dbViewModelAppointment) != null) {
                    // read dbViewModel.getAppointment().getDoctorImageUrl()
                    dbViewModelAppointmentDoctorImage = dbViewModelAppointment.getDoctorImageUrl();
                    // read dbViewModel.getAppointment().getVisitInfo()
                    dbViewModelAppointmentVisitInfo = dbViewModelAppointment.getVisitInfo();
                }
                // This check is separate from the appointment check, because visit info can be
                // null even when the appointment is present.
                if((dbViewModelAppointmentVisitInfo) != null) {
                    // read dbViewModel.getAppointment().getVisitInfo().getVisitType()
                    dbViewModelAppointmentVisitInfoType = dbViewModelAppointmentVisitInfo.getVisitType();
                    // read dbViewModel.getAppointment().getVisitInfo().getDisplayText()
                    dbViewModelAppointmentVisitInfoText = dbViewModelAppointmentVisitInfo.getDisplayText();
                }
        }
        // This uses the same 0x3 test as the read block, so views are only written after their
        // values have been freshly read.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptDay, dbViewModelDay);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptMonth, dbViewModelMonth);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptTime, dbViewModelTime);
                // The boolean goes to the project adapter as is. With no view model it is false.
                org.dalradex.dfd.ui.binding.BindingAdapters.bindEcheckinButton(this.btnEcheckin, dbViewModelShowEcheckin);
                org.dalradex.dfd.ui.binding.BindingAdapters.bindSeeDetailsButton(this.btnSeeDetails, dbViewModelShowSeeDetails);
                org.dalradex.dfd.ui.binding.BindingAdapters.bindDoctorImage(this.drImage, dbViewModelAppointmentDoctorImage);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drLocation, dbViewModelDoctorLocation);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drName, dbViewModelDoctorName);
                // card width comes from the appointment_card_width dimension
                org.dalradex.dfd.ui.appointment.AppointmentBindingAdapters.bindCardWidth(this.upcomingAppointmentRoot, dbViewModelFixedWidth, this.upcomingAppointmentRoot.getResources().getDimension(R.dimen.appointment_card_width));
                // A null visit type reaches the adapter when the appointment or its visit info is
                // missing.
                org.dalradex.dfd.ui.appointment.AppointmentBindingAdapters.bindVisitTypeImage(this.visitTypeImg, dbViewModelAppointmentVisitInfoType);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitTypeTxt, dbViewModelAppointmentVisitInfoText);
        }
        // Only a full refresh attaches the listeners. Both callbacks read mDbViewModel at click
        // time, so they do not need re-attaching when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnEcheckin.setOnClickListener(mCallback61);
            this.btnSeeDetails.setOnClickListener(mCallback60);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from Callback60 on btnSeeDetails, and id 2 comes from Callback61 on
        // btnEcheckin. The callback numbers run in the opposite order to the fields they are set
        // on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel dbViewModel = mDbViewModel;
                // dbViewModel != null
                boolean dbViewModelJavaLangObjectNull = false;



                dbViewModelJavaLangObjectNull = (dbViewModel) != (null);
                if (dbViewModelJavaLangObjectNull) {
                    dbViewModel.onSeeDetailsClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.appointment.UpcomingAppointmentViewModel dbViewModel = mDbViewModel;
                // dbViewModel != null
                boolean dbViewModelJavaLangObjectNull = false;



                dbViewModelJavaLangObjectNull = (dbViewModel) != (null);
                if (dbViewModelJavaLangObjectNull) {
                    dbViewModel.onEcheckinClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dbViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
