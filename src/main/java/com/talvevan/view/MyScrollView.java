package com.talvevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position. Every change is reported; once the finger
 * is lifted ScrollPositionHandler polls every 5 ms until the position stops changing (the end of a
 * fling), so the listener also gets the settled position.
 */
public class MyScrollView extends ScrollView {

	int lastScrollY;
	ScrollListener scrollListener;
	final ScrollPositionHandler scrollHandler = new ScrollPositionHandler(this);

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The listener gets each scroll position; null stops the reports.
	 */
	public void setOnScrollListener(final OnScrollListener listener) {
		if (listener == null) {
			scrollListener = null;
			return;
		}
		scrollListener = new ScrollListener() {
			public void onScrollPositionChanged(int scrollPosition) {
				listener.onScroll(scrollPosition);
			}
		};
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		lastScrollY = getScrollY();
		if (scrollListener != null)
			scrollListener.onScrollPositionChanged(lastScrollY);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// the view may fling on: poll until the position settles
			scrollHandler.removeMessages(0);
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5L);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// also covers scrolls made from code (scrollTo, smoothScrollTo)
		if (scrollListener != null)
			scrollListener.onScrollPositionChanged(t);
	}

	@Override
	protected void onDetachedFromWindow() {
		scrollHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
