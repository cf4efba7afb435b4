/*
 * Callback given the current vertical scroll offset whenever ScrollPositionHandler samples it.
 */
package com.talvevan.view;

public abstract interface ScrollListener
{
  public abstract void onScrollPositionChanged(int scrollPosition);
}
