/*
 * Each time scrolling comes to rest, records on the owner view whether the list can still scroll
 * up or down, and then tells the owner's page listener it has reached the end or the start.
 */
package com.beldania.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Notifies the page listener when scrolling stops at the start or end of the page.
 */
final class PageScrollListener extends RecyclerView.OnScrollListener {
	private PageableBaseRecyclerView owner;

	PageScrollListener(PageableBaseRecyclerView pageableView) {
		this.owner = pageableView;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView pageableRecyclerView, int stateOfPage) {
		if (stateOfPage == RecyclerView.SCROLL_STATE_IDLE && owner.pageListener != null) {
			owner.atStart = !pageableRecyclerView.canScrollVertically(-1);
			owner.atEnd = !pageableRecyclerView.canScrollVertically(1);
			// Content that fits without scrolling sets both flags, so onPageEnd fires first and
			// onPageStart right after.
			if (owner.atEnd) {
				owner.pageListener.onPageEnd();
			}
			if (owner.atStart) {
				owner.pageListener.onPageStart();
			}
		}
	}
}
