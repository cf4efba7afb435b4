package com.talvevan.view;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical container for one list, grid or scroll view given in the layout. A header sits above
 * the content and a footer below it, both out of sight. Pulled down while the content is at its
 * top, the header moves in; released once it is fully shown, the header listener is called and
 * the header stays until onHeaderRefreshComplete. Pulled up at the content's bottom, the footer
 * moves in the same way and calls the footer listener until onFooterRefreshComplete.
 */
public class PullToRefreshView2 extends LinearLayout {

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;

	/** The content follows the finger at this rate, so a pull takes some effort. */
	private static final float PULL_RATE = 0.3f;

	private View headerView;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerText;
	private TextView headerUpdateText;
	private int headerHeight;
	private int headerState = STATE_PULL;

	private View footerView;
	private ImageView footerArrow;
	private ProgressBar footerProgress;
	private TextView footerText;
	private int footerHeight;
	private int footerState = STATE_PULL;

	private View contentView;
	private AdapterView<?> adapterView;

	private HeaderRefreshListener headerRefreshListener;
	private FooterRefreshListener footerRefreshListener;

	private boolean loadMoreEnabled = true;
	private boolean noMoreData;
	private int pullState = PULL_NONE;
	private int lastMotionY;
	private int touchSlop;

	public PullToRefreshView2(Context context) {
		this(context, null);
	}

	public PullToRefreshView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = dp(60);
		footerHeight = dp(50);

