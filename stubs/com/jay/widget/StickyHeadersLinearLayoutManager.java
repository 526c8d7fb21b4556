// Stand-in for com.jay.widget.StickyHeadersLinearLayoutManager of the sticky-layoutmanager library
// (not served by any registry reachable here); only the members the app uses.
package com.jay.widget;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical {@link LinearLayoutManager} that keeps the header of the section at the top of the
 * list pinned there while the section scrolls under it; the next section's header pushes it out.
 * Headers are the rows for which the adapter's {@link StickyHeaders#isStickyHeader(int)} is true.
 *
 * <p>The pinned header is a second view of the header row, taken from the recycler, laid over the
 * list as the last child and ignored by the recycler. It is detached while the base class lays
 * out, scrolls or looks up visible rows, so those only see the list's own rows. A horizontal list
 * pins nothing.
 *
 * @param <T> the adapter, which marks the header rows
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders>
        extends LinearLayoutManager {

    @Nullable
    private T adapter;
    /** The pinned view, or null when no header is pinned. */
    @Nullable
    private View stickyHeader;
    private int stickyHeaderPosition = RecyclerView.NO_POSITION;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public StickyHeadersLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(@Nullable RecyclerView.Adapter oldAdapter,
            @Nullable RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    @SuppressWarnings("unchecked")
    private void setAdapter(@Nullable RecyclerView.Adapter newAdapter) {
        adapter = newAdapter instanceof StickyHeaders ? (T) newAdapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The rows may have changed: the pinned view is made again after the layout.
        dropStickyHeader(recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updateStickyHeader(recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyHeader();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyHeader();
        updateStickyHeader(recycler, state);
        return scrolled;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findFirstVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findFirstCompletelyVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findLastVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findLastVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findLastCompletelyVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollOffset(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollExtent(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollRange(state);
        attachStickyHeader();
        return value;
    }

    private void detachStickyHeader() {
        if (stickyHeader != null) {
            detachView(stickyHeader);
        }
    }

    private void attachStickyHeader() {
        if (stickyHeader != null) {
            attachView(stickyHeader);
        }
    }

    private void dropStickyHeader(RecyclerView.Recycler recycler) {
        if (stickyHeader != null) {
            View view = stickyHeader;
            stickyHeader = null;
            stickyHeaderPosition = RecyclerView.NO_POSITION;
            stopIgnoringView(view);
            removeAndRecycleView(view, recycler);
        }
    }

    /** Pins the header of the section at the top, or drops the pinned view when none is needed. */
    private void updateStickyHeader(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int headerPosition = RecyclerView.NO_POSITION;
        View nextHeader = null;
        boolean headerInPlace = false;
        if (adapter != null && getOrientation() == VERTICAL && !getReverseLayout()) {
            int top = getPaddingTop();
            int topRow = RecyclerView.NO_POSITION;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == stickyHeader) {
                    continue;
                }
                int position = getPosition(child);
                if (topRow == RecyclerView.NO_POSITION) {
                    if (getDecoratedBottom(child) > top) {
                        topRow = position;
                        headerPosition = headerAtOrBefore(topRow, state.getItemCount());
                        headerInPlace = position == headerPosition && getDecoratedTop(child) >= top;
                    }
                } else if (adapter.isStickyHeader(position)) {
                    nextHeader = child;
                    break;
                }
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION || headerInPlace) {
            dropStickyHeader(recycler);
            return;
        }
        if (stickyHeaderPosition != headerPosition) {
            dropStickyHeader(recycler);
            View view = recycler.getViewForPosition(headerPosition);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            ignoreView(view);
            stickyHeader = view;
            stickyHeaderPosition = headerPosition;
        }
        int height = getDecoratedMeasuredHeight(stickyHeader);
        int top = getPaddingTop();
        if (nextHeader != null) {
            top = Math.min(top, getDecoratedTop(nextHeader) - height);
        }
        int left = getPaddingLeft();
        layoutDecorated(stickyHeader, left, top,
                left + getDecoratedMeasuredWidth(stickyHeader), top + height);
    }

    private int headerAtOrBefore(int position, int itemCount) {
        for (int p = Math.min(position, itemCount - 1); p >= 0; p--) {
            if (adapter.isStickyHeader(p)) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
