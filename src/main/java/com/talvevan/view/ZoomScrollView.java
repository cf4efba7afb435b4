/*
 * A ScrollView that forwards each scroll change to one optional OnScrollChangedListener after the
 * default handling.
 */
package com.talvevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ZoomScrollView extends ScrollView
{
  final PullToZoomScrollViewEx zoomView;
  private OnScrollChangedListener scrollListener;

  public ZoomScrollView(PullToZoomScrollViewEx zoomView, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.zoomView = zoomView;
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    // The superclass runs first, so the listener sees the already-updated scroll position.
    super.onScrollChanged(l, t, oldl, oldt);
    if (this.scrollListener != null)
      this.scrollListener.onScrollChanged(l, t, oldl, oldt);
  }

  /**
   * This replaces any earlier listener; passing null stops the forwarding.
   */
  public void setOnScrollViewChangedListener(OnScrollChangedListener listener)
  {
    this.scrollListener = listener;
  }
}