		headerArrow = new ImageView(context);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerText = new TextView(context);
		headerUpdateText = new TextView(context);
		headerUpdateText.setVisibility(View.GONE);
		headerView = buildIndicator(headerArrow, headerProgress, headerText, headerUpdateText, headerHeight);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);

		footerArrow = new ImageView(context);
		footerArrow.setRotation(180);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerView = buildIndicator(footerArrow, footerProgress, footerText, null, footerHeight);

		setHeaderState(STATE_PULL);
		setFooterState(STATE_PULL);
	}

	/** Arrow or spinner on the left, the text (and an optional second line) beside it. */
	private LinearLayout buildIndicator(ImageView arrow, ProgressBar progress, TextView text,
			TextView subText, int height) {
		Context context = getContext();
		LinearLayout indicator = new LinearLayout(context);
		indicator.setOrientation(HORIZONTAL);
		indicator.setGravity(Gravity.CENTER);
		indicator.setMinimumHeight(height);

		FrameLayout icon = new FrameLayout(context);
		arrow.setImageResource(R.drawable.pull_arrow);
		icon.addView(arrow, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
		icon.addView(progress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
		indicator.addView(icon, new LayoutParams(dp(30), dp(30)));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(dp(10), 0, 0, 0);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		texts.addView(text);
		if (subText != null) {
			subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			texts.addView(subText);
		}
		indicator.addView(texts);
		return indicator;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addFooter();
		findContent();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		addFooter();
	}

	/** The footer goes after the content given in the layout. */
	private void addFooter() {
		if (footerView.getParent() == null)
			addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	/** The first child that is neither header nor footer; an AdapterView is checked by its rows. */
	private void findContent() {
		contentView = null;
		adapterView = null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				contentView = child;
				if (child instanceof AdapterView)
					adapterView = (AdapterView<?>) child;
				return;
			}
		}
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/** Back to the start: header and footer hidden, load-more on, the content looked up again. */
	public void initRefresh() {
		addFooter();
		findContent();
		loadMoreEnabled = true;
		noMoreData = false;
		pullState = PULL_NONE;
		setHeaderTopMargin(-headerHeight);
		setHeaderState(STATE_PULL);
		setFooterState(STATE_PULL);
	}

	/** Hides the header again and notes the time of this refresh. */
	public void onHeaderRefreshComplete() {
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
		headerUpdateText.setText("最近更新：" + time);
		headerUpdateText.setVisibility(View.VISIBLE);
		setHeaderTopMargin(-headerHeight);
		setHeaderState(STATE_PULL);
	}

	/** Hides the footer again. */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		setFooterState(STATE_PULL);
	}

	public void stopRefresh() {
		onHeaderRefreshComplete();
	}

	public void finishRefresh() {
		onHeaderRefreshComplete();
	}

	public void stopLoadMore() {
		onFooterRefreshComplete();
	}

	public void finishLoadMore() {
		onFooterRefreshComplete();
	}

	/** Pulling up no longer shows the footer. */
	public void disableLoadMore() {
		loadMoreEnabled = false;
	}

	public void enableLoadMore() {
		loadMoreEnabled = true;
	}

	/** The footer says there is no more data, and pulling up no longer calls the footer listener. */
	public void setNoMoreData() {
		noMoreData = true;
		if (footerState != STATE_REFRESHING)
			setFooterState(STATE_PULL);
	}

	public void resetNoMoreData() {
		noMoreData = false;
		if (footerState != STATE_REFRESHING)
			setFooterState(STATE_PULL);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastMotionY;
			if (Math.abs(deltaY) > touchSlop && startPull(deltaY))
				return true;
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// No child took the touch: keep it, so a pull on an empty area still works.
			lastMotionY = y;
			pullState = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastMotionY;
			if (pullState == PULL_NONE && (Math.abs(deltaY) <= touchSlop || !startPull(deltaY)))
				return true;
			lastMotionY = y;
			if (pullState == PULL_DOWN)
				moveHeader(deltaY);
			else
				moveFooter(deltaY);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullState == PULL_DOWN)
				releaseHeader();
			else if (pullState == PULL_UP)
				releaseFooter();
			pullState = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Decides whether a move of deltaY starts a pull, and which one. */
	private boolean startPull(int deltaY) {
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING)
			return false;
		if (contentView == null || contentView.getParent() != this)
			findContent();
		if (deltaY > 0 && isContentAtTop()) {
			pullState = PULL_DOWN;
			return true;
		}
		if (deltaY < 0 && loadMoreEnabled && isContentAtBottom()) {
			pullState = PULL_UP;
			return true;
		}
		return false;
	}

	private boolean isContentAtTop() {
		if (adapterView != null) {
			if (adapterView.getChildCount() == 0)
				return true;
			View first = adapterView.getChildAt(0);
			return adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop();
		}
		return contentView == null || !contentView.canScrollVertically(-1);
	}

	private boolean isContentAtBottom() {
		if (adapterView != null) {
			int count = adapterView.getChildCount();
			if (count == 0)
				return false;
			View last = adapterView.getChildAt(count - 1);
			return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
		}
		return contentView != null && !contentView.canScrollVertically(1);
	}

	/** Moves the header in or out; it shows "松开后刷新" once fully in sight. */
	private void moveHeader(int deltaY) {
		int top = Math.max(getHeaderTopMargin() + (int) (deltaY * PULL_RATE), -headerHeight);
		setHeaderTopMargin(top);
		setHeaderState(top >= 0 ? STATE_RELEASE : STATE_PULL);
	}

	/** Moves everything up to show the footer; "松开后加载" once it is fully in sight. */
	private void moveFooter(int deltaY) {
		int top = Math.min(getHeaderTopMargin() + (int) (deltaY * PULL_RATE), -headerHeight);
		setHeaderTopMargin(top);
		setFooterState(-top >= headerHeight + footerHeight ? STATE_RELEASE : STATE_PULL);
	}

	private void releaseHeader() {
		if (headerState == STATE_RELEASE && headerRefreshListener != null) {
			setHeaderTopMargin(0);
			setHeaderState(STATE_REFRESHING);
			headerRefreshListener.onHeaderRefresh(this);
		} else {
			setHeaderTopMargin(-headerHeight);
			setHeaderState(STATE_PULL);
		}
	}

	private void releaseFooter() {
		if (footerState == STATE_RELEASE && !noMoreData && footerRefreshListener != null) {
			setHeaderTopMargin(-headerHeight - footerHeight);
			setFooterState(STATE_REFRESHING);
			footerRefreshListener.onFooterRefresh(this);
		} else {
			setHeaderTopMargin(-headerHeight);
			setFooterState(STATE_PULL);
		}
	}

	private void setHeaderState(int state) {
		headerState = state;
		headerArrow.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		headerArrow.setRotation(state == STATE_RELEASE ? 180 : 0);
		headerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_PULL)
			headerText.setText("下拉刷新");
		else if (state == STATE_RELEASE)
			headerText.setText("松开后刷新");
		else
			headerText.setText("正在刷新…");
	}

	private void setFooterState(int state) {
		footerState = state;
		footerArrow.setVisibility(state == STATE_REFRESHING || noMoreData ? View.GONE : View.VISIBLE);
		footerArrow.setRotation(state == STATE_RELEASE ? 0 : 180);
		footerProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_REFRESHING)
			footerText.setText("正在加载…");
		else if (noMoreData)
			footerText.setText("没有更多数据了");
		else if (state == STATE_RELEASE)
			footerText.setText("松开后加载");
		else
			footerText.setText("上拉加载更多");
	}

	/** The header's top margin moves the header and everything under it. */
	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
