/*
 * Maps progress t to (t−1)^5+1: 0→0, 0.5→0.96875, 1→1, a fast start easing to a slow stop.
 */
package com.talvevan.view;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator
  implements Interpolator
{
  public float getInterpolation(float input)
  {
    float f = input - 1.0F;
    return f * (f * f * f * f) + 1.0F;
  }
}
