/*
 * Forwards an adapter-view item click to a single listener and prefixes it with the source id
 * fixed at construction, so one listener shared by several views can tell which bound expression
 * the click is for.
 */
package org.dalradex.dfd.generated.callback;

/** Passes an adapter-view item click to its binding with the id of the bound expression. */
public final class ItemClickCallbackListener implements android.widget.AdapterView.OnItemClickListener {
    final ItemClickCallback mListener;
    final int mSourceId;

    public ItemClickCallbackListener(ItemClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemClick(android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1,
            int callbackArg_2, long callbackArg_3) {
        // The adapter view, row view, position and row id pass through unchanged and in the same
        // order.
        mListener._internalCallbackOnItemClick(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface ItemClickCallback {
        void _internalCallbackOnItemClick(int sourceId, android.widget.AdapterView callbackArg_0,
                android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3);
    }
}
