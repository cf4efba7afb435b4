/*
 * While the scroll view is at the top and the header is visible, moves the header's content by 65%
 * of the distance the header has been scrolled away.
 */
package com.talvevan.view;

import android.widget.ScrollView;

class ZoomScrollListener
  implements OnScrollChangedListener
{
  final PullToZoomScrollViewEx zoomView;

  ZoomScrollListener(PullToZoomScrollViewEx zoomView)
  {
    this.zoomView = zoomView;
  }

  public void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    if ((zoomView.isScrollAtTop()) && (zoomView.isHeaderVisible()))
    {
      // i is how far the header bottom sits above its full height; adding scrollY gives the total
      // distance f.
      int i = zoomView.headerHeight - zoomView.headerView.getBottom();
      float f = ((ScrollView)zoomView.scrollView).getScrollY() + i;
      // parallax: the header scrolls at a reduced rate
      if ((f > 0.0F) && (f < zoomView.headerHeight))
        zoomView.headerView.scrollTo(0, -(int)(f * 0.65));
      else if (zoomView.headerView.getScrollY() != 0)
        zoomView.headerView.scrollTo(0, 0);
    }
  }
}
