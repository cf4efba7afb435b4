package com.talvevan.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pulling a list down refreshes it, pulling it up loads more, until there is no more. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshView2Test {
	private PullToRefreshView2 view;
	private int refreshes;
	private int loads;

	@Before
	public void showAList() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshView2(screen);
		view.addView(new View(screen));
		screen.setContentView(view);
		view.initRefresh();
		view.setOnHeaderRefreshListener(new HeaderRefreshListener() {
			public void onHeaderRefresh(PullToRefreshView2 v) {
				refreshes++;
			}
		});
		view.setOnFooterRefreshListener(new FooterRefreshListener() {
			public void onFooterRefresh(PullToRefreshView2 v) {
				loads++;
			}
		});
	}

	private void drag(int fromY, int toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void aLongPullDownRefreshesOnceAShortOneDoesNot() {
		drag(100, 140);
		assertEquals(0, refreshes);
		drag(100, 1500);
		assertEquals(1, refreshes);
		drag(100, 1500);
		assertEquals(1, refreshes);
		view.onHeaderRefreshComplete();
		drag(100, 1500);
		assertEquals(2, refreshes);
	}

	@Test
	public void pullingUpLoadsMoreUntilThereIsNoMore() {
		drag(1500, 100);
		assertEquals(1, loads);
		view.onFooterRefreshComplete();
		view.setNoMoreData();
		drag(1500, 100);
		assertEquals(1, loads);
	}
}
