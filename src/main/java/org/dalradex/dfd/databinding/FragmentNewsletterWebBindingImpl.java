/*
 * Concrete binding for the newsletter web layout. It finds the WebView by id and takes the root
 * ConstraintLayout. No value is observed or pushed to a view: executeBindings only clears the
 * dirty flag, and setViewModel just stores the reference without scheduling a rebind.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.sclmychart.R;

public class FragmentNewsletterWebBindingImpl extends FragmentNewsletterWebBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 receives the WebView by id and slot 0 the root, which is why mapBindings gets a
        // size of 2.
        sViewsWithIds.put(R.id.subscribeWebView, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewsletterWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewsletterWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only makes hasPendingBindings true until executeBindings clears it; no code
                // reads which bit is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ArticleListViewModel ViewModel) {
        // Sets no dirty flag and sends no property notification, so neither views nor observers of
        // this binding react to a new view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and after it hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
