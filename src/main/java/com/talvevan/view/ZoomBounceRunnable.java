package com.talvevan.view;

import android.os.SystemClock;
import android.view.ViewGroup;

/**
 * Shrinks a stretched header back to headerHeight, reposting itself each frame until the scale
 * drops to 1.
 */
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
    // startScale is the current height over the resting height, e.g. 600 / 400 = 1.5.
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
    // Nothing is animated when the header is not taller than its resting height.
    if ((zoomView.zoomImage == null) || (this.finished) || (this.startScale <= 1.0D))
      return;
    long f1 = SystemClock.uptimeMillis();
    float f2 = (float)(f1 - this.startTime) / (float)this.duration;
    // The scale runs from startScale to 1 as the interpolator goes from 0 to 1. With startScale
    // 1.5 and a value of 0.5, the scale is 1.25.
    f2 = this.startScale - (this.startScale - 1.0F) * PullToZoomScrollViewEx.bounceInterpolator.getInterpolation(f2);
    ViewGroup.LayoutParams localLayoutParams = zoomView.headerView.getLayoutParams();
    if (f2 > 1.0F)
    {
      localLayoutParams.height = (int)(zoomView.headerHeight * f2);
      zoomView.headerView.setLayoutParams(localLayoutParams);
      if (zoomView.stretchZoomImage)
      {
        localLayoutParams = zoomView.zoomImage.getLayoutParams();
        localLayoutParams.height = (int)(f2 * zoomView.headerHeight);
        zoomView.zoomImage.setLayoutParams(localLayoutParams);
      }
      zoomView.post(this);
    }
    else
    {
      // The header and image are returned to the resting height.
      localLayoutParams.height = (int)zoomView.headerHeight;
      zoomView.headerView.setLayoutParams(localLayoutParams);
      if (zoomView.stretchZoomImage)
      {
        localLayoutParams = zoomView.zoomImage.getLayoutParams();
        localLayoutParams.height = (int)zoomView.headerHeight;
        zoomView.zoomImage.setLayoutParams(localLayoutParams);
      }
      this.finished = true;
    }
  }
}
