package com.beldania.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Custom view of recyclerView, which can detect the scroll state of the page,
 * when the page's scrolling to top or bottom.
 * <p>
 * Usage:
 * <p>
 * Simply implement {@link PageListener} and call
 * {@link PageableRecyclerView#setPageListener(PageListener)}.
 * </p>
 */
public class PageableRecyclerView extends PageableBaseRecyclerView implements
		PageableBaseRecyclerView.PageListener {

	private boolean atEnd = false;
	private boolean atStart = true;
	private boolean refreshing = false;

	public PageableRecyclerView(Context context) {
		this(context, null);
	}

	public PageableRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Registers this view as its own page listener; a later setPageListener call replaces it.
		setPageListener(this);
	}

	/**
	 * Final, so subclasses cannot override these callbacks; to react to page edges, pass another
	 * listener through setPageListener.
	 */
	@Override
	public final void onPageStart() {
	}

	@Override
	public final void onPageEnd() {
	}
}
