package com.beldania.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * This class is used to detect the scroll state of the page.
 */
public class PageableBaseRecyclerView extends RecyclerView {

	/**
	 * Set and read by PageScrollListener when scrolling stops; both start as false.
	 */
	boolean atEnd;
	boolean atStart;

	/**
	 * Null until setPageListener is called; page callbacks are skipped while it is null.
	 */
	PageListener pageListener;

	public PageableBaseRecyclerView(Context context) {
		super(context);
		initLayout();
	}

	public PageableBaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public PageableBaseRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {
		// Runs in every constructor, so a vertical LinearLayoutManager always replaces any layout
		// manager set by the superclass constructor.
		setLayoutManager(new LinearLayoutManager(getContext()));
		addOnScrollListener(new PageScrollListener(this));
	}

	public final void setPageListener(PageListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Callback interface for detecting page state.
	 */
	public interface PageListener {

		/**
		 * Callback method to be invoked when the page's scrolling to top.
		 */
		public void onPageStart();

		/**
		 * Callback method to be invoked when the page's scrolling to bottom.
		 */
		public void onPageEnd();
	}

	public interface PageState {
	}
}
