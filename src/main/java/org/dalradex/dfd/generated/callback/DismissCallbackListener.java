package org.dalradex.dfd.generated.callback;

/** Passes a drop-down dismiss to its binding with the id of the bound expression. */
public final class DismissCallbackListener implements android.widget.AutoCompleteTextView.OnDismissListener {
    final DismissCallback mListener;
    final int mSourceId;

    public DismissCallbackListener(DismissCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onDismiss() {
        // A dismiss carries no view, so the source id alone says which bound expression's
        // drop-down closed.
        mListener._internalCallbackOnDismiss(mSourceId);
    }

    public interface DismissCallback {
        void _internalCallbackOnDismiss(int sourceId);
    }
}
