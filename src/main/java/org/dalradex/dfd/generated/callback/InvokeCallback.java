package org.dalradex.dfd.generated.callback;

/** Passes a no-argument Kotlin callback to its binding with the id of the bound expression. */
public final class InvokeCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final InvokeListener mListener;
    final int mSourceId;

    public InvokeCallback(InvokeListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        // The listener's Unit is returned as is, so Kotlin callers see the same result as from a
        // plain lambda.
        return mListener._internalCallbackInvoke(mSourceId);
    }

    public interface InvokeListener {
        kotlin.Unit _internalCallbackInvoke(int sourceId);
    }
}
