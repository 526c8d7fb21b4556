package com.brivitra.patientengagement.homepage.itemfeed.viewholders.exploremore;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls leave the target item a set number of pixels past the
 * start edge instead of flush with it. Each smoothScrollToPosition creates a new
 * OffsetSmoothScroller seeded with scrollOffset. setScrollOffset also updates the most recent
 * scroller, so a scroll still running picks up the new value.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager
{

    private OffsetSmoothScroller smoothScroller;
    private int scrollOffset = 0;

    LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
        if (smoothScroller != null) {
            smoothScroller.offset = offset;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller = new OffsetSmoothScroller(recyclerView.getContext());
        smoothScroller.offset = scrollOffset;
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class OffsetSmoothScroller extends LinearSmoothScroller {

        private int offset = 0;

        private OffsetSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Moving viewStart back by offset makes the start snap land offset pixels inside the
            // box; for example, with boxStart 0, viewStart 300 and offset 40, dt is 0 - 260 =
            // -260, so the item stops at 40.
            return super.calculateDtToFit(viewStart - offset, viewEnd, boxStart, boxEnd, snapPreference);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // Only the horizontal preference is fixed to start; vertical scrolls keep
            // LinearSmoothScroller's own preference.
            return SNAP_TO_START;
        }

    }

}
