package com.talvevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Scroll view with a header on top of its content. Pulled down while scrolled to the top, the
 * header (and its zoom view) stretches; on release ZoomBounceRunnable shrinks it back to
 * headerHeight. While the header is on screen ZoomScrollListener scrolls it at a reduced rate.
 */
public class PullToZoomScrollViewEx extends LinearLayout {

	/**
	 * Told how far the header is pulled while the finger moves, and when the pull ends.
	 */
	public interface OnPullZoomListener {
		void onPullZooming(int newScrollValue);

		void onPullZoomEnd();
	}

	static final Interpolator bounceInterpolator = new EaseOutQuartInterpolator();

	View zoomImage;
	FrameLayout headerView;
	int headerHeight;
	boolean stretchZoomImage = true;
	ZoomScrollView scrollView;
	private View headerContent;
	private View scrollContent;
	private LinearLayout rootContainer;
	private ZoomBounceRunnable bounceRunnable;
	private OnPullZoomListener pullZoomListener;
	private float lastMotionY;
	private float initialMotionY;
	private boolean zooming;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scrollView = new ZoomScrollView(this, context, null);
		rootContainer = new LinearLayout(context);
		rootContainer.setOrientation(VERTICAL);
		headerView = new FrameLayout(context);
		rootContainer.addView(headerView);
		scrollView.addView(rootContainer);
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scrollView.setOnScrollViewChangedListener(new ZoomScrollListener(this));
		bounceRunnable = new ZoomBounceRunnable(this);
	}

	public void setZoomView(View zoomView) {
		if (zoomImage != null)
			headerView.removeView(zoomImage);
		zoomImage = zoomView;
		headerView.addView(zoomView, 0);
	}

	public void setHeaderView(View view) {
		if (headerContent != null)
			headerView.removeView(headerContent);
		headerContent = view;
		headerView.addView(view);
	}

	public View getHeaderView() {
		return headerContent;
	}

	public void setScrollContentView(View view) {
		if (scrollContent != null)
			rootContainer.removeView(scrollContent);
		scrollContent = view;
		rootContainer.addView(view);
	}

	public View getPullRootView() {
		return scrollView;
	}

	public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
		headerView.setLayoutParams(params);
		headerHeight = params.height;
		if (zoomImage != null) {
			ViewGroup.LayoutParams zoomParams = zoomImage.getLayoutParams();
			zoomParams.width = params.width;
			zoomParams.height = params.height;
			zoomImage.setLayoutParams(zoomParams);
		}
	}

	public void setOnPullZoomListener(OnPullZoomListener listener) {
		pullZoomListener = listener;
	}

	/** True while the content is scrolled no further than the header's height. */
	boolean isScrollAtTop() {
		return scrollView.getScrollY() < headerHeight;
	}

	boolean isHeaderVisible() {
		return headerView.getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialMotionY = lastMotionY = event.getY();
			zooming = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& scrollView.getScrollY() == 0 && event.getY() > initialMotionY) {
			zooming = true;
		}
		return zooming;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (zooming) {
				lastMotionY = event.getY();
				int pull = (int) ((lastMotionY - initialMotionY) / 2);
				stretchHeader(headerHeight + Math.max(pull, 0));
				if (pullZoomListener != null)
					pullZoomListener.onPullZooming(-pull);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (zooming) {
				zooming = false;
				bounceRunnable.start(200L);
				if (pullZoomListener != null)
					pullZoomListener.onPullZoomEnd();
				return true;
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private void stretchHeader(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
		if (stretchZoomImage && zoomImage != null) {
			ViewGroup.LayoutParams zoomParams = zoomImage.getLayoutParams();
			zoomParams.height = height;
			zoomImage.setLayoutParams(zoomParams);
		}
	}
}
