/*
 * Animates a PullToZoomScrollViewEx header back to its resting height after it has been stretched.
 * start records the stretch as a scale and posts the runnable. Each run eases the scale from
 * startScale toward 1 using the view's bounceInterpolator. It resizes the header, and the zoom
 * image too when stretchZoomImage is set, and reposts until the scale reaches 1.
 */
package com.talvevan.view;

import android.os.SystemClock;
import android.view.ViewGroup;

class ZoomBounceRunnable
  implements Runnable
{
  final PullToZoomScrollViewEx zoomView;
  protected boolean finished;
  protected long duration;
  protected long startTime;
  protected float startScale;

  ZoomBounceRunnable(PullToZoomScrollViewEx zoomView)
  {
    this.zoomView = zoomView;
    // The runnable starts out finished, so a run before start does nothing.
    this.finished = true;
  }

  public void stop()
  {
    this.finished = true;
  }

  public void start(long duration)
  {
    if (zoomView.zoomImage == null)
      return;
    // uptimeMillis counts elapsed time since boot, so the animation follows real time.
    this.startTime = SystemClock.uptimeMillis();
    this.duration = duration;
    // For example, a header bottom of 450 with headerHeight 300 gives a startScale of 1.5.
    this.startScale = ((float)zoomView.headerView.getBottom() / zoomView.headerHeight);
    this.finished = false;
    zoomView.post(this);
  }

  public boolean isFinished()
  {
    return this.finished;
  }

  public void run()
  {
    // A startScale of 1 or less means the header is not stretched, so nothing is resized.
    if ((zoomView.zoomImage == null) || (this.finished) || (this.startScale <= 1.0D))
      return;
    long now = SystemClock.uptimeMillis();
    // This is the fraction of the duration that has elapsed since start.
    float scale = (float)(now - this.startTime) / (float)this.duration;
    // For example, startScale 1.5 with an interpolated value of 0.5 gives 1.25, so the header
    // height becomes 375 when headerHeight is 300.
    scale = this.startScale - (this.startScale - 1.0F) * PullToZoomScrollViewEx.bounceInterpolator.getInterpolation(scale);
    ViewGroup.LayoutParams params = zoomView.headerView.getLayoutParams();
    if (scale > 1.0F)
    {
      params.height = (int)(zoomView.headerHeight * scale);
      zoomView.headerView.setLayoutParams(params);
      if (zoomView.stretchZoomImage)
      {
        params = zoomView.zoomImage.getLayoutParams();
        params.height = (int)(scale * zoomView.headerHeight);
        zoomView.zoomImage.setLayoutParams(params);
      }
      zoomView.post(this);
    }
    else
    {
      // The header and image are returned to the resting height.
      params.height = zoomView.headerHeight;
      zoomView.headerView.setLayoutParams(params);
      if (zoomView.stretchZoomImage)
      {
        params = zoomView.zoomImage.getLayoutParams();
        params.height = zoomView.headerHeight;
        zoomView.zoomImage.setLayoutParams(params);
      }
      this.finished = true;
    }
  }
}
