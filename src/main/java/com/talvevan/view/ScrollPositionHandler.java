/*
 * Polls a MyScrollView's vertical offset, re-posting itself every 5 ms while the offset keeps
 * changing, and reports each sample to the view's scrollListener when one is set.
 */
package com.talvevan.view;

import android.os.Handler;
import android.os.Message;

class ScrollPositionHandler extends Handler
{
  final MyScrollView scrollView;

  ScrollPositionHandler(MyScrollView scrollView)
  {
    this.scrollView = scrollView;
  }

  public void handleMessage(Message msg)
  {
    int scrollY = this.scrollView.getScrollY();
    // keep polling until the scroll position settles
    if (this.scrollView.lastScrollY != scrollY)
    {
      this.scrollView.lastScrollY = scrollY;
      this.scrollView.scrollHandler.sendMessageDelayed(this.scrollView.scrollHandler.obtainMessage(), 5L);
    }

	  // The listener also receives the final, unchanged sample, so it sees the settled position.
	  if (this.scrollView.scrollListener != null)
		  this.scrollView.scrollListener.onScrollPositionChanged(scrollY);
  }
}
