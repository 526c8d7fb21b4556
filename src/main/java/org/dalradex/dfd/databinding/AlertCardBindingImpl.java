/*
 * Implements the alert card binding by tracking changes in a dirty-flag bit set: bit 1 marks new
 * alert data, bit 2 a new listener, and bit 4 a full refresh set by invalidateAll(). The setters
 * store the value, set their bit and request a rebind. executeBindings() later reads the flags and
 * resets them to zero under the lock, then pushes the data into the views through BindingAdapters.
 * Clicks on the navigation area and the dismiss icon arrive in _internalCallbackOnClick() with ids
 * 1 and 2, which read the current data and listener at click time.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syladex.scldata.data.model.EpicAlert;
import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.home.HomeViewModel.AlertData;
import org.dalradex.dfd.ui.home.AlertSelectedListener;
import org.dalradex.sclmychart.R;

public class AlertCardBindingImpl extends AlertCardBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback41;
    @NonNull
    private final View.OnClickListener mCallback42;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        // The guidelines carry no expressions, so they are found by view id and stored in slots 5
        // to 7 of the bindings array. The other five views get their tags cleared in the
        // constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.leftGutterTxt, 5);
        sViewsWithIds.put(R.id.rightGutterEnd, 6);
        sViewsWithIds.put(R.id.rightGutterText, 7);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
        AlertData alertData;
        AlertSelectedListener alertSelectedInterface;
        boolean callbackReady;
        // Id 1 is the navigation area and passes false as the last argument; id 2 is the dismiss
        // icon and passes true. Either one does nothing while the data or the listener is null.
        if (sourceId == 1) {
            alertData = this.mAlertData;
            alertSelectedInterface = this.mAlertSelectedInterface;
            boolean hasListener = alertSelectedInterface != null;
            if (hasListener && alertData != null) {
                alertSelectedInterface.onAlertSelected(alertData.getAlertType(), alertData.getTarget(), alertData.getEpicAlert(), false);
            }
        } else if (sourceId == 2) {
            alertData = this.mAlertData;
            alertSelectedInterface = this.mAlertSelectedInterface;
            callbackReady = (alertSelectedInterface != null) & (alertData != null);
            if (callbackReady) {
                alertSelectedInterface.onAlertSelected(alertData.getAlertType(), alertData.getTarget(), alertData.getEpicAlert(), true);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock. A setter that runs during binding
        // therefore sets a fresh bit and causes another pass, instead of its change being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlertData alertData = this.mAlertData;
        // Mask 5 is alert-data bit 1 plus full-refresh bit 4. Bit 2 alone changes nothing here
        // because the listener is read only when a click arrives.
        long flagsToBind = dirtyFlags & 5L;
        EpicAlert dismissalInfo = null;
        if (flagsToBind != 0 && alertData != null) {
            dismissalInfo = alertData.getEpicAlert();
        }
        if ((dirtyFlags & 5L) != 0) {
            BindingAdapters.setAlertIcon(this.alertIcon, alertData);
            BindingAdapters.setAlertTitle(this.alertTitle, alertData);
            // dismissalInfo stays null when alertData is null, so the adapter then receives null.
            BindingAdapters.setDismissIcon(this.dismissIcon, dismissalInfo);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The click listeners are fixed objects, so they are attached only on a full refresh,
            // which the constructor forces.
            this.alertNavClickArea.setOnClickListener(this.mCallback41);
            this.dismissIcon.setOnClickListener(this.mCallback42);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing it in drops any pending bits 1 and 2. Bit 4 alone
            // already passes mask 5, and bit 2 binds nothing.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    public void setAlertData(@Nullable AlertData alertData) {
        this.mAlertData = alertData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.alertData);
        super.requestRebind();
    }

    @Override
    public void setAlertSelectedInterface(@Nullable AlertSelectedListener alertSelectedInterface) {
        this.mAlertSelectedInterface = alertSelectedInterface;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.alertSelectedInterface);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.alertData == variableId) {
            setAlertData((AlertData) variable);
        } else if (BR.alertSelectedInterface == variableId) {
            setAlertSelectedInterface((AlertSelectedListener) variable);
        } else {
            // Unknown ids change nothing and return false, which tells the caller the variable is
            // not part of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public AlertCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: five views with expressions plus the three guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AlertCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow layout order rather than field order: slot 1 is the click area and slot 2
        // the icon.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[7]);
        AlertCardBindingImpl alertCardBindingImpl = this;
        alertCardBindingImpl.alertCard.setTag(null);
        alertCardBindingImpl.alertIcon.setTag(null);
        alertCardBindingImpl.alertNavClickArea.setTag(null);
        alertCardBindingImpl.alertTitle.setTag(null);
        alertCardBindingImpl.dismissIcon.setTag(null);
        setRootTag(root);
        // The callbacks must exist before invalidateAll(), so the first executeBindings() has
        // listeners to attach.
        this.mCallback41 = new ClickCallback(this, 1);
        this.mCallback42 = new ClickCallback(this, 2);
        invalidateAll();
    }
}
