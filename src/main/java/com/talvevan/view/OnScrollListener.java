package com.talvevan.view;

/**
 * Told the vertical scroll position of a MyScrollView, in pixels from its top.
 */
public interface OnScrollListener {

	void onScroll(int scrollY);
}
