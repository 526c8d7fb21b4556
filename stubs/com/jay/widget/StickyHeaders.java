// Stand-in for com.jay.widget.StickyHeaders of the sticky-layoutmanager library (not served by any
// registry reachable here); only the members the app uses.
package com.jay.widget;

/**
 * Implemented by an adapter whose list has section headers that
 * {@link StickyHeadersLinearLayoutManager} keeps pinned at the top.
 */
public interface StickyHeaders {

    /** Whether the row at adapter {@code position} is a section header. */
    boolean isStickyHeader(int position);
}
